/*
 * Stand-in for the host app's private-chat message (com.baidu.tieba; the name is our choice): its
 * sender's uid and its message id. Not the real class.
 */
package com.baidu.tieba.im.chat;

public class ChatMessage {
    private final long userId;
    private final long msgId;

    public ChatMessage(long userId, long msgId) {
        this.userId = userId;
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public long getMsgId() {
        return msgId;
    }
}
