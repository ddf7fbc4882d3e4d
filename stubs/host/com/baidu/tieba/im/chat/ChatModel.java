/*
 * Stand-in for the host app's private-chat model (com.baidu.tieba; found by the module's cache, the
 * name is our choice): the page data it holds, the ack of a sent message, and the read-state
 * dispatch it makes. Not the real class.
 */
package com.baidu.tieba.im.chat;

public class ChatModel {
    public ChatPageData pageData;
    public int readStateDispatches;

    public void processAck(AckResponse response) {
    }

    public void sendReadState() {
        readStateDispatches++;
    }
}
