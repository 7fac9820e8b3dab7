package com.solnenex.medicalonline.bean;

public class BannersInfo {

    private String image;
    private int type;
    private String link;
    private int id;

    public String getImage() {
        return image;
    }

    public int getType() {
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

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setId(int id) {
        this.id = id;
    }
}
