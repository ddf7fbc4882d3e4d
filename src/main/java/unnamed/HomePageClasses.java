package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Host views that hold a home page (the recommend feed page).
 */
public final class HomePageClasses {
    public static final List pageContainerNames = Arrays.asList("com.baidu.tieba.homepage.personalize.PersonalizePageView");

    private HomePageClasses() {
    }
}
