/*
 * Mutable holder for one banner entry: an image, a type string, a link and a numeric id. Each
 * value is read and written only through its own getter and setter, with no checking.
 */
package com.solnenex.medicalonline.bean;

public class BannersInfo {

    private String image;
    private String type;
    private String link;
    private int id;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setId(int id) {
        this.id = id;
    }
}
