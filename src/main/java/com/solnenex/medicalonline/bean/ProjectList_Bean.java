/*
 * Holds a list of project entries behind two data levels, read as getData().getData(). Each entry
 * has an int id, an img string, a name, and two price strings, special_price and price. Prices
 * stay text throughout, so any comparison or arithmetic needs parsing by the caller.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ProjectList_Bean {

    /**
     * Null until setData is called; both this and the inner list must be checked before iterating.
     */
    private ProjectList_Bean.DataBeanX data;

    public ProjectList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(ProjectList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<ProjectList_Bean.DataBeanX.DataBean> data;

        public List<ProjectList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ProjectList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private String img;
            private String name;
            /**
             * Stored apart from price and never compared with it here; an empty or null value is
             * kept as given.
             */
            private String special_price;
            /**
             * A String, so a value like "199.00" keeps its formatting, but "199.00" and "199"
             * count as different values here.
             */
            private String price;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public String getPrice() {
                return price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSpecial_price(String special_price) {
                this.special_price = special_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
