/*
 * Holds eight string fields, callback plus appid through sign, each stored and returned unchanged
 * with no checks or signing.
 */
package com.solnenex.medicalonline.bean;

/**
 * Carries the same seven fields as OrderNoInfoCallback plus callback, but neither type extends the
 * other, so code that has one and needs the other must copy each field.
 */
public class PayInfo {

    /**
     * OrderNoInfo also has a callback field; nothing here links the two values.
     */
    private String callback;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A string like every field here, so leading zeros and any format set by the caller are kept
     * as given.
     */
    private String timestamp;
    private String packages;
    private String sign;

    public String getCallback() {
        return callback;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getSign() {
        return sign;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
