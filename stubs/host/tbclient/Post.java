/*
 * Stand-in for the host app's comment (protocol message tbclient.Post), not the real class: its
 * floor, author, reply count and reply preview, with the message's Builder(message) and
 * build(boolean).
 */
package tbclient;

public final class Post {
    public final Integer floor;
    public final User author;
    public final Integer sub_post_number;
    public final SubPost sub_post_list;

    public Post(Integer floor, User author, Integer sub_post_number, SubPost sub_post_list) {
        this.floor = floor;
        this.author = author;
        this.sub_post_number = sub_post_number;
        this.sub_post_list = sub_post_list;
    }

    public static final class Builder {
        public Integer floor;
        public User author;
        public Integer sub_post_number;
        public SubPost sub_post_list;

        public Builder(Post message) {
            this.floor = message.floor;
            this.author = message.author;
            this.sub_post_number = message.sub_post_number;
            this.sub_post_list = message.sub_post_list;
        }

        public Post build(boolean checkRequired) {
            return new Post(floor, author, sub_post_number, sub_post_list);
        }
    }
}
