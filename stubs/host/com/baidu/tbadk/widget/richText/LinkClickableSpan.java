/*
 * Stand-in for the host app's clickable span of a link in post text (com.baidu.tieba), the class
 * the plain-URL symbols name: its link type, url and text fields, and onClick, which records that
 * the host handled the click.
 */
package com.baidu.tbadk.widget.richText;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickableSpan extends ClickableSpan {
    public int linkType;
    public String url;
    public String text;
    public int hostClicks;

    public LinkClickableSpan(int linkType, String url, String text) {
        this.linkType = linkType;
        this.url = url;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        hostClicks++;
    }
}
