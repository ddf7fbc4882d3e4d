package unnamed;

import android.webkit.WebView;

/**
 * The page's load state came back: a finished page ends the wait (the view is shown again),
 * otherwise the waiter tries again later.
 */
public final class WebViewResultConverter implements Converter {
    public final WebView webView;
    public final String result;
    public final MineTabWebBlockWaiter waiter;
    public final int kind;

    public WebViewResultConverter(WebView webView, String result, MineTabWebBlockWaiter waiter, int kind) {
        this.webView = webView;
        this.result = result;
        this.waiter = waiter;
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        if ("\"complete\"".equals(result)) {
            waiter.cancel();
        } else {
            waiter.scheduleRetry();
        }
        return Unit.INSTANCE;
    }
}
