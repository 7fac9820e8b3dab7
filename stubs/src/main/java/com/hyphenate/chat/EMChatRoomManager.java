// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMChatRoomManager. Rooms are kept
// in this process: joining needs a logged-in user and adds them to the room's members.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<String, EMChatRoom>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        EMClient.post(new Runnable() {
            public void run() {
                String me = EMClient.getInstance().getCurrentUser();
                if (me == null) {
                    callback.onError(201, "User is not logged in");
                    return;
                }
                EMChatRoom room;
                synchronized (rooms) {
                    room = rooms.get(roomId);
                    if (room == null) rooms.put(roomId, room = new EMChatRoom(roomId));
                }
                synchronized (room) {
                    room.members.add(me);
                }
                callback.onSuccess(room);
            }
        });
    }

    /**
     * Only rooms joined in this run are found and fetchMembers is ignored; the SDK asks its server
     * for any existing room.
     */
    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        synchronized (rooms) {
            EMChatRoom room = rooms.get(roomId);
            if (room == null) throw new HyphenateException(700, "Chat room not found: " + roomId);
            return room;
        }
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room;
        synchronized (rooms) {
            room = rooms.get(roomId);
        }
        if (room != null) synchronized (room) {
            room.members.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    /**
     * Stored only: no room event ever reaches these listeners here, unlike the SDK.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}
