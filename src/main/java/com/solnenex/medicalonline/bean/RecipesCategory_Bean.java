/*
 * Holds a flat list of categories, each an int id with a name.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class RecipesCategory_Bean {

    /**
     * Null until setData is called; getData() returns that same list, not a copy.
     */
    private List<RecipesCategory_Bean.DataBean> data;

    public List<RecipesCategory_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<RecipesCategory_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
