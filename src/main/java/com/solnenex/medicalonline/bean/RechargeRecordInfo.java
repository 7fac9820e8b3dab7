/*
 * Holds one balance record that may be either a recharge or a withdrawal. The same fields carry
 * amount, time, status, payment method and note, with recharge_no and withdraw_no kept as separate
 * reference fields. It only stores and returns values. oauth nests a WithdrawAccountInfo, which
 * must also be serializable for Java serialization of this object to succeed.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class RechargeRecordInfo implements Serializable {

    /**
     * Kept as text, so no rounding happens; arithmetic needs a parse first.
     */
    private String amount;//充值或提现金额
    private String created_at;//充值或提现时间
    private int id;
    private String note;//备注
    private WithdrawAccountInfo oauth;
    /**
     * Like status and status_name, the code and payment_type_name are stored independently, and
     * setting one does not refresh the other.
     */
    private int payment_type;//支付方式
    private String payment_type_name;//支付方式名称
    /**
     * Each reference number has its own field and reads null when unset; nothing here decides
     * which kind of record this is.
     */
    private String recharge_no;//充值单号
    private int status;//状态
    private String status_name;//状态名称
    private String withdraw_no;//提现单号

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public WithdrawAccountInfo getOauth() {
        return oauth;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getPayment_type_name() {
        return payment_type_name;
    }

    public String getRecharge_no() {
        return recharge_no;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getWithdraw_no() {
        return withdraw_no;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOauth(WithdrawAccountInfo oauth) {
        this.oauth = oauth;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setPayment_type_name(String payment_type_name) {
        this.payment_type_name = payment_type_name;
    }

    public void setRecharge_no(String recharge_no) {
        this.recharge_no = recharge_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setWithdraw_no(String withdraw_no) {
        this.withdraw_no = withdraw_no;
    }
}
