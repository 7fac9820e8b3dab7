/*
 * Holds an order's id, its numeric status with the display text, and a nested refund object that
 * is null until set; MyWatsonInfo.getOrder() returns this type.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyWatsonOrderInfo implements Serializable {

    private int id;
    private int status;
    private String status_name;
    private RefundInfo refund;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public RefundInfo getRefund() {
        return refund;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setRefund(RefundInfo refund) {
        this.refund = refund;
    }
}
