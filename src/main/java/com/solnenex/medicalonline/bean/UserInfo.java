package com.solnenex.medicalonline.bean;

public class UserInfo {

    private int id;
    private String token;
    private EaseUiInfo easemob;
    private String mobile;
    private ZzP171 avatar;
    private FatMainUserInfo fatMainUserInfo;
    private String nickname;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public EaseUiInfo getEasemob() {
        return easemob;
    }

    public String getMobile() {
        return mobile;
    }

    public ZzP171 getAvatar() {
        return avatar;
    }

    public FatMainUserInfo getFatMainUserInfo() {
        return fatMainUserInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEasemob(EaseUiInfo easemob) {
        this.easemob = easemob;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAvatar(ZzP171 avatar) {
        this.avatar = avatar;
    }

    public void setFatMainUserInfo(FatMainUserInfo fatMainUserInfo) {
        this.fatMainUserInfo = fatMainUserInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
