/*
 * Immutable collected-thread item: id, title, author and forum name, set once.
 */
package com.baidu.tieba.myCollection;

/** Stand-in for the host's collected-thread item: the getters the collection search reads. */
public class MarkData {
    private final String threadId;
    private final String title;
    private final String author;
    private final String forumName;

    public MarkData(String threadId, String title, String author, String forumName) {
        this.threadId = threadId;
        this.title = title;
        this.author = author;
        this.forumName = forumName;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return author;
    }

    public String getForumName() {
        return forumName;
    }
}
