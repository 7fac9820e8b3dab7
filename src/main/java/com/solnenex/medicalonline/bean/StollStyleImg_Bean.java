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

        private ZzP608 image;
        private ZzP609 id;

        public ZzP608 getImage() {
            return image;
        }

        public ZzP609 getId() {
            return id;
        }

        public void setImage(ZzP608 image) {
            this.image = image;
        }

        public void setId(ZzP609 id) {
            this.id = id;
        }
    }
}
