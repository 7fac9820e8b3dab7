package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class AttributeInfo implements Serializable {

    private ZzP154 id;
    private ZzP155 name;
    private String special_price;

    public ZzP154 getId() {
        return id;
    }

    public ZzP155 getName() {
        return name;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setId(ZzP154 id) {
        this.id = id;
    }

    public void setName(ZzP155 name) {
        this.name = name;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }
}
