// Stand-in for the host's message bus (com.baidu.adp.framework.MessageManager): getInstance and sendMessage;
// it keeps the messages sent (the host dispatches them to its listeners, not rebuilt here).
package com.baidu.adp.framework;

import com.baidu.adp.framework.message.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    public final List<Message> sent = new ArrayList<>();

    private static final MessageManager instance = new MessageManager();

    public static MessageManager getInstance() {
        return instance;
    }

    public void sendMessage(Message message) {
        sent.add(message);
    }
}
