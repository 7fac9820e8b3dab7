/*
 * Holds one order's payment, type and status details together with a nested MyWatsonInfo case
 * record, so callers reach the case, its order and that order's refund through
 * getComm_case().getOrder().getRefund(). Each link in that chain is an independent field that
 * stays null until set, so every step needs a null check. All fields are plain accessor-backed
 * values with no validation or conversion.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyWatsonDetailInfo implements Serializable {

    private int id;
    private String order_no;
    /**
     * The amount is kept as a string, so parse it before any arithmetic; an amount that is never
     * set is null rather than 0.
     */
    private String order_amount;
    /**
     * payment_type/payment_name, order_type/order_type_name and status/status_name are
     * code-and-text pairs stored separately; setting one never updates its partner.
     */
    private int payment_type;
    private String payment_name;
    private int order_type;
    private String order_type_name;
    private int status;
    private String status_name;
    private String note;
    private String created_at;
    /**
     * This int is separate from the refund object reachable through comm_case's order; nothing
     * here keeps the two in step.
     */
    private int refund_status;
    private MyWatsonInfo comm_case;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getNote() {
        return note;
    }

    public String getCreated_at() {
        return created_at;
    }

    public MyWatsonInfo getComm_case() {
        return comm_case;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setComm_case(MyWatsonInfo comm_case) {
        this.comm_case = comm_case;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }
}
