package com.solnenex.medicalonline.bean;

public class HardwareInfo {

    private String name;
    private ZzP527 img;
    private Integer id;

    public String getName() {
        return name;
    }

    public ZzP527 getImg() {
        return img;
    }

    public Integer getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(ZzP527 img) {
        this.img = img;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
