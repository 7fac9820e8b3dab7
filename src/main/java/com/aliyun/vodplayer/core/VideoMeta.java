/*
 * Holds the title, status, video id and cover URL read from a JSON object, with fromJson mapping
 * the keys and every field starting as an empty string. A null object yields that all-empty
 * instance instead of null.
 */
package com.aliyun.vodplayer.core;

import org.json.JSONObject;

import sdk.vod.common.util.JsonUtils;

public class VideoMeta {
    private String videoId;
    private String status;
    private String title;
    private String coverUrl;

    public VideoMeta() {
        videoId = "";
        status = "";
        title = "";
        coverUrl = "";
    }

    public static VideoMeta fromJson(JSONObject jsonObject) {
        VideoMeta videoMeta = new VideoMeta();
        if (jsonObject == null) {
            return videoMeta;
        }
        videoMeta.status = JsonUtils.getString(jsonObject, "Status");
        videoMeta.videoId = JsonUtils.getString(jsonObject, "VideoId");
        videoMeta.title = JsonUtils.getString(jsonObject, "Title");
        videoMeta.coverUrl = JsonUtils.getString(jsonObject, "CoverURL");

        return videoMeta;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
