/*
 * Carries one order's details as flat fields: ids, an order number, an amount, status codes and
 * timestamp strings kept as text. Each accessor reads or writes one field with no checks, so codes
 * such as status or refund_status are stored as given, and the code that reads them decides what
 * they mean.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ForeignOrderDetailInfo implements Serializable{

    private int order_id;
    private String order_no;
    /**
     * payed_at and created_at are plain strings; no date parsing or validation happens here.
     */
    private String payed_at;
    private int status;
    private String note;
    private int refund_status;
    /**
     * payment_type, status and refund_status are bare int codes with no range check, and an int
     * field that was never set holds Java's default 0.
     */
    private int payment_type;
    /**
     * A double, so sums of amounts can carry binary rounding error; round or format before display
     * or comparison.
     */
    private double order_amount;
    private int is_commented;
    private String hospital;
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getHospital() {
        return hospital;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public String getNote() {
        return note;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPayed_at() {
        return payed_at;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
