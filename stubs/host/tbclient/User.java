/*
 * Stand-in for the host app's user of a comment (protocol message tbclient.User), not the real
 * class: only the forum level (level_id).
 */
package tbclient;

public final class User {
    public final Integer level_id;

    public User(Integer level_id) {
        this.level_id = level_id;
    }
}
