package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class FatUserInfo implements Serializable {

    private int id;
    private ZzP330 avatar;
    private String nickname;
    private ZzP336 user_id;
    private ZzP361 gender;
    private String birthday;
    private String height;
    private ZzP364 is_main;
    private String weight;

    public int getId() {
        return id;
    }

    public ZzP330 getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public ZzP336 getUser_id() {
        return user_id;
    }

    public ZzP361 getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public ZzP364 getIs_main() {
        return is_main;
    }

    public String getWeight() {
        return weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvatar(ZzP330 avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(ZzP336 user_id) {
        this.user_id = user_id;
    }

    public void setGender(ZzP361 gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIs_main(ZzP364 is_main) {
        this.is_main = is_main;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
