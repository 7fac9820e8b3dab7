/*
 * Serializable department entry with an int id, a name and an icon string. Being Serializable lets
 * it be passed as an Intent extra, and DiagHomeInfo holds a list of these entries.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class DepartmentInfo implements Serializable {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
