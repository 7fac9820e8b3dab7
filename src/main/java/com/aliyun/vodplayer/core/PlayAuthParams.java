/*
 * Builds the query map for a GetVideoPlayAuth call from a video id and security token, adding a
 * fixed AuthInfoTimeout of "7200".
 */
package com.aliyun.vodplayer.core;

import java.util.HashMap;
import java.util.Map;

public class PlayAuthParams {
    private String videoId;
    private String securityToken;

    public PlayAuthParams(String videoId, String securityToken) {
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    /**
     * Returns a new map on each call, so callers can add to it freely.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "GetVideoPlayAuth");
        map.put("VideoId", videoId);
        map.put("SecurityToken", securityToken);
        map.put("AuthInfoTimeout", "7200");
        return map;
    }
}
