/*
 * A mutable record of nine values, seven of them strings that are never parsed, plus a boxed id
 * and a primitive user_id; each value has its own getter and setter and is never validated.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so adding, removing or retyping a field
 * changes the computed one and older serialized copies fail to load.
 */
public class FatUserInfo implements Serializable {

    /**
     * Boxed, so it stays null until set, and unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String avatar;
    private String nickname;
    /**
     * Primitive, so an unset user_id reads as 0 rather than null, unlike id.
     */
    private int user_id;
    private String gender;
    private String birthday;
    private String height;
    private String is_main;
    private String weight;

    public Integer getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getIs_main() {
        return is_main;
    }

    public String getWeight() {
        return weight;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
