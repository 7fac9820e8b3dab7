/*
 * Mutable id, name and image triple for one content entry, with no validation; the id stays 0
 * until set.
 */
package com.solnenex.medicalonline.bean;

public class CmsInfo {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
