package com.solnenex.medicalonline.bean;

public class RecipesInfo {

    private String title;
    private ZzP438 id;
    private ZzP439 image;
    private ZzP440 viewed_times;

    public String getTitle() {
        return title;
    }

    public ZzP438 getId() {
        return id;
    }

    public ZzP439 getImage() {
        return image;
    }

    public ZzP440 getViewed_times() {
        return viewed_times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(ZzP438 id) {
        this.id = id;
    }

    public void setImage(ZzP439 image) {
        this.image = image;
    }

    public void setViewed_times(ZzP440 viewed_times) {
        this.viewed_times = viewed_times;
    }
}
