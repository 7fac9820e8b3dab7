/*
 * Describes one item's detail as an outer wrapper around a DataBean. The DataBean holds prices,
 * images, descriptive text, stock, a share link and a list of ReportsBean lines. DataBean and
 * ReportsBean implement Serializable while the outer class does not, so only the inner DataBean
 * can be serialized on its own. None of the classes hold logic: setters store references as given
 * and getters return them, so unset object fields stay null and unset ints read 0.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuitDetail_Bean {

    /**
     * The outer wrapper is not Serializable, so code that needs to serialize must extract the
     * DataBean first.
     */
    private SuitDetail_Bean.DataBean data;

    public SuitDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(SuitDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int charge_channel_id;
        private int id;
        /**
         * images and info are declared as ArrayList, which is Serializable. reports is a plain
         * List, so whether it serializes depends on the instance assigned to it.
         */
        private ArrayList<String> images;
        /**
         * special_price and price are both text; no rule here says which one applies or which is
         * lower, and either may be null.
         */
        private String special_price;
        private String price;
        private int order_type;
        private String name;
        private String info_content;
        private List<SuitDetail_Bean.DataBean.ReportsBean> reports;
        private ArrayList<String> info;
        /**
         * reports_count is stored separately from the reports list and is never compared with its
         * size, so the two can disagree.
         */
        private int reports_count;
        private int kind_type;
        /**
         * stock is a plain int with no lower bound enforced, and 0 is also its value when the
         * field was never set.
         */
        private int stock;
        private String share_url;
        /**
         * img is a single image string kept apart from the images list, and nothing links the two.
         */
        private String img;
        /**
         * his_id and charge_channel_id are ints carried exactly as given, with no lookup or check
         * here.
         */
        private int his_id;

        public int getCharge_channel_id() {
            return charge_channel_id;
        }

        public int getId() {
            return id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public String getPrice() {
            return price;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getName() {
            return name;
        }

        public String getInfo_content() {
            return info_content;
        }

        public List<SuitDetail_Bean.DataBean.ReportsBean> getReports() {
            return reports;
        }

        public ArrayList<String> getInfo() {
            return info;
        }

        public int getReports_count() {
            return reports_count;
        }

        public int getKind_type() {
            return kind_type;
        }

        public int getStock() {
            return stock;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getImg() {
            return img;
        }

        public int getHis_id() {
            return his_id;
        }

        public void setCharge_channel_id(int charge_channel_id) {
            this.charge_channel_id = charge_channel_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInfo_content(String info_content) {
            this.info_content = info_content;
        }

        public void setReports(List<SuitDetail_Bean.DataBean.ReportsBean> reports) {
            this.reports = reports;
        }

        public void setInfo(ArrayList<String> info) {
            this.info = info;
        }

        public void setReports_count(int reports_count) {
            this.reports_count = reports_count;
        }

        public void setKind_type(int kind_type) {
            this.kind_type = kind_type;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setHis_id(int his_id) {
            this.his_id = his_id;
        }

        /**
         * Each report line keeps its name, number and both prices as Strings. A price of "15.00"
         * must therefore be parsed to a number before any arithmetic, and parsing fails on null or
         * non-numeric text.
         */
        public static class ReportsBean implements Serializable {

            private String name;
            private String number;
            private String price;
            private String special_price;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecial_price(String special_price) {
                this.special_price = special_price;
            }
        }
    }
}
