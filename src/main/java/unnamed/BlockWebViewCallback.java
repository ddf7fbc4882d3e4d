package unnamed;

import android.webkit.WebView;

/**
 * The mine tab page drew its first frame: asks the page whether it has finished loading (the
 * answer goes to ScriptResultCallback). kind is the waiter step it was built for.
 */
public final class BlockWebViewCallback implements Converter {
    public final WebView webView;
    public final MineTabWebBlockWaiter waiter;
    public final int kind;

    public BlockWebViewCallback(WebView webView, MineTabWebBlockWaiter waiter, int kind) {
        this.webView = webView;
        this.waiter = waiter;
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        webView.evaluateJavascript("(function () { return document.readyState; })();", new ScriptResultCallback(waiter, webView));
        return Unit.INSTANCE;
    }
}
