/*
 * Mutable pair of a category label and its int id; the label field is called category rather than
 * name.
 */
package com.solnenex.medicalonline.bean;

public class CourseCategoryInfo {

    private String category;
    private int id;

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }
}
