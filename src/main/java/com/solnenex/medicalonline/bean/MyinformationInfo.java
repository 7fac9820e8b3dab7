/*
 * Mutable holder for one member's profile: text fields such as avatar, nickname, name, mobile and
 * birthday, numeric height, pregnancy_weight, sex and marital_status, and a nested
 * MemberStatusBean that holds a status name. Every accessor stores or returns its field unchanged,
 * with no checks.
 */
package com.solnenex.medicalonline.bean;

public class MyinformationInfo {

    private String avatar;
    private String nickname;
    private String name;
    private int height;
    /**
     * The only double field here, while height is an int, so the two numbers keep different
     * precision.
     */
    private double pregnancy_weight;
    private String mobile;
    /**
     * Stored as a bare int with no range check; this class gives no meaning to its values, and an
     * unset value reads 0.
     */
    private int sex;
    private int marital_status;
    /**
     * Held as text; nothing here parses it or checks it as a date.
     */
    private String birthday;
    /**
     * Null until set, so getMember_status().getStatus_name() needs a null check on the first call.
     */
    private MyinformationInfo.MemberStatusBean member_status;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public double getPregnancy_weight() {
        return pregnancy_weight;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public String getBirthday() {
        return birthday;
    }

    public MyinformationInfo.MemberStatusBean getMember_status() {
        return member_status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPregnancy_weight(double pregnancy_weight) {
        this.pregnancy_weight = pregnancy_weight;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMember_status(MyinformationInfo.MemberStatusBean member_status) {
        this.member_status = member_status;
    }

    public static class MemberStatusBean {

        private String status_name;

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
