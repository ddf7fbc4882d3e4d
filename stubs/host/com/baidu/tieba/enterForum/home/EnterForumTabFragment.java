// Stand-in for the host's enter-forum tab fragment (com.baidu.tieba); only its class name matters.
package com.baidu.tieba.enterForum.home;

public class EnterForumTabFragment {
}
