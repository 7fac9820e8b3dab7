/*
 * Holds a single int remainTime that reads 0 until its setter is called.
 */
package com.solnenex.medicalonline.bean;

public class HxServerTime {

    private int remainTime;

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
