/*
 * Wraps a list of strings; the list reference is stored and returned unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ArrayListInfo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
