package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The feed prompt bar controllers whose ViewGroup constructor the prompt-bar block hooks.
 */
public final class HomeFeedPromptBarState {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static final String[] controllerClassNames = {
            "com.baidu.tieba.homepage.personalize.controller.FeedPromptBarController",
            "com.baidu.tieba.homepage.personalize.controller.FeedPersonalizeBarController"
    };
}
