/*
 * Turns the Base64-encoded play credential carried by a VideoInfo into typed fields.
 * parseAuthPlayInfo decodes the string, wraps it in a JSONObject and hands it to fromJson, which
 * copies the top-level keys and builds the nested VideoMeta. A failed decode or parse is logged
 * and yields null rather than an exception, and getTitleFromAuth uses that same path to pull out
 * only the title.
 */
package com.aliyun.vodplayer.core;

import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.media.VideoInfo;

import org.json.JSONObject;

import sdk.support.common.util.Base64Utils;
import sdk.vod.common.util.JsonUtils;

public class AuthPlayInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String authInfo;
    private String region;
    private String securityToken;
    private String playDomain;
    private String customerId;
    private VideoMeta videoMeta;

    /**
     * A null object gives an instance whose fields are all null, not null itself, so callers
     * always get an object back.
     */
    public static AuthPlayInfo fromJson(JSONObject jsonObject) {
        AuthPlayInfo authInfo = new AuthPlayInfo();
        if (jsonObject == null) {
            return authInfo;
        }
        authInfo.accessKeyId = JsonUtils.getString(jsonObject, "AccessKeyId");
        authInfo.accessKeySecret = JsonUtils.getString(jsonObject, "AccessKeySecret");
        authInfo.authInfo = JsonUtils.getString(jsonObject, "AuthInfo");
        authInfo.region = JsonUtils.getString(jsonObject, "Region");
        authInfo.securityToken = JsonUtils.getString(jsonObject, "SecurityToken");
        authInfo.playDomain = JsonUtils.getString(jsonObject, "PlayDomain");
        authInfo.customerId = JsonUtils.getString(jsonObject, "CustomerId");
        authInfo.securityToken = JsonUtils.getString(jsonObject, "SecurityToken");
        // If the lookup yields null, VideoMeta.fromJson still returns a meta holding empty
        // strings, so a parsed credential carries a non-null meta.
        authInfo.videoMeta = VideoMeta.fromJson(JsonUtils.getJSONObject(jsonObject, "VideoMeta"));

        return authInfo;
    }

    /**
     * Returns null when the info is null or its credential cannot be decoded and parsed; otherwise
     * it returns the meta title, which may be an empty string.
     */
    public static String getTitleFromAuth(VideoInfo info) {
        AuthPlayInfo playAuth = parseAuthPlayInfo(info);
        String title = null;

        if (null == playAuth) {
            return null;
        }

        VideoMeta videoMeta = playAuth.getVideoMeta();
        if (null != videoMeta) {
            title = videoMeta.getTitle();
        }

        return title;
    }

    public static AuthPlayInfo parseAuthPlayInfo(VideoInfo videoInfo) {
        if (null == videoInfo) {
            return null;
        }
        String playAuth = videoInfo.getPlayAuth();
        String playAuthJson = Base64Utils.getDecodeBase64(playAuth);
        // 解码后的内容包含密钥，不输出到日志
        PlayerLogger.d("AuthPlayInfo", "playAuthJson decoded = " + (playAuthJson != null));

        AuthPlayInfo authInfo = null;
        // Every exception is caught here, so a failed decode or malformed JSON makes the method
        // return null instead of throwing.
        try {
            authInfo = AuthPlayInfo.fromJson(new JSONObject(playAuthJson));
        } catch (Exception e) {
            PlayerLogger.e("AuthPlayInfo", "playAuthJson e = " + e.getMessage());
        }
        return authInfo;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }
}
