package com.solnenex.medicalonline.bean;

public class DiseaseInfo {

    private ZzP1302 show_name;
    private ZzP1303 price;

    public ZzP1302 getShow_name() {
        return show_name;
    }

    public ZzP1303 getPrice() {
        return price;
    }

    public void setShow_name(ZzP1302 show_name) {
        this.show_name = show_name;
    }

    public void setPrice(ZzP1303 price) {
        this.price = price;
    }
}
