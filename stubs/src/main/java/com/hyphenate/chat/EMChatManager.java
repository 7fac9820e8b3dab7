// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMChatManager. Sent and saved
// messages are kept in memory per conversation; a send succeeds once the user is logged in (there is
// no server to deliver to), and its status callback fires on the main looper.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    public synchronized EMConversation getConversation(String id) {
        EMConversation c = conversations.get(id);
        if (c == null) conversations.put(id, c = new EMConversation(id));
        return c;
    }

    public void loadAllConversations() {
        // all conversations of this run are already in memory
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId()).insertMessage(message);
    }

    public void sendMessage(final EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        saveMessage(message);
        EMClient.post(new Runnable() {
            public void run() {
                boolean online = EMClient.getInstance().isConnected();
                message.setStatus(online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
                EMCallBack cb = message.getMessageStatusCallback();
                if (cb == null) return;
                if (online) cb.onSuccess();
                else cb.onError(201, "User is not logged in");
            }
        });
    }

    /**
     * Only the local copy is marked; the SDK also sends the read receipt to the sender through its
     * server.
     */
    public void ackMessageRead(String username, String msgId) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) throw new HyphenateException(201, "User is not logged in");
        EMMessage m = getConversation(username).getMessage(msgId);
        if (m != null) m.setAcked(true);
    }

    /**
     * Listeners are only stored: this stub never calls them, while the SDK calls them when
     * messages arrive or are read, delivered or recalled.
     */
    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
