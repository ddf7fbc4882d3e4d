/*
 * Stand-in for the host app's container of the first floor's WebView (com.baidu.tieba; named by the
 * symbol cache, the name is our choice): it holds the WebView. Not the real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class PbWebContainer extends FrameLayout {
    private final WebView webView;

    public PbWebContainer(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
    }

    public WebView getWebView() {
        return webView;
    }
}
