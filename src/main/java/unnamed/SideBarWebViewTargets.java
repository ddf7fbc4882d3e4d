package unnamed;

import java.lang.reflect.Method;

/**
 * The side bar's WebView getters: side bar → TbWebView, TbWebView → its URL, TbWebView → the inner WebView.
 */
public final class SideBarWebViewTargets {
    public final Method webViewGetter;
    public final Method urlGetter;
    public final Method innerWebViewGetter;

    public SideBarWebViewTargets(Method webViewGetter, Method urlGetter, Method innerWebViewGetter) {
        this.webViewGetter = webViewGetter;
        this.urlGetter = urlGetter;
        this.innerWebViewGetter = innerWebViewGetter;
    }
}
