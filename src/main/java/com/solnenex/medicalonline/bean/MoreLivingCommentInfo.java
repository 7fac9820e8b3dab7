/*
 * Pairs an int last_page with a list of LivingCommentInfo items. getData returns the same list
 * setData received, and last_page reads 0 until it is assigned.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MoreLivingCommentInfo {

    private int last_page;
    private List<LivingCommentInfo> data;

    public int getLast_page() {
        return last_page;
    }

    public List<LivingCommentInfo> getData() {
        return data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<LivingCommentInfo> data) {
        this.data = data;
    }
}
