// Stand-in for the host's home top tab item (com.baidu.tieba): type, code, name, URL, main flag.
package com.baidu.tieba.homepage.framework.indicator;

public class HomeTabItem {
    public int type;
    public String code;
    public String name;
    public String url;
    public boolean isMain;

    public HomeTabItem() {
    }

    public HomeTabItem(int type, String code, String name, String url) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.url = url;
    }
}
