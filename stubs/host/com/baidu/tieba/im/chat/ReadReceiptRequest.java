/*
 * Stand-in for the host app's read-receipt request of a private chat (com.baidu.tieba; the name is
 * our choice): the peer's uid and the message read. Not the real class.
 */
package com.baidu.tieba.im.chat;

public class ReadReceiptRequest {
    public long toUid;
    public long msgId;

    public ReadReceiptRequest(long toUid, long msgId) {
        this.toUid = toUid;
        this.msgId = msgId;
    }
}
