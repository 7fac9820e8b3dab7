package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyServiceInfo implements Serializable {

    private ZzP229 image;
    private String name;
    private ZzP231 order_service_count;
    private ZzP323 id;

    public ZzP229 getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ZzP231 getOrder_service_count() {
        return order_service_count;
    }

    public ZzP323 getId() {
        return id;
    }

    public void setImage(ZzP229 image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_service_count(ZzP231 order_service_count) {
        this.order_service_count = order_service_count;
    }

    public void setId(ZzP323 id) {
        this.id = id;
    }
}
