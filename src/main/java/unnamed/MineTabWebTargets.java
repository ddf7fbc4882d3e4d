package unnamed;

import java.lang.reflect.Method;

/**
 * The "mine" tab web view's getters: its URL (the page path) and its inner WebView.
 */
public final class MineTabWebTargets {
    public final Method titleMethod;
    public final Method webViewMethod;

    public MineTabWebTargets(Method titleMethod, Method webViewMethod) {
        this.titleMethod = titleMethod;
        this.webViewMethod = webViewMethod;
    }
}
