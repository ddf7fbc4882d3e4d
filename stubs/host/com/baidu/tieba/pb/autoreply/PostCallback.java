package com.baidu.tieba.pb.autoreply;

/**
 * Stand-in for the host's callback of a finished post; not the real class. It counts the posts.
 */
public class PostCallback {
    public int done;

    public void onPostDone(boolean success) {
        done++;
    }
}
