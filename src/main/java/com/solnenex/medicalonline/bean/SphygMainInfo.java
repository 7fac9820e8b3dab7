/*
 * Holds one PressureInfo alongside four separate String lists (systolic, diastolic, heart_rate and
 * date), with setters that store each list reference as given.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class SphygMainInfo {

    private PressureInfo pressure;
    /**
     * Nothing checks that the four lists have matching lengths, so code that reads index i from
     * each must confirm that every list has at least i+1 entries. The values are Strings and need
     * parsing before use as numbers.
     */
    private ArrayList<String> systolic;
    private ArrayList<String> diastolic;
    private ArrayList<String> heart_rate;
    private ArrayList<String> date;

    public PressureInfo getPressure() {
        return pressure;
    }

    public ArrayList<String> getSystolic() {
        return systolic;
    }

    public ArrayList<String> getDiastolic() {
        return diastolic;
    }

    public ArrayList<String> getHeart_rate() {
        return heart_rate;
    }

    public ArrayList<String> getDate() {
        return date;
    }

    public void setPressure(PressureInfo pressure) {
        this.pressure = pressure;
    }

    public void setSystolic(ArrayList<String> systolic) {
        this.systolic = systolic;
    }

    public void setDiastolic(ArrayList<String> diastolic) {
        this.diastolic = diastolic;
    }

    public void setHeart_rate(ArrayList<String> heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setDate(ArrayList<String> date) {
        this.date = date;
    }
}
