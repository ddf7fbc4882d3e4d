/*
 * Stand-in for the host app's thread of a page (protocol message tbclient.ThreadInfo), not the
 * real class: only its id.
 */
package tbclient;

public final class ThreadInfo {
    public final Long id;

    public ThreadInfo(Long id) {
        this.id = id;
    }
}
