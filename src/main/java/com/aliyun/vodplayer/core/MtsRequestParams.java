/*
 * Stores six caller-supplied values once in the constructor, and toMap builds a new HashMap from
 * them plus fixed entries on every call, keyed by the request's parameter names. Because each call
 * returns a new map, a caller can add to it without affecting later calls.
 */
package com.aliyun.vodplayer.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters for the MTS PlayInfo action, handed to the signer as a map.
 */
public class MtsRequestParams {
    private String videoId;
    private String authInfo;
    private String securityToken;
    private String playDomain;
    private String rand;
    private String hlsUriToken;

    public MtsRequestParams(String videoId, String authInfo, String securityToken, String playDomain, String rand, String hlsUriToken) {
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken = hlsUriToken;
    }

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<String, String>();
        // Action, AuthTimeout and Formats are constants; Formats lists three formats separated by
        // '|'. A null field is stored as a null value, which HashMap allows.
        params.put("Action", "PlayInfo");
        params.put("MediaId", this.videoId);
        params.put("AuthInfo", this.authInfo);
        params.put("AuthTimeout", "7200");
        params.put("Formats", "mp4|m3u8|flv");
        params.put("PlayDomain", this.playDomain);
        params.put("Rand", this.rand);
        params.put("SecurityToken", this.securityToken);
        params.put("HlsUriToken", this.hlsUriToken);
        return params;
    }
}
