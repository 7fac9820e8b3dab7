/*
 * Serializable pair of a String price and an int id; the price is kept as text, so any numeric use
 * needs a parse by the caller.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ExpertServicesInfo implements Serializable {

    private String price;
    private int id;

    public String getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }
}
