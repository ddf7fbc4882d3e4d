/*
 * Stand-in for the host app's data bound to a thread title and to the first floor's web content
 * (com.baidu.tieba; found by the free-copy scan, the name is our choice): its first post. Not the
 * real class.
 */
package com.baidu.tieba.pb.pb.main;

import com.baidu.tieba.tbadkcore.data.PostData;

public class PbTitleData {
    private final PostData firstPost;

    public PbTitleData(PostData firstPost) {
        this.firstPost = firstPost;
    }

    public PostData getFirstPost() {
        return firstPost;
    }
}
