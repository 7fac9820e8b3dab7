package com.solnenex.medicalonline.bean;

public class BabyExperiencesInfo {

    private ZzP485 image;
    private String title;
    private ZzP487 viewed_times;
    private ZzP488 id;

    public ZzP485 getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public ZzP487 getViewed_times() {
        return viewed_times;
    }

    public ZzP488 getId() {
        return id;
    }

    public void setImage(ZzP485 image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewed_times(ZzP487 viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setId(ZzP488 id) {
        this.id = id;
    }
}
