/*
 * Pairs an int id with a weight kept as a string; both are set and read with no conversion or
 * checks, and the id reads as 0 until set.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PregantingWeightInfo implements Serializable{

    private int id;
    private String pregnancy_weight;

    public int getId() {
        return id;
    }

    public String getPregnancy_weight() {
        return pregnancy_weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPregnancy_weight(String pregnancy_weight) {
        this.pregnancy_weight = pregnancy_weight;
    }
}
