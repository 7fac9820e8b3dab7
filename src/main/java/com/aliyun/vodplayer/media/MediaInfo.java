/*
 * Mutable metadata for one video: ID, title, duration, status, poster URL and a size for each
 * quality name. Strings start empty rather than null and the duration starts at 0. Adding a
 * quality name again replaces its earlier size.
 */
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaInfo {
    private String videoId = "";
    private String title = "";
    private Map<String, Long> qualitySizes = new HashMap<>();
    private int duration = 0;
    private String status = "";
    private String postUrl = "";

    public void addQuality(String quality, long size) {
        qualitySizes.put(quality, size);
    }

    public int getDuration() {
        return duration;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public List<String> getQualities() {
        List<String> qualities = new ArrayList<>();
        // Returns a new list, so changing it does not touch the map; its order follows HashMap
        // iteration, not insertion.
        qualities.addAll(qualitySizes.keySet());
        return qualities;
    }

    public long getSize(String quality) {
        // For a name never added, get returns null and unboxing it to long throws
        // NullPointerException.
        return qualitySizes.get(quality);
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
