package unnamed;

import java.lang.reflect.Method;

/**
 * The feed card bind method the feed-info log hooks, and the method name that gives a card's
 * template key (null when unknown).
 */
public final class FeedInfoSymbols {
    public final Method bindMethod;
    public final String templateKey;

    public FeedInfoSymbols(Method bindMethod, String templateKey) {
        this.bindMethod = bindMethod;
        this.templateKey = templateKey;
    }
}
