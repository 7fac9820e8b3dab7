/*
 * Builds the query parameters of a GetPlayInfo call from the caller's video id, auth info,
 * security token, play domain and random value, plus fixed values for the channel, formats, auth
 * timeout and player version.
 */
package com.aliyun.vodplayer.core;

import java.util.HashMap;
import java.util.Map;

public class PlayInfoQuery {
    private String videoId;
    private String authInfo;
    private String securityToken;
    private String playDomain;
    private String rand;

    public PlayInfoQuery(String videoId, String authInfo, String securityToken, String playDomain, String rand) {
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    /**
     * Builds a new HashMap on each call. Null fields are stored as null values, and Formats lists
     * the accepted formats separated by a vertical bar.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Action", "GetPlayInfo");
        params.put("AuthInfo", this.authInfo);
        params.put("AuthTimeout", "7200");
        params.put("Channel", "Android");
        params.put("Formats", "mp4|m3u8|flv");
        params.put("PlayDomain", this.playDomain);
        params.put("PlayerVersion", "3.2.2");
        params.put("Rand", this.rand);
        params.put("SecurityToken", this.securityToken);
        params.put("VideoId", this.videoId);
        return params;
    }

}
