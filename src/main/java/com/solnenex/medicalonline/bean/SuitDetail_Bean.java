package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuitDetail_Bean {

    private SuitDetail_Bean.DataBean data;

    public SuitDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(SuitDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private ZzP750 charge_channel_id;
        private ZzP751 id;
        private ArrayList<String> images;
        private String special_price;
        private ZzP754 price;
        private int order_type;
        private String name;
        private ZzP757 info_content;
        private List<SuitDetail_Bean.DataBean.ReportsBean> reports;
        private ArrayList<String> info;
        private ZzP760 reports_count;
        private ZzP761 kind_type;
        private ZzP762 stock;
        private String share_url;
        private ZzP764 img;
        private ZzP765 his_id;

        public ZzP750 getCharge_channel_id() {
            return charge_channel_id;
        }

        public ZzP751 getId() {
            return id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public ZzP754 getPrice() {
            return price;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getName() {
            return name;
        }

        public ZzP757 getInfo_content() {
            return info_content;
        }

        public List<SuitDetail_Bean.DataBean.ReportsBean> getReports() {
            return reports;
        }

        public ArrayList<String> getInfo() {
            return info;
        }

        public ZzP760 getReports_count() {
            return reports_count;
        }

        public ZzP761 getKind_type() {
            return kind_type;
        }

        public ZzP762 getStock() {
            return stock;
        }

        public String getShare_url() {
            return share_url;
        }

        public ZzP764 getImg() {
            return img;
        }

        public ZzP765 getHis_id() {
            return his_id;
        }

        public void setCharge_channel_id(ZzP750 charge_channel_id) {
            this.charge_channel_id = charge_channel_id;
        }

        public void setId(ZzP751 id) {
            this.id = id;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public void setPrice(ZzP754 price) {
            this.price = price;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInfo_content(ZzP757 info_content) {
            this.info_content = info_content;
        }

        public void setReports(List<SuitDetail_Bean.DataBean.ReportsBean> reports) {
            this.reports = reports;
        }

        public void setInfo(ArrayList<String> info) {
            this.info = info;
        }

        public void setReports_count(ZzP760 reports_count) {
            this.reports_count = reports_count;
        }

        public void setKind_type(ZzP761 kind_type) {
            this.kind_type = kind_type;
        }

        public void setStock(ZzP762 stock) {
            this.stock = stock;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setImg(ZzP764 img) {
            this.img = img;
        }

        public void setHis_id(ZzP765 his_id) {
            this.his_id = his_id;
        }

        public static class ReportsBean {

            private String name;
            private ZzP998 number;
            private String price;
            private String special_price;

            public String getName() {
                return name;
            }

            public ZzP998 getNumber() {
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

            public void setNumber(ZzP998 number) {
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
