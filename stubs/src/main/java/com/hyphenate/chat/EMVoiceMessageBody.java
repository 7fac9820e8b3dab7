// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMVoiceMessageBody. With no file
// server the recording has a local path only: the remote URL and its secret stay empty.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return null;
    }

    public String getSecret() {
        return null;
    }

    public int getLength() {
        return length;
    }
}
