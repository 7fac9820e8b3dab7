/*
 * Holds withdrawal settings: max, min and day limits, fee and notice as Strings, and only the fee
 * type as an int.
 */
package com.solnenex.medicalonline.bean;

public class WithdrawConditionInfo {

    /**
     * The limits are text. Compared as strings, "100" sorts before "20", so callers must parse
     * them before comparing amounts.
     */
    private String withdraw_max_limit;
    private String withdraw_min_limit;
    /**
     * Defaults to 0 when never set. The meaning of each value is not decided in this class.
     */
    private int withdraw_fee_type;
    /**
     * Text like the limits, so it needs parsing before any calculation.
     */
    private String withdraw_fee;
    private String withdraw_day_limit;
    private String withdraw_notice;

    public String getWithdraw_max_limit() {
        return withdraw_max_limit;
    }

    public String getWithdraw_min_limit() {
        return withdraw_min_limit;
    }

    public int getWithdraw_fee_type() {
        return withdraw_fee_type;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public String getWithdraw_day_limit() {
        return withdraw_day_limit;
    }

    public String getWithdraw_notice() {
        return withdraw_notice;
    }

    public void setWithdraw_max_limit(String withdraw_max_limit) {
        this.withdraw_max_limit = withdraw_max_limit;
    }

    public void setWithdraw_min_limit(String withdraw_min_limit) {
        this.withdraw_min_limit = withdraw_min_limit;
    }

    public void setWithdraw_fee_type(int withdraw_fee_type) {
        this.withdraw_fee_type = withdraw_fee_type;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public void setWithdraw_day_limit(String withdraw_day_limit) {
        this.withdraw_day_limit = withdraw_day_limit;
    }

    public void setWithdraw_notice(String withdraw_notice) {
        this.withdraw_notice = withdraw_notice;
    }
}
