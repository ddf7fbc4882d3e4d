/*
 * Stand-in for the host app's controller of the enter-forum web page (com.baidu.tieba); not the real
 * class. The code finds it by the symbol cache, so its name is our choice: the WebView field and
 * the load method, which records the URL it was given.
 */
package com.baidu.tieba.enterForum.web;

public class EnterForumWebController {
    public EnterForumWebView webView = new EnterForumWebView();
    public String loadedUrl;

    public void loadUrl(String url) {
        loadedUrl = url;
    }
}
