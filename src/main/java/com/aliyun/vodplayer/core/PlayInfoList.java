/*
 * Wraps the PlayInfo entries taken from the PlayInfo array inside a PlayInfoList JSON object, and
 * hands them to callers as a list.
 */
package com.aliyun.vodplayer.core;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放信息列表
 */
public class PlayInfoList {

    private List<PlayInfo> playInfos;

    public PlayInfoList(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    /**
     * Returns null for a null object, and also when PlayInfo is missing or is not an array,
     * because getJSONArray then throws and the exception is only printed.
     */
    public static PlayInfoList parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        JSONArray infoList = null;
        try {
            infoList = jsonObject.getJSONArray("PlayInfo");
            List<PlayInfo> list = PlayInfo.parseList(infoList);
            return new PlayInfoList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }

}
