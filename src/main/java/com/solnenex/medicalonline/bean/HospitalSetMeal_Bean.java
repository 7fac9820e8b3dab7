package com.solnenex.medicalonline.bean;

public class HospitalSetMeal_Bean {

    private ZzP601 id;
    private ZzP602 hospital_id;
    private ZzP603 img;
    private String name;
    private ZzP605 special_price;
    private ZzP606 price;
    private String hospital;

    public ZzP601 getId() {
        return id;
    }

    public ZzP602 getHospital_id() {
        return hospital_id;
    }

    public ZzP603 getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public ZzP605 getSpecial_price() {
        return special_price;
    }

    public ZzP606 getPrice() {
        return price;
    }

    public String getHospital() {
        return hospital;
    }

    public void setId(ZzP601 id) {
        this.id = id;
    }

    public void setHospital_id(ZzP602 hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setImg(ZzP603 img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecial_price(ZzP605 special_price) {
        this.special_price = special_price;
    }

    public void setPrice(ZzP606 price) {
        this.price = price;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
