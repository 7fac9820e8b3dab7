package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class DepartmentInfo implements Serializable {

    private int id;
    private String name;
    private ZzP403 icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ZzP403 getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(ZzP403 icon) {
        this.icon = icon;
    }
}
