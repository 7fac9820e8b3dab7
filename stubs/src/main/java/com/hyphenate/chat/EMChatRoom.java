// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMChatRoom. Without the server a
// room knows only the members who joined it in this run, no owner and no admins.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMChatRoom {
    final String id;
    final Set<String> members = new LinkedHashSet<String>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public List<String> getAdminList() {
        return new ArrayList<String>();
    }

    public String getOwner() {
        return "";
    }
}
