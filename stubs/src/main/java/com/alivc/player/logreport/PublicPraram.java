// Stand-in for the Aliyun player SDK (com.alivc.player.logreport.PublicPraram): the shared parameters of the
// player's log events (module, request id, definition, video url), built into an event url.
package com.alivc.player.logreport;

import android.content.Context;
import android.net.Uri;

import java.util.UUID;

public class PublicPraram {
    public String module = "";
    public String uiPlayerFlag = "";
    private String requestId;
    private String definition = "";
    private String videoUrl = "";

    public PublicPraram(Context context) { changeRequestId(); }

    public void changeRequestId() { requestId = UUID.randomUUID().toString(); }

    public void setDefinition(String definition) { this.definition = definition; }

    public void setVideoUrl(String url) { videoUrl = url; }

    /** The event's query string: event id, shared parameters, then the event's own url-encoded arguments. */
    public String getFinalUrl(String eventId, String args) {
        return "e=" + eventId + "&module=" + Uri.encode(module) + "&ui=" + Uri.encode(uiPlayerFlag) + "&rid=" + requestId
                + "&definition=" + Uri.encode(definition) + "&vu=" + Uri.encode(videoUrl) + "&args=" + args;
    }
}
