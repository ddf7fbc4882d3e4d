/*
 * Stand-in for the host app's WebView of the enter-forum page (com.baidu.tieba); not the real class.
 * Only its load policy switch, setForceCommon(boolean), which it records.
 */
package com.baidu.tieba.enterForum.web;

public class EnterForumWebView {
    public boolean forceCommon = true;

    public void setForceCommon(boolean forceCommon) {
        this.forceCommon = forceCommon;
    }
}
