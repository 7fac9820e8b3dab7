package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class DataTrendInfo {

    private ArrayList<String> weight_list;
    private ArrayList<String> fat_rate_list;
    private ArrayList<String> bmi_list;
    private ZzP368 date_list;
    private ZzP369 weight;
    private ZzP370 fat_rate;

    public ArrayList<String> getWeight_list() {
        return weight_list;
    }

    public ArrayList<String> getFat_rate_list() {
        return fat_rate_list;
    }

    public ArrayList<String> getBmi_list() {
        return bmi_list;
    }

    public ZzP368 getDate_list() {
        return date_list;
    }

    public ZzP369 getWeight() {
        return weight;
    }

    public ZzP370 getFat_rate() {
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

    public void setDate_list(ZzP368 date_list) {
        this.date_list = date_list;
    }

    public void setWeight(ZzP369 weight) {
        this.weight = weight;
    }

    public void setFat_rate(ZzP370 fat_rate) {
        this.fat_rate = fat_rate;
    }
}
