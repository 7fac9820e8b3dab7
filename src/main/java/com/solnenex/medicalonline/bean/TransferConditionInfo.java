/*
 * Holds the day limit, fee, fee type and minimum and maximum limits for a transfer as plain fields
 * with getters and setters. The limits and the fee are strings, so the caller parses them before
 * comparing or computing with them.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class TransferConditionInfo implements Serializable{

    /**
     * Kept as a string, not an int, so a value such as "30" must be parsed before any day
     * arithmetic.
     */
    private String transfer_day_limit;//最多转让天数
    /**
     * The fee is text and its type an int; nothing in this class links the two or checks the fee
     * against the type.
     */
    private String transfer_fee;//手续费
    private int transfer_fee_type;
    /**
     * The min and max limits are independent strings with no check that min is at most max, and
     * comparing them as strings orders "100" before "20", so parse both as numbers first.
     */
    private String transfer_max_limit;
    private String transfer_min_limit;

    public String getTransfer_day_limit() {
        return transfer_day_limit;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public int getTransfer_fee_type() {
        return transfer_fee_type;
    }

    public String getTransfer_max_limit() {
        return transfer_max_limit;
    }

    public String getTransfer_min_limit() {
        return transfer_min_limit;
    }

    public void setTransfer_day_limit(String transfer_day_limit) {
        this.transfer_day_limit = transfer_day_limit;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public void setTransfer_fee_type(int transfer_fee_type) {
        this.transfer_fee_type = transfer_fee_type;
    }

    public void setTransfer_max_limit(String transfer_max_limit) {
        this.transfer_max_limit = transfer_max_limit;
    }

    public void setTransfer_min_limit(String transfer_min_limit) {
        this.transfer_min_limit = transfer_min_limit;
    }
}
