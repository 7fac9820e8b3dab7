/*
 * Pairs a text label with an int value. The value reads 0 when never set, and the label reads
 * null.
 */
package com.solnenex.medicalonline.bean;

public class Area {

    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
