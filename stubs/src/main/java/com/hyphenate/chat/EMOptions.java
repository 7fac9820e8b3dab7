// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
