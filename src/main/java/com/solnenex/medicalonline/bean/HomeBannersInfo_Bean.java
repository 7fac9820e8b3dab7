package com.solnenex.medicalonline.bean;

public class HomeBannersInfo_Bean {

    private ZzP392 type;
    private String link;
    private String id;
    private ZzP395 img;

    public ZzP392 getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public ZzP395 getImg() {
        return img;
    }

    public void setType(ZzP392 type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(ZzP395 img) {
        this.img = img;
    }
}
