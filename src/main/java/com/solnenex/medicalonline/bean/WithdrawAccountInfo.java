package com.solnenex.medicalonline.bean;

public class WithdrawAccountInfo {

    private String nickname;
    private ZzP1307 image;

    public String getNickname() {
        return nickname;
    }

    public ZzP1307 getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setImage(ZzP1307 image) {
        this.image = image;
    }
}
