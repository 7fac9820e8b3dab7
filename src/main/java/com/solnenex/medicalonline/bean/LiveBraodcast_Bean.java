package com.solnenex.medicalonline.bean;

public class LiveBraodcast_Bean {

    private String live_status;
    private ZzP594 screen_status;
    private ZzP595 cid;
    private ZzP596 img;
    private String live_status_name;
    private String title;
    private ZzP599 nickname;
    private ZzP600 time;

    public String getLive_status() {
        return live_status;
    }

    public ZzP594 getScreen_status() {
        return screen_status;
    }

    public ZzP595 getCid() {
        return cid;
    }

    public ZzP596 getImg() {
        return img;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public String getTitle() {
        return title;
    }

    public ZzP599 getNickname() {
        return nickname;
    }

    public ZzP600 getTime() {
        return time;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setScreen_status(ZzP594 screen_status) {
        this.screen_status = screen_status;
    }

    public void setCid(ZzP595 cid) {
        this.cid = cid;
    }

    public void setImg(ZzP596 img) {
        this.img = img;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickname(ZzP599 nickname) {
        this.nickname = nickname;
    }

    public void setTime(ZzP600 time) {
        this.time = time;
    }
}
