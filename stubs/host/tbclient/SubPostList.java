/*
 * Stand-in for the host app's reply to a comment (protocol message tbclient.SubPostList), not the
 * real class: only its author.
 */
package tbclient;

public final class SubPostList {
    public final User author;

    public SubPostList(User author) {
        this.author = author;
    }
}
