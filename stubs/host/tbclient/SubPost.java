/*
 * Stand-in for the host app's reply preview of a comment (protocol message tbclient.SubPost), not
 * the real class: the replies (sub_post_list), with the message's Builder(message) and
 * build(boolean).
 */
package tbclient;

import java.util.List;

public final class SubPost {
    public final List<SubPostList> sub_post_list;

    public SubPost(List<SubPostList> sub_post_list) {
        this.sub_post_list = sub_post_list;
    }

    public static final class Builder {
        public List<SubPostList> sub_post_list;

        public Builder(SubPost message) {
            this.sub_post_list = message.sub_post_list;
        }

        public SubPost build(boolean checkRequired) {
            return new SubPost(sub_post_list);
        }
    }
}
