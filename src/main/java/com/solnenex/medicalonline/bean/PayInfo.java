package com.solnenex.medicalonline.bean;

public class PayInfo {

    private String callback;
    private ZzP246 appid;
    private ZzP247 partnerid;
    private ZzP248 prepayid;
    private ZzP249 noncestr;
    private ZzP250 timestamp;
    private ZzP251 packages;
    private ZzP252 sign;

    public String getCallback() {
        return callback;
    }

    public ZzP246 getAppid() {
        return appid;
    }

    public ZzP247 getPartnerid() {
        return partnerid;
    }

    public ZzP248 getPrepayid() {
        return prepayid;
    }

    public ZzP249 getNoncestr() {
        return noncestr;
    }

    public ZzP250 getTimestamp() {
        return timestamp;
    }

    public ZzP251 getPackages() {
        return packages;
    }

    public ZzP252 getSign() {
        return sign;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setAppid(ZzP246 appid) {
        this.appid = appid;
    }

    public void setPartnerid(ZzP247 partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(ZzP248 prepayid) {
        this.prepayid = prepayid;
    }

    public void setNoncestr(ZzP249 noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(ZzP250 timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackages(ZzP251 packages) {
        this.packages = packages;
    }

    public void setSign(ZzP252 sign) {
        this.sign = sign;
    }
}
