/*
 * Stand-in for the host app's message manager of private chats (com.baidu.tieba; the name is our
 * choice): sendMessage keeps what it sends and answers true. Not the real class.
 */
package com.baidu.tieba.im.chat;

import java.util.ArrayList;
import java.util.List;

public class ImMessageManager {
    public final List<Object> sent = new ArrayList<>();

    public boolean sendMessage(Object message) {
        return sent.add(message);
    }
}
