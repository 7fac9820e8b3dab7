/*
 * Mutable, Serializable holder for the detail of one order: identifiers and timestamps as strings,
 * payment type and status values as ints, a note, and three nested beans for the order's maternity
 * matron contact, its manager and its hospital. Because the outer class implements Serializable,
 * each nested bean it holds implements it as well; Java serialization of an object graph fails
 * with NotSerializableException on any non-null field whose type does not. Accessors only store
 * and return fields.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it, and copies serialized under the old shape no longer read back.
 */
public class NannyOrderDetailInfo implements Serializable {

    private String order_no;
    private String created_at;
    private String payed_at;
    /**
     * A string, not a number: no arithmetic or rounding happens here, so any caller that sums or
     * compares amounts must parse it first.
     */
    private String order_amount;
    /**
     * Like status, refund_status and is_commented, this int reads 0 when never set.
     */
    private int payment_type;
    private int status;
    private int refund_status;
    private int is_commented;
    private String note;
    private NannyOrderDetailInfo.OrderMaternityMatronBean order_maternity_matron;
    private int id;
    private NannyOrderDetailInfo.ManagerBean manager;
    private NannyOrderDetailInfo.HospitalBean hospital;

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPayed_at() {
        return payed_at;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public String getNote() {
        return note;
    }

    public NannyOrderDetailInfo.OrderMaternityMatronBean getOrder_maternity_matron() {
        return order_maternity_matron;
    }

    public int getId() {
        return id;
    }

    public NannyOrderDetailInfo.ManagerBean getManager() {
        return manager;
    }

    public NannyOrderDetailInfo.HospitalBean getHospital() {
        return hospital;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder_maternity_matron(NannyOrderDetailInfo.OrderMaternityMatronBean order_maternity_matron) {
        this.order_maternity_matron = order_maternity_matron;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManager(NannyOrderDetailInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setHospital(NannyOrderDetailInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    /**
     * Must stay Serializable, or serializing a detail whose order_maternity_matron is set fails.
     */
    public static class OrderMaternityMatronBean implements Serializable {

        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    public static class ManagerBean implements Serializable {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Wraps a single hospital string; the field and the class share the name, so
     * getHospital().getHospital() reads the text.
     */
    public static class HospitalBean implements Serializable {

        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
