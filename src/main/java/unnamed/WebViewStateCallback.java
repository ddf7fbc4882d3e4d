/*
 * A visual-state callback that, once the WebView reports completion, asks the waiter to try
 * blocking that WebView through a BlockWebViewCallback of kind 8.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewStateCallback extends WebView.VisualStateCallback {
    public final MineTabWebBlockWaiter callback;
    public final WebView webView;

    public WebViewStateCallback(MineTabWebBlockWaiter callback, WebView webView) {
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public void onComplete(long requestId) {
        WebView webView = this.webView;
        MineTabWebBlockWaiter callback = this.callback;
        // requestId is not read, so every completion triggers the same attempt.
        callback.tryBlockWebView(new BlockWebViewCallback(webView, callback, 8));
    }
}
