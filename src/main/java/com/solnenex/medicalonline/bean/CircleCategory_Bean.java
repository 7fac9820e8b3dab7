/*
 * Wraps a list of circle categories under a data field; each entry keeps its id as a String,
 * unlike CircleCategoryInfo's int id.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class CircleCategory_Bean {

    private List<CircleCategory_Bean.DataBean> data;

    public List<CircleCategory_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<CircleCategory_Bean.DataBean> data) {
        this.data = data;
    }

    /**
     * There are no setters, so id and name can only be filled from inside the class or by
     * reflection.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
