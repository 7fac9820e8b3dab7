/*
 * Holds a flat list of options, each an item_id, a name and an int star, and getData() returns the
 * same list reference that setData stored.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class QueuingCommentOption_Bean {

    private List<QueuingCommentOption_Bean.DataBean> data;

    public List<QueuingCommentOption_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<QueuingCommentOption_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, unlike the float star on project comments, so fractional values cannot be held;
         * no range is enforced.
         */
        private int star;
        private int item_id;
        private String name;

        public int getStar() {
            return star;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getName() {
            return name;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
