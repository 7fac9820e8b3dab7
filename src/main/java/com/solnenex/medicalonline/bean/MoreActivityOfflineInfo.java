/*
 * Pairs an int last_page with a list of ActivityOfflineInfo items. getData returns the stored list
 * itself, so changes made through it alter this object, and last_page reads 0 if never set.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MoreActivityOfflineInfo {

    private int last_page;
    private List<ActivityOfflineInfo> data;

    public int getLast_page() {
        return last_page;
    }

    public List<ActivityOfflineInfo> getData() {
        return data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<ActivityOfflineInfo> data) {
        this.data = data;
    }
}
