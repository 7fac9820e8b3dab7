// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.chat.EMImageMessageBody. With no file
// server the image has a local path only: the remote and thumbnail URLs stay empty.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return null;
    }

    public String thumbnailLocalPath() {
        return localUrl;
    }

    public String getThumbnailUrl() {
        return null;
    }
}
