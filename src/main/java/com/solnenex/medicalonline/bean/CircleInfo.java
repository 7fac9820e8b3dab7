/*
 * Holds one page of HotTopicInfo items with the paging counters that came with it; getters and
 * setters store and return values unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class CircleInfo implements Serializable {
    private int current_page;
    private List<HotTopicInfo> data;
    /**
     * last_page is stored, not derived: with total 45 and per_page 10, nothing here computes 5,
     * and no check keeps current_page at or below last_page.
     */
    private int last_page;
    private int per_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<HotTopicInfo> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<HotTopicInfo> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
