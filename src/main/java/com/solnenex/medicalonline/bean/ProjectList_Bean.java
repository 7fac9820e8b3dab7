package com.solnenex.medicalonline.bean;

import java.util.List;

public class ProjectList_Bean {

    private ProjectList_Bean.DataBean data;

    public ProjectList_Bean.DataBean getData() {
        return data;
    }

    public void setData(ProjectList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP939 id;
            private ZzP940 img;
            private ZzP941 name;
            private ZzP942 special_price;
            private ZzP943 price;

            public ZzP939 getId() {
                return id;
            }

            public ZzP940 getImg() {
                return img;
            }

            public ZzP941 getName() {
                return name;
            }

            public ZzP942 getSpecial_price() {
                return special_price;
            }

            public ZzP943 getPrice() {
                return price;
            }

            public void setId(ZzP939 id) {
                this.id = id;
            }

            public void setImg(ZzP940 img) {
                this.img = img;
            }

            public void setName(ZzP941 name) {
                this.name = name;
            }

            public void setSpecial_price(ZzP942 special_price) {
                this.special_price = special_price;
            }

            public void setPrice(ZzP943 price) {
                this.price = price;
            }
        }
    }

    public static class DataBean {

        private List<ProjectList_Bean.DataBeanX.DataBean> data;

        public List<ProjectList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ProjectList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
