/*
 * Holds one String, flv_url, read and written through a getter and setter that keep the underscore
 * spelling.
 */
package com.solnenex.medicalonline.bean;

public class LivingUrlInfo {

    private String flv_url;

    public String getFlv_url() {
        return flv_url;
    }

    public void setFlv_url(String flv_url) {
        this.flv_url = flv_url;
    }
}
