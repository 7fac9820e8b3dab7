package com.solnenex.medicalonline.bean;

public class PreKnoSecondInfo {

    private String title;
    private ZzP410 id;

    public String getTitle() {
        return title;
    }

    public ZzP410 getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(ZzP410 id) {
        this.id = id;
    }
}
