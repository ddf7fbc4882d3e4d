// Stand-in for the host's history entry (com.baidu.tieba): thread, forum and user names.
package com.baidu.tieba.myCollection.history;

/**
 * Immutable history entry holding thread, forum and user names.
 */
public class HistoryItem {
    private final String threadName;
    private final String forumName;
    private final String userName;

    public HistoryItem(String threadName, String forumName, String userName) {
        this.threadName = threadName;
        this.forumName = forumName;
        this.userName = userName;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getForumName() {
        return forumName;
    }

    public String getUserName() {
        return userName;
    }
}
