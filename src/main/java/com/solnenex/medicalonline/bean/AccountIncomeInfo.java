package com.solnenex.medicalonline.bean;

public class AccountIncomeInfo {

    private int order_type;
    private int order_id;
    private int status;
    private int screen_status;
    private String title;
    private String created_at;
    private String refund_no;
    private String amount;
    private String other_type;
    private int other_id;

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getStatus() {
        return status;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getOther_type() {
        return other_type;
    }

    public int getOther_id() {
        return other_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setOther_id(int other_id) {
        this.other_id = other_id;
    }
}
