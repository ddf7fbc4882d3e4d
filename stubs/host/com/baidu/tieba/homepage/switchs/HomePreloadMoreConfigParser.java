// Stand-in for the host's home preload-more config parser (com.baidu.tieba); not the real class.
// The nested config class and its getter are found by scan, so their names are our choice.
package com.baidu.tieba.homepage.switchs;

public class HomePreloadMoreConfigParser {
    public static final Config CONFIG = new Config();

    public static class Config {
        /** Unseen threads left when the feed preloads its next page (the host's own value). */
        public int getNotSeenThreadNum() {
            return 3;
        }
    }
}
