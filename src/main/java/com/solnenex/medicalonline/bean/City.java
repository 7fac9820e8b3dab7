/*
 * Serializable label/value pair, so it can be put in an Intent or Bundle as a Serializable extra.
 * The value is an int that stays 0 if unset.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class City implements Serializable {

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
