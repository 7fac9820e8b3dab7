/*
 * Holds a user's id, token, mobile, avatar and nickname, plus EaseUiInfo and FatMainUserInfo
 * objects. Serializing a UserInfo also serializes those two fields whenever they are non-null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;
    private String token;
    /**
     * The declared type must be Serializable, or the value must be null, for UserInfo
     * serialization to succeed.
     */
    private EaseUiInfo easemob;
    private String mobile;
    private String avatar;
    /**
     * The same Serializable requirement applies as for easemob.
     */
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

    public String getAvatar() {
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFatMainUserInfo(FatMainUserInfo fatMainUserInfo) {
        this.fatMainUserInfo = fatMainUserInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
