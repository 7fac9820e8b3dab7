/*
 * Summary record holding the current weight and fat_rate, their diffs and targets as strings, a
 * summary, an int health_id, and three ArrayList<String> series for weight, fat rate and dates.
 * The class only stores these values; it computes no diffs and derives nothing from the series.
 * Code that reads the three lists by a shared index must check their sizes, since nothing here
 * keeps them equal.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class FatMainInfo {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int health_id;
    private String weight;
    private String fat_rate;
    private String summary;
    /**
     * The diffs are stored as given, not derived from weight or the targets, so they can disagree
     * with those fields.
     */
    private String weight_diff;
    private String fat_rate_diff;
    /**
     * Declared as ArrayList, so the setters accept only ArrayList instances, and the getters
     * return the stored object, not a copy.
     */
    private ArrayList<String> weight_list;
    private ArrayList<String> fat_rate_list;
    private ArrayList<String> date_list;
    private String target_weight;
    private String target_fat_rate;

    public int getHealth_id() {
        return health_id;
    }

    public String getWeight() {
        return weight;
    }

    public String getFat_rate() {
        return fat_rate;
    }

    public String getSummary() {
        return summary;
    }

    public String getWeight_diff() {
        return weight_diff;
    }

    public String getFat_rate_diff() {
        return fat_rate_diff;
    }

    public ArrayList<String> getWeight_list() {
        return weight_list;
    }

    public ArrayList<String> getFat_rate_list() {
        return fat_rate_list;
    }

    public ArrayList<String> getDate_list() {
        return date_list;
    }

    public String getTarget_weight() {
        return target_weight;
    }

    public String getTarget_fat_rate() {
        return target_fat_rate;
    }

    public void setHealth_id(int health_id) {
        this.health_id = health_id;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFat_rate(String fat_rate) {
        this.fat_rate = fat_rate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWeight_diff(String weight_diff) {
        this.weight_diff = weight_diff;
    }

    public void setFat_rate_diff(String fat_rate_diff) {
        this.fat_rate_diff = fat_rate_diff;
    }

    public void setWeight_list(ArrayList<String> weight_list) {
        this.weight_list = weight_list;
    }

    public void setFat_rate_list(ArrayList<String> fat_rate_list) {
        this.fat_rate_list = fat_rate_list;
    }

    public void setDate_list(ArrayList<String> date_list) {
        this.date_list = date_list;
    }

    public void setTarget_weight(String target_weight) {
        this.target_weight = target_weight;
    }

    public void setTarget_fat_rate(String target_fat_rate) {
        this.target_fat_rate = target_fat_rate;
    }
}
