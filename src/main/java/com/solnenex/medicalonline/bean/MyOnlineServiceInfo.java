/*
 * A Serializable data holder for one online service contact, with avatar, nickname, hospital and
 * CRM fields, all kept as strings and exposed only through bare getters and setters.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyOnlineServiceInfo implements Serializable {

    private String avatar;
    private String crm_url;
    private String crm_username;
    private String hospital;
    /**
     * hospital_id, is_online and last_time are kept as text; nothing here parses them, so a caller
     * that uses them as numbers or times must convert them and handle null or malformed values
     * itself.
     */
    private String hospital_id;
    private String is_online;
    private String last_time;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getCrm_url() {
        return crm_url;
    }

    public String getCrm_username() {
        return crm_username;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCrm_url(String crm_url) {
        this.crm_url = crm_url;
    }

    public void setCrm_username(String crm_username) {
        this.crm_username = crm_username;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
