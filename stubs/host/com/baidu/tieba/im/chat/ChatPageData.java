/*
 * Stand-in for the host app's private-chat page data (com.baidu.tieba; the name is our choice):
 * the messages shown. Not the real class.
 */
package com.baidu.tieba.im.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatPageData {
    public final List<ChatMessage> messages = new ArrayList<>();

    public List<ChatMessage> getChatMessages() {
        return messages;
    }
}
