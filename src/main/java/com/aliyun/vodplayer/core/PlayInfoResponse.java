/*
 * Holds a parsed play info reply: its request id, the video's base data and its list of streams.
 * It also holds extra info and a client random, which callers set after parsing. Instances come
 * only from parse, which tolerates a missing VideoBase or PlayInfoList by logging the exception
 * and leaving that field null.
 */
package com.aliyun.vodplayer.core;

import sdk.vod.common.util.JsonUtils;

import com.alivc.player.PlayerLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vod返回的播放信息
 */

public class PlayInfoResponse {
    private static final String TAG = "a";

    private String requestId;
    private VideoBase videoBase;
    private PlayInfoList playInfoList;
    private String extraInfo;
    private String clientRand;

    private PlayInfoResponse() {

    }

    /**
     * Each section is read in its own try block, so a missing VideoBase does not stop PlayInfoList
     * from being parsed. For example, a reply holding only RequestId and PlayInfoList gives a
     * response whose getVideoBase() and getMediaType() return null.
     */
    public static PlayInfoResponse parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        PlayInfoResponse playInfoResponse = new PlayInfoResponse();
        playInfoResponse.requestId = JsonUtils.getString(jsonObject, "RequestId");
        try {
            playInfoResponse.videoBase = VideoBase.parse(jsonObject.getJSONObject("VideoBase"));
        } catch (JSONException e) {
            PlayerLogger.d(TAG, e.getMessage());
        }
        try {
            playInfoResponse.playInfoList = PlayInfoList.parse(jsonObject.getJSONObject("PlayInfoList"));
        } catch (JSONException e) {
            PlayerLogger.d(TAG, e.getMessage());
        }

        return playInfoResponse;
    }

    public PlayInfoList getPlayInfoList() {
        return playInfoList;
    }

    /**
     * Not filled by parse; it stays null until a caller sets it.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The client random whose encrypted form was sent with the request that fetched this response. */
    public void setClientRand(String clientRand) {
        this.clientRand = clientRand;
    }

    /** The media type of the video base, null without one. */
    public String getMediaType() {
        return videoBase != null ? videoBase.getMediaType() : null;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }
}
