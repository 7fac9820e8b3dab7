/*
 * Mutable record for one calendar day: the date as three separate ints, plus a tip text, a color
 * string and a type string, all stored exactly as given.
 */
package com.solnenex.medicalonline.bean;

public class CalendarDay_Bean {

    private String tip;
    /**
     * No range or calendar check is made, so setMonth(13), or setDay(31) in a thirty-day month, is
     * kept unchanged; unset ints stay 0.
     */
    private int year;
    private int month;
    private int day;
    private String color;
    private String type;

    public String getTip() {
        return tip;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setType(String type) {
        this.type = type;
    }
}
