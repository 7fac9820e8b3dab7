/*
 * Holds everything needed to play one video by ID with an access key pair: key ID, secret, play
 * key, quality, format, title and size. All values come from the nested builder, and only the
 * title can change after construction. The builder gathers values through setters and then calls
 * build(). If no key ID was set, build() first tries to read one from the app's manifest
 * meta-data. build() copies the builder's current values, so setters must run before it, and later
 * builder changes do not reach a source that is already built.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class AliyunDataSource
{
    private String accessKeyId = null;
    private String accessKeySecret = null;
    private String videoId = null;
    private String playKey = null;
    private boolean forceQuality = false;
    private String format;
    private String quality;
    private String title = null;
    private int size = 0;

    /**
     * Copies every builder field, so the initial values on the fields above are always overwritten
     * by the builder's own defaults.
     */
    protected AliyunDataSource(AliyunDataSourceBuilder vidStsBuilder)
    {
        accessKeyId = vidStsBuilder.accessKeyId;
        accessKeySecret = vidStsBuilder.accessKeySecret;
        videoId = vidStsBuilder.videoId;
        quality = vidStsBuilder.quality;
        playKey = vidStsBuilder.playKey;
        forceQuality = vidStsBuilder.forceQuality;
        format = vidStsBuilder.format;
        title = vidStsBuilder.title;
        size = vidStsBuilder.size;
    }

    public String getAccessKeyId()
    {
        return accessKeyId;
    }

    public String getAccessKeySecret()
    {
        return accessKeySecret;
    }

    public String getFormat()
    {
        return format;
    }

    public String getPlayKey()
    {
        return playKey;
    }

    public String getQuality()
    {
        return quality;
    }

    public int getSize()
    {
        return size;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVideoId()
    {
        return videoId;
    }

    public boolean isForceQuality()
    {
        return forceQuality;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public static class AliyunDataSourceBuilder
    {
        private Context context;
        private String accessKeyId = null;
        private String accessKeySecret = null;
        private String videoId = null;
        /**
         * Only quality has a non-null string default in the builder; the other strings stay null
         * unless set.
         */
        private String quality = "OD";
        private String playKey = null;
        private boolean forceQuality = false;
        private String format;
        private String title = null;
        private int size = 0;

        public AliyunDataSourceBuilder(Context context)
        {
            // Keeps only the application context, which outlives any Activity passed in; a null
            // argument throws NullPointerException here.
            this.context = context.getApplicationContext();
        }

        public AliyunDataSource build()
        {
            // Both null and an empty string trigger the manifest lookup; a non-empty key ID set by
            // the caller is kept as is.
            if(TextUtils.isEmpty(accessKeyId)){
                try{
                    // Reads this app's own manifest meta-data; if there is no meta-data bundle,
                    // the getString call below throws and the catch path runs.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = applicationInfo.metaData;
                    // A manifest without this key gives null, so the built source then has no key
                    // ID.
                    accessKeyId = bundle.getString("aliyun_access_key_id");
                }catch (Exception e){
                    e.printStackTrace();
                    // Any failure leaves the key ID null rather than a partial value, and build
                    // still returns a source.
                    accessKeyId = null;
                }
            }
            return new AliyunDataSource(this);
        }

        public String getTitle()
        {
            return title;
        }

        public void setAccessKeyId(String accessKeyId)
        {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret)
        {
            this.accessKeySecret = accessKeySecret;
        }

        public void setForceQuality(boolean forceQuality)
        {
            this.forceQuality = forceQuality;
        }

        public void setFormat(String format)
        {
            this.format = format;
        }

        public void setPlayKey(String playKey)
        {
            this.playKey = playKey;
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

        public void setVideoId(String videoId)
        {
            this.videoId = videoId;
        }
    }
}
