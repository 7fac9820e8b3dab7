/*
 * Mutable pair of a category name and its int id; the id stays 0 until setId is called.
 */
package com.solnenex.medicalonline.bean;

public class CircleCategoryInfo {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
