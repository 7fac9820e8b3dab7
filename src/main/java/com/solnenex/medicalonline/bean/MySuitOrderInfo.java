/*
 * Holds a single order with the same id, status, comment and refund fields as a row of the paged
 * suit list, but with its own nested hospital type and an order_goods object where that row has a
 * combo. Values are set and read through plain accessors that store references as given, with no
 * checks or conversions. The nested classes are Serializable, so the whole object can pass through
 * Java serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MySuitOrderInfo implements Serializable {

    private int id;
    private int doctor_id;
    private int manager_id;
    private int hospital_id;
    /**
     * The numeric status and the status_name text below are independent; nothing keeps them
     * consistent, and an int that is never set reads 0.
     */
    private int status;
    private int is_commented;
    private int refund_status;
    private String status_name;
    /**
     * Kept as the raw text given, with no parsing.
     */
    private String created_at;
    private HospitalBean hospital;
    private OrderGoodsBean order_goods;

    public int getId() {
        return id;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getManager_id() {
        return manager_id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public OrderGoodsBean getOrder_goods() {
        return order_goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setManager_id(int manager_id) {
        this.manager_id = manager_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setOrder_goods(OrderGoodsBean order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * This order's own hospital shape with id, name and hotline; it is not the same type as the
     * hospital classes in MySuitList_Bean, so values move between them only by copying field by
     * field.
     */
    public static class HospitalBean implements Serializable {

        private int id;
        private String hospital;
        private String hotline;

        public int getId() {
            return id;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHotline() {
            return hotline;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }
    }

    /**
     * Goods name, image reference and order id of the ordered item; its order_id is stored
     * independently of the outer id, and nothing checks that they agree.
     */
    public static class OrderGoodsBean implements Serializable {

        private String goods;
        private String img;
        private int order_id;

        public String getGoods() {
            return goods;
        }

        public String getImg() {
            return img;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
