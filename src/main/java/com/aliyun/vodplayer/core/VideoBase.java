/*
 * Holds the basic descriptive data of a video (title, cover URL, status, media type, id and
 * creation time) read from the VideoBase JSON object of a play info reply.
 */
package com.aliyun.vodplayer.core;

import sdk.vod.common.util.JsonUtils;

import org.json.JSONObject;

/**
 * 视频的基本数据
 */
public class VideoBase {

    private String creationTime;
    private String coverUrl;
    private String status;
    private String mediaType;
    private String videoId;
    private String title;

    /**
     * Returns null for a null object. Otherwise it returns a new instance whose string fields are
     * read by their capitalized keys through JsonUtils.
     */
    public static VideoBase parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        VideoBase videoBase = new VideoBase();
        videoBase.creationTime = JsonUtils.getString(jsonObject, "CreationTime");
        videoBase.coverUrl = JsonUtils.getString(jsonObject, "CoverURL");
        videoBase.status = JsonUtils.getString(jsonObject, "Status");
        videoBase.mediaType = JsonUtils.getString(jsonObject, "MediaType");
        videoBase.videoId = JsonUtils.getString(jsonObject, "VideoId");
        int duration = JsonUtils.getInt(jsonObject, "Duration");
        videoBase.title = JsonUtils.getString(jsonObject, "Title");
        return videoBase;
    }


    public String getCoverUrl() {
        return coverUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }
}
