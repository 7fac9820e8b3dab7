package com.solnenex.medicalonline.bean;

public class CmsInfo {

    private ZzP102 id;
    private String name;
    private ZzP137 image;

    public ZzP102 getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ZzP137 getImage() {
        return image;
    }

    public void setId(ZzP102 id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(ZzP137 image) {
        this.image = image;
    }
}
