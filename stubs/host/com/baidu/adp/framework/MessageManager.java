// Stand-in for the host's message bus (com.baidu.adp.framework.MessageManager): its instance,
// sendMessage and the dispatch of responsed messages only; it keeps the messages sent and
// dispatched (the host hands them to its listeners, not rebuilt here).
package com.baidu.adp.framework;

import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.ResponsedMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    private static final MessageManager instance = new MessageManager();
    public final List<Message> sent = new ArrayList<>();
    public final List<ResponsedMessage> dispatched = new ArrayList<>();

    public static MessageManager getInstance() {
        return instance;
    }

    public void sendMessage(Message message) {
        sent.add(message);
    }

    public void dispatchResponsedMessage(ResponsedMessage message) {
        dispatched.add(message);
    }
}
