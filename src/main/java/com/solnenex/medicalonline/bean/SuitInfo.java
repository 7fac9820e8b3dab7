package com.solnenex.medicalonline.bean;

public class SuitInfo {

    private int is_combo;
    private ZzP100 id;
    private ZzP119 img;
    private String name;
    private ZzP121 special_price;
    private ZzP122 price;
    private String hospital;
    private ZzP274 hospital_id;
    private int order_type;

    public int getIs_combo() {
        return is_combo;
    }

    public ZzP100 getId() {
        return id;
    }

    public ZzP119 getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public ZzP121 getSpecial_price() {
        return special_price;
    }

    public ZzP122 getPrice() {
        return price;
    }

    public String getHospital() {
        return hospital;
    }

    public ZzP274 getHospital_id() {
        return hospital_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setIs_combo(int is_combo) {
        this.is_combo = is_combo;
    }

    public void setId(ZzP100 id) {
        this.id = id;
    }

    public void setImg(ZzP119 img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecial_price(ZzP121 special_price) {
        this.special_price = special_price;
    }

    public void setPrice(ZzP122 price) {
        this.price = price;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(ZzP274 hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
