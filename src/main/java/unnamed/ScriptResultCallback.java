/*
 * Receives the string result of a WebView script. It passes that result, the WebView and the
 * waiter to tryBlockWebView, wrapped in a converter.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class ScriptResultCallback implements ValueCallback {
   public final MineTabWebBlockWaiter handler;
   public final WebView webView;

   public ScriptResultCallback(MineTabWebBlockWaiter handler, WebView webView) {
      super();
      this.handler = handler;
      this.webView = webView;
   }

   @Override
   public final void onReceiveValue(Object value) {
      // The cast assumes the script result always arrives as a String.
      String result = (String)value;
      WebView webView = this.webView;
      MineTabWebBlockWaiter handler = this.handler;
      handler.tryBlockWebView(new WebViewResultConverter(webView, result, handler, 4));
   }
}
