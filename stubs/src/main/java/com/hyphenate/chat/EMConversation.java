// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMConversation, the messages of
// one chat kept in memory for this run.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    synchronized void insertMessage(EMMessage message) {
        if (!messages.contains(message)) messages.add(message);
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMMessage m : messages) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }
}
