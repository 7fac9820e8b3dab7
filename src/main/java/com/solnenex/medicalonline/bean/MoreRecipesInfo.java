/*
 * Pairs an int last_page with a list of RecipesInfo items. The list is stored and returned by
 * reference, not copied, and last_page reads 0 when never set.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MoreRecipesInfo {

    private int last_page;
    private List<RecipesInfo> data;

    public int getLast_page() {
        return last_page;
    }

    public List<RecipesInfo> getData() {
        return data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<RecipesInfo> data) {
        this.data = data;
    }
}
