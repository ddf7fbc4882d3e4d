/*
 * Stand-in for the host app's binder of the first floor's web content on the post page
 * (com.baidu.tieba; named by the symbol cache, the name is our choice): bind keeps the page data;
 * the WebView's container and the page data have getters. Not the real class.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;

public class PbWebContentBinder {
    private final PbWebContainer container;
    private PbTitleData pageData;

    public PbWebContentBinder(Context context) {
        container = new PbWebContainer(context);
    }

    public void bind(PbTitleData data) {
        pageData = data;
    }

    public PbWebContainer getWebContainer() {
        return container;
    }

    public PbTitleData getPageData() {
        return pageData;
    }
}
