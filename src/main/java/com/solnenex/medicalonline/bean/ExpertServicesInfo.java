package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ExpertServicesInfo implements Serializable {

    private String price;
    private ZzP433 id;

    public String getPrice() {
        return price;
    }

    public ZzP433 getId() {
        return id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(ZzP433 id) {
        this.id = id;
    }
}
