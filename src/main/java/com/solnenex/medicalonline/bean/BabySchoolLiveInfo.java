/*
 * Holds one live-session entry as plain fields, each with a getter and setter and no logic between
 * them. Every field maps by its own name, and an absent key leaves a number at 0 and a string at
 * null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class BabySchoolLiveInfo implements Serializable {

    /**
     * amount is a double, so a fractional price such as 9.9 is kept as sent.
     */
    private double amount;
    private int id;
    private String img;
    /**
     * is_bought, live_status and screen_status are ints, not booleans, so a JSON true or false in
     * these keys fails Gson parsing, and callers compare the numbers themselves.
     */
    private int is_bought;
    private int live_status;
    private String name;
    private String nickname;
    private int screen_status;

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_bought() {
        return is_bought;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_bought(int is_bought) {
        this.is_bought = is_bought;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }
}
