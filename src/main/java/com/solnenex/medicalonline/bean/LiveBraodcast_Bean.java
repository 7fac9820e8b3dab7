/*
 * Holds the values for one entry: two status strings and a separate status name, an int cid, an
 * image, a title, a nickname and a time. live_status and live_status_name are stored apart, and
 * nothing here keeps them consistent, so setting one never updates the other.
 */
package com.solnenex.medicalonline.bean;

public class LiveBraodcast_Bean {

    private String live_status;
    private String screen_status;
    /**
     * Primitive, so an unset cid reads 0.
     */
    private int cid;
    private String img;
    private String live_status_name;
    private String title;
    private String nickname;
    /**
     * Kept as a string with no parsing or format check.
     */
    private String time;

    public String getLive_status() {
        return live_status;
    }

    public String getScreen_status() {
        return screen_status;
    }

    public int getCid() {
        return cid;
    }

    public String getImg() {
        return img;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setScreen_status(String screen_status) {
        this.screen_status = screen_status;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
