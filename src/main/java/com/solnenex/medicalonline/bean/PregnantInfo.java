/*
 * Holds a progress summary: content text, weight and height as strings, an int passed_week and a
 * float percent. No setter checks its input, so percent is not bounded here, and callers must
 * parse weight and height before any arithmetic.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PregnantInfo implements Serializable{

    private String content;
    private String weight;
    private String height;
    private int passed_week;
    /**
     * Unset, percent reads as 0.0, which cannot be told apart from a real zero.
     */
    private float percent;

    public String getContent() {
        return content;
    }

    public String getHeight() {
        return height;
    }

    public int getPassed_week() {
        return passed_week;
    }

    public float getPercent() {
        return percent;
    }

    public String getWeight() {
        return weight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPassed_week(int passed_week) {
        this.passed_week = passed_week;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
