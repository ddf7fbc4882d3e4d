package com.baidu.tbadk;

/** Stand-in for the host's config: the API server address and the collection store path. */
public class TbConfig {
    public static String SERVER_ADDRESS = "http://c.tieba.baidu.com/";
    public static String MARK_GETSTORE = "c/f/post/threadstore";
}
