/*
 * Serializable holder of a nickname and an image string, both stored as given.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class WithdrawAccountInfo implements Serializable {

    private String nickname;
    private String image;

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
