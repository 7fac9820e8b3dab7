package com.solnenex.medicalonline.bean;

public class BannersInfo {

    private String image;
    private ZzP512 type;
    private String link;
    private ZzP514 id;

    public String getImage() {
        return image;
    }

    public ZzP512 getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public ZzP514 getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(ZzP512 type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setId(ZzP514 id) {
        this.id = id;
    }
}
