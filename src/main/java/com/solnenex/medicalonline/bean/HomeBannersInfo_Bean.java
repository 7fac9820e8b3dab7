/*
 * Holds a type string, a link string, an int id and an img string; nothing here checks type
 * against link, so the caller decides how the two are used together.
 */
package com.solnenex.medicalonline.bean;

public class HomeBannersInfo_Bean {

    private String type;
    private String link;
    private int id;
    private String img;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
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

    public void setImg(String img) {
        this.img = img;
    }
}
