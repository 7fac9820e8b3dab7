/*
 * Holds trend series as four string lists, for weight, fat rate, BMI and dates, plus single weight
 * and fat-rate values kept outside the lists.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class DataTrendInfo {

    /**
     * Nothing ties the four list lengths together. Code that reads them in step by index must
     * check every size, or reading index i past the end of a shorter list throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> weight_list;
    private ArrayList<String> fat_rate_list;
    private ArrayList<String> bmi_list;
    private ArrayList<String> date_list;
    /**
     * These numbers are Strings and are never parsed here.
     */
    private String weight;
    private String fat_rate;

    public ArrayList<String> getWeight_list() {
        return weight_list;
    }

    public ArrayList<String> getFat_rate_list() {
        return fat_rate_list;
    }

    public ArrayList<String> getBmi_list() {
        return bmi_list;
    }

    public ArrayList<String> getDate_list() {
        return date_list;
    }

    public String getWeight() {
        return weight;
    }

    public String getFat_rate() {
        return fat_rate;
    }

    public void setWeight_list(ArrayList<String> weight_list) {
        this.weight_list = weight_list;
    }

    public void setFat_rate_list(ArrayList<String> fat_rate_list) {
        this.fat_rate_list = fat_rate_list;
    }

    public void setBmi_list(ArrayList<String> bmi_list) {
        this.bmi_list = bmi_list;
    }

    public void setDate_list(ArrayList<String> date_list) {
        this.date_list = date_list;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFat_rate(String fat_rate) {
        this.fat_rate = fat_rate;
    }
}
