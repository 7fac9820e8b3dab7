/*
 * Mutable holder of what is needed to play a video with temporary security-token credentials:
 * video ID, access key ID and key, token, domain and region, quality, a force flag, auth info and
 * an HLS URI token. No field has an initializer, so unset strings are null and the flag is false.
 * Setters and getters store and return values without checking them.
 */
package com.aliyun.vodplayer.media;

public class StsPlayInfo {
    private String vid;

    private boolean fourceQuality;

    private String acId;

    private String acKey;

    private String stsToken;

    private String domainRegion;

    private String quality;

    private String authInfo;

    private String domain;

    private String hlsUriToken;

    /**
     * Each getter returns exactly what its setter stored, possibly null; nothing here checks that
     * the ID, key and token were set together.
     */
    public String getAcId() {
        return acId;
    }

    public String getAcKey() {
        return acKey;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomainRegion() {
        return domainRegion;
    }

    public String getHlsUriToken() {
        return hlsUriToken;
    }

    public String getQuality() {
        return quality;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getVid() {
        return vid;
    }

    public boolean isFourceQuality() {
        return fourceQuality;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAcKey(String acKey) {
        this.acKey = acKey;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainRegion(String domainRegion) {
        this.domainRegion = domainRegion;
    }

    public void setFourceQuality(boolean fourceQuality) {
        this.fourceQuality = fourceQuality;
    }

    public void setHlsUriToken(String hlsUriToken) {
        this.hlsUriToken = hlsUriToken;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
