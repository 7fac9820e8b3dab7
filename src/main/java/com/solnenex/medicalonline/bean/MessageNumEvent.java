package com.solnenex.medicalonline.bean;

public class MessageNumEvent {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
