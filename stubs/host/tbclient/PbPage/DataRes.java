/*
 * Stand-in for the host app's post page answer (protocol message tbclient.PbPage.DataRes, the name
 * DataResType gives), not the real class: the thread and its comments (post_list), with the
 * message's Builder(message) and build(boolean).
 */
package tbclient.PbPage;

import java.util.List;

import tbclient.Post;
import tbclient.ThreadInfo;

public final class DataRes {
    public final ThreadInfo thread;
    public final List<Post> post_list;

    public DataRes(ThreadInfo thread, List<Post> post_list) {
        this.thread = thread;
        this.post_list = post_list;
    }

    public static final class Builder {
        public ThreadInfo thread;
        public List<Post> post_list;

        public Builder(DataRes message) {
            this.thread = message.thread;
            this.post_list = message.post_list;
        }

        public DataRes build(boolean checkRequired) {
            return new DataRes(thread, post_list);
        }
    }
}
