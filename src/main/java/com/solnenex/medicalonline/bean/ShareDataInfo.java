/*
 * Groups a named list of ShareDataChildInfo entries; the list is stored and returned by reference
 * and stays null until setData is called.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ShareDataInfo {

    private List<ShareDataChildInfo> data;
    private String name;

    public List<ShareDataChildInfo> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<ShareDataChildInfo> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
