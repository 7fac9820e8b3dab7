/*
 * Holds one scan record: an id, pregnancy and creation dates as strings, a sort value, and a list
 * of UltrasoundProInfo entries, each field reached through a plain getter and setter.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class UltrasoundInfo implements Serializable {

    private int id;
    private String pregnancy_date;
    private String created_at;
    /**
     * Null rather than empty when never set; the list reference is shared with whoever set it.
     */
    private List<UltrasoundProInfo> products;
    /**
     * sort is a String, so ordering records by it lexically puts "10" before "9" unless the caller
     * parses it as a number.
     */
    private String sort;

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getPregnancy_date() {
        return pregnancy_date;
    }

    public List<UltrasoundProInfo> getProducts() {
        return products;
    }

    public String getSort() {
        return sort;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPregnancy_date(String pregnancy_date) {
        this.pregnancy_date = pregnancy_date;
    }

    public void setProducts(List<UltrasoundProInfo> products) {
        this.products = products;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
