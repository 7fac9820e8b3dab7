/*
 * Description of a video played by ID with a play-auth string: quality, format, size, a
 * forced-quality flag, an encryption flag and a title. VideoInfoBuilder gathers the values, and
 * build() copies them into a new instance through the private constructor. Afterwards only the
 * title and the encryption flag can change. When no title was set, getTitle takes one from the
 * play-auth data through AuthPlayInfo.
 */
package com.aliyun.vodplayer.media;

import android.text.TextUtils;

import com.aliyun.vodplayer.core.AuthPlayInfo;

public class VideoInfo {

    /**
     * This initializer is always overwritten, because the constructor copies the builder's value,
     * which also starts at 0.
     */
    private int isEncripted = 0;
    private String quality ;
    private String title;
    private int size;
    private String videoId;
    private String playAuth;
    private boolean forceQuality;
    private String format;

    private VideoInfo(VideoInfoBuilder videoInfoBuilder){
        this.videoId = videoInfoBuilder.vid;
        this.quality = videoInfoBuilder.quality;
        this.playAuth = videoInfoBuilder.playAuth;
        this.forceQuality = videoInfoBuilder.forceQuality;
        this.format = videoInfoBuilder.format;
        this.size = videoInfoBuilder.size;
        this.isEncripted = videoInfoBuilder.isEncripted;
        this.title = videoInfoBuilder.title;
    }

    public String getFormat() {
        return format;
    }

    public int getIsEncripted() {
        return isEncripted;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        // Null and empty titles both trigger the fallback; nothing is stored from it, so each call
        // asks AuthPlayInfo again.
        if(TextUtils.isEmpty(title)){
            // Passes this whole object, so the fallback can use its play-auth string and other
            // fields.
            return AuthPlayInfo.getTitleFromAuth(this);
        }
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
    public boolean isForceQuality() {
        return forceQuality;
    }
    public void setIsEncripted(int isEncripted) {
        this.isEncripted = isEncripted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class VideoInfoBuilder{
        /**
         * Every builder field starts null, false or 0; unlike the data-source builder, quality has
         * no default here.
         */
        private String vid = null;
        private String quality = null;
        private String playAuth = null;
        private boolean forceQuality = false;
        private String format = null;
        private String title = null;
        private int size = 0;
        private int isEncripted = 0;

        public int getIsEncripted() {
            return isEncripted;
        }

        public void setIsEncripted(int isEncripted) {
            this.isEncripted = isEncripted;
        }

        public VideoInfoBuilder(){

        }

        public String getTitle() {
            return title;
        }

        public void setForceQuality(boolean forceQuality)
        {
            this.forceQuality = forceQuality;
        }

        public void setFormat(String format)
        {
            this.format = format;
        }

        public void setPlayAuth(String playAuth)
        {
            this.playAuth = playAuth;
        }

        public void setQuality(String quality)
        {
            this.quality = quality;
        }

        public void setSize(int size)
        {
            this.size = size;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public void setVid(String videoId)
        {
            this.vid = videoId;
        }

        public VideoInfo build(){
            // Copies the builder's current values, so one builder can produce several independent
            // VideoInfo objects.
            return new VideoInfo(this);
        }

    }

}
