/*
 * Stores two lists of strings and two single strings with no validation; getters return the stored
 * references and setters replace them, so a caller that edits a returned list edits this object
 * too.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and any field change
 * stops older serialized copies from reading back.
 */
public class FatMainUserInfo implements Serializable {

    private ArrayList<String> fatList;
    private ArrayList<String> weightList;
    private String fat_rate;
    private String weight;

    public ArrayList<String> getFatList() {
        return fatList;
    }

    public ArrayList<String> getWeightList() {
        return weightList;
    }

    public String getFat_rate() {
        return fat_rate;
    }

    public String getWeight() {
        return weight;
    }

    public void setFatList(ArrayList<String> fatList) {
        this.fatList = fatList;
    }

    public void setWeightList(ArrayList<String> weightList) {
        this.weightList = weightList;
    }

    public void setFat_rate(String fat_rate) {
        this.fat_rate = fat_rate;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
