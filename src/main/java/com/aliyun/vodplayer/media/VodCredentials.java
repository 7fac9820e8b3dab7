/*
 * Mutable holder of temporary credentials for playing one video: access key ID, secret, security
 * token, video ID, title, and a quality with a forced flag. Fields start null or false. Accessors
 * store and return values as given, without checks.
 */
package com.aliyun.vodplayer.media;

public class VodCredentials {

    private boolean forceQuality; // 是否强制清晰度
    private String quality;       //清晰度
    private String acId;          // 凭证AccessKeyId
    private String akSecret;      // 凭证AccessKeySecret
    private String securityToken; // 凭证Token
    private String vid;           // 视频Id
    private String title;         // 视频标题

    public String getAcId() {
        return acId;
    }

    public String getAkSceret() {
        return akSecret;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Nothing here checks that the token, key ID and secret are all present before the object is
     * passed to prepareAsync.
     */
    public String getSecurityToken() {
        return securityToken;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSecret) {
        this.akSecret = akSecret;
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
