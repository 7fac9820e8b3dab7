/*
 * Serializable pair of a display name and a price; the price stays as text, so any arithmetic on
 * it needs parsing first.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class DiseaseInfo implements Serializable {

    private String show_name;
    private String price;

    public String getShow_name() {
        return show_name;
    }

    public String getPrice() {
        return price;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
