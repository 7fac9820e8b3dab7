/*
 * Serializable holder for an order reference: its type and id as ints, its amount as a string and
 * a callback string, each stored and returned unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class OrderNoInfo implements Serializable {

    private int order_type;
    private int order_id;
    /**
     * Text, not a number, so it keeps whatever digits were set; parse it before doing arithmetic.
     */
    private String order_amount;
    private String callback;

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getCallback() {
        return callback;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
