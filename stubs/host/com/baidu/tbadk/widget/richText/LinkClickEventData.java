/*
 * Stand-in for the host app's payload of a link-click message (com.baidu.tieba); not the real class.
 * The code reads it by field types only (its first int and String fields), so its name is our
 * choice: the link type, its url and its text.
 */
package com.baidu.tbadk.widget.richText;

public class LinkClickEventData {
    public int linkType;
    public String url;
    public String text;

    public LinkClickEventData(int linkType, String url, String text) {
        this.linkType = linkType;
        this.url = url;
        this.text = text;
    }
}
