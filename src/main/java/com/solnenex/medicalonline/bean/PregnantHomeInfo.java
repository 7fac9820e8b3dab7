/*
 * Carries a home summary: text content, a weight string and two day counts as ints. Getters and
 * setters pass values through untouched, so nothing here ties pregnancy_days to
 * distance_expected_days or keeps either non-negative. Unset counts read as 0 and unset strings as
 * null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PregnantHomeInfo implements Serializable{

    private String content;
    private int pregnancy_days;
    private int distance_expected_days;
    private String weight;

    public String getContent() {
        return content;
    }

    public int getDistance_expected_days() {
        return distance_expected_days;
    }

    public int getPregnancy_days() {
        return pregnancy_days;
    }

    public String getWeight() {
        return weight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance_expected_days(int distance_expected_days) {
        this.distance_expected_days = distance_expected_days;
    }

    public void setPregnancy_days(int pregnancy_days) {
        this.pregnancy_days = pregnancy_days;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
