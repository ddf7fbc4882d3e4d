// Stand-in for the host method that takes the page id (com.baidu.tieba; the code names neither class nor method).
package com.baidu.tieba.homepage;

public class HomePageOpener {
    public String openedPage;

    public void open(String pageId) {
        openedPage = pageId;
    }
}
