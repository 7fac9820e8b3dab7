/*
 * Mutable holder for one service entry: an image string, a name, an int id and an int
 * order_service_count, each stored and returned unchanged by a plain getter and setter with no
 * checks.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyServiceInfo implements Serializable {

    private String image;
    private String name;
    /**
     * Reads 0 until set, and nothing here keeps it from being negative.
     */
    private int order_service_count;
    private int id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getOrder_service_count() {
        return order_service_count;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_service_count(int order_service_count) {
        this.order_service_count = order_service_count;
    }

    public void setId(int id) {
        this.id = id;
    }
}
