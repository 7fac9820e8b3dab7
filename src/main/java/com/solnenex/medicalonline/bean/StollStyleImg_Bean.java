/*
 * Wraps an ArrayList of DataBean entries, each pairing an image string with an int id.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class StollStyleImg_Bean {

    private ArrayList<StollStyleImg_Bean.DataBean> data;

    public ArrayList<StollStyleImg_Bean.DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<StollStyleImg_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The image text is stored as given, and the id defaults to 0 when it was never set.
         */
        private String image;
        private int id;

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
