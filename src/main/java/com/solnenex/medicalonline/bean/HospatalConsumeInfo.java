/*
 * Holds one consumption record: an amount, a consume number, a creation time, user and hospital
 * names and a mobile number, all as text apart from the int id, which the class only stores and
 * returns, with no parsing or validation.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class HospatalConsumeInfo implements Serializable{

    /**
     * A String, unlike the double order_amount of the order classes, so it must be parsed before
     * it can be summed or compared.
     */
    private String amount;
    private String created_at;
    private String user;
    private String consume_no;
    private int id;
    private String hospital;
    /**
     * Kept as text, so leading zeros or a plus sign survive exactly as given.
     */
    private String mobile;

    public String getAmount() {
        return amount;
    }

    public String getConsume_no() {
        return consume_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHospital() {
        return hospital;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser() {
        return user;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsume_no(String consume_no) {
        this.consume_no = consume_no;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
