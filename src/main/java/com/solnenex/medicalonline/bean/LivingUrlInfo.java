package com.solnenex.medicalonline.bean;

public class LivingUrlInfo {

    private ZzP378 flv_url;

    public ZzP378 getFlv_url() {
        return flv_url;
    }

    public void setFlv_url(ZzP378 flv_url) {
        this.flv_url = flv_url;
    }
}
