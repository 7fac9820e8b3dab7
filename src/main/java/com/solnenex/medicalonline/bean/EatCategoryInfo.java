/*
 * Flat record of a category's name, int id and image string; the id is primitive, so an id that
 * was never set reads as 0.
 */
package com.solnenex.medicalonline.bean;

public class EatCategoryInfo {

    private String name;
    private int id;
    private String image;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
