/*
 * Holds one order review with text, author details, an image list and a rating. It is a plain
 * mutable record with direct getters and setters.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentOrderInfo implements Serializable{

    private String avatar;
    private String content;
    private String created_at;
    /**
     * setImages stores the caller's ArrayList and getImages returns that same list, so changes on
     * either side are shared; it is null until set.
     */
    private ArrayList<String> images;
    private String nickname;
    /**
     * A float that defaults to 0, with no range check, so any value, including negatives or NaN,
     * is accepted.
     */
    private float star;


    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public float getStar() {
        return star;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
