/*
 * Holds one stream entry (play URL, size, format, definition, dimensions and encryption data)
 * parsed from an element of the PlayInfo array. parseList walks the array and calls parse on each
 * element. parse reads each field through JsonUtils, passing a capitalized key and an alternative
 * key. Encryption extras are read only when the encrypt value is 1, and the getters expose the
 * parsed values to the player.
 */
package com.aliyun.vodplayer.core;

import sdk.vod.common.util.JsonUtils;

import com.alivc.player.PlayerLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放信息
 */
public class PlayInfo {
    private static final String TAG = "b";

    private int duration;
    private int height;
    private String playUrl;
    private int width;
    private int size;
    private String format;
    private String definition;
    private String activityName;
    private String streamType;

    /**
     * Defaults for an entry that is not encrypted: encrypt stays 0 unless the JSON sets it, and
     * rand and plaintext stay empty strings rather than null.
     */
    private int encrypt = 0;
    private String rand = "";
    private String plaintext = "";

    /**
     * Returns null for a null array. Otherwise it returns a list that can be shorter than the
     * array: an array of three entries whose second is not a JSON object gives a two-element list,
     * because getJSONObject throws for that entry and the loop skips it after printing the trace.
     */
    public static List<PlayInfo> parseList(JSONArray jsonArray) {

        if (jsonArray == null) {
            PlayerLogger.w(TAG, "jsonArray == null ");
            return null;
        }
        List<PlayInfo> playInfoArrayList = new ArrayList<>();
        int len = jsonArray.length();
        PlayerLogger.w(TAG, "getInfoArrayFromJson() length = " + len);
        for (int i = 0; i < len; i++) {
            try {
                PlayInfo info = PlayInfo.parse(jsonArray.getJSONObject(i));
                if (info != null) {
                    PlayerLogger.w(TAG, "getInfoArrayFromJson() add = " + info.getPlayUrl());
                    playInfoArrayList.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PlayerLogger.w(TAG, "getInfoArrayFromJson() retunr length = " + playInfoArrayList.size());
        return playInfoArrayList;
    }

    /**
     * Returns null only for a null object. Each lookup passes two key spellings, such as Duration
     * and duration, or PlayURL and Url.
     */
    private static PlayInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        PlayInfo playInfo = new PlayInfo();

        playInfo.setDuration(JsonUtils.getInt(jsonObject, "Duration","duration"));
        playInfo.height = JsonUtils.getInt(jsonObject, "Height","height");
        playInfo.setPlayUrl(JsonUtils.getString(jsonObject, "PlayURL" , "Url"));
        int fps = JsonUtils.getInt(jsonObject, "Fps","fps");
        playInfo.setWidth(JsonUtils.getInt(jsonObject, "Width" , "width"));
        int bitrate = JsonUtils.getInt(jsonObject, "Bitrate" , "bitrate");
        playInfo.size = JsonUtils.getInt(jsonObject, "Size" , "size");
        playInfo.streamType = JsonUtils.getString(jsonObject, "StreamType" , "streamType");
        playInfo.setFormat(JsonUtils.getString(jsonObject, "Format" , "format"));
        playInfo.definition = JsonUtils.getString(jsonObject, "Definition" , "definition");

        // Encrypt is also looked up as encryption. Only the value 1 counts as encrypted, both here
        // and in isEncrypted().
        playInfo.encrypt = JsonUtils.getInt(jsonObject, "Encrypt" , "encryption");
        playInfo.activityName = JsonUtils.getString(jsonObject, "activityName");
        if (playInfo.encrypt == 1) {
            // For entries that are not encrypted, the empty-string defaults for rand and plaintext
            // remain.
            playInfo.rand = JsonUtils.getString(jsonObject, "Rand" , "rand");
            playInfo.plaintext = JsonUtils.getString(jsonObject, "Plaintext" , "plaintext");
        }

        return playInfo;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getDuration() {
        return duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxSide() {
        // Gives the larger dimension regardless of orientation, so 1280x720 and 720x1280 both give
        // 1280.
        return Math.max(this.width, this.height);
    }

    public String getActivityName() {
        return activityName;
    }

    public boolean isEncrypted() {
        return encrypt == 1;
    }

    public String getPlaintext() {
        return plaintext;
    }

    public int getSize() {
        return size;
    }

    public String getRand() {
        return rand;
    }
}
