package com.solnenex.medicalonline.bean;

public class OrderNoInfoCallback {

    private ZzP578 appid;
    private ZzP579 partnerid;
    private ZzP580 prepayid;
    private ZzP581 noncestr;
    private ZzP582 timestamp;
    private ZzP583 packages;
    private ZzP584 sign;

    public ZzP578 getAppid() {
        return appid;
    }

    public ZzP579 getPartnerid() {
        return partnerid;
    }

    public ZzP580 getPrepayid() {
        return prepayid;
    }

    public ZzP581 getNoncestr() {
        return noncestr;
    }

    public ZzP582 getTimestamp() {
        return timestamp;
    }

    public ZzP583 getPackages() {
        return packages;
    }

    public ZzP584 getSign() {
        return sign;
    }

    public void setAppid(ZzP578 appid) {
        this.appid = appid;
    }

    public void setPartnerid(ZzP579 partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(ZzP580 prepayid) {
        this.prepayid = prepayid;
    }

    public void setNoncestr(ZzP581 noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(ZzP582 timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackages(ZzP583 packages) {
        this.packages = packages;
    }

    public void setSign(ZzP584 sign) {
        this.sign = sign;
    }
}
