// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMGroupManager. No groups exist
// without the server, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
