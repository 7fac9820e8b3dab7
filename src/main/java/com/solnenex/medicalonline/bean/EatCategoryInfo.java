package com.solnenex.medicalonline.bean;

public class EatCategoryInfo {

    private String name;
    private ZzP478 id;
    private ZzP479 image;

    public String getName() {
        return name;
    }

    public ZzP478 getId() {
        return id;
    }

    public ZzP479 getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(ZzP478 id) {
        this.id = id;
    }

    public void setImage(ZzP479 image) {
        this.image = image;
    }
}
