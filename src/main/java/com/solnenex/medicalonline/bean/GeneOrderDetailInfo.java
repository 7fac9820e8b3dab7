/*
 * Carries the detail of one order tied to a test record through gene_test_id: a name and mobile,
 * hospital and agent names as text, an amount, status codes, timestamps and a list of result
 * strings. It has every field of ForeignOrderDetailInfo, plus name, mobile, agent, gene_test_id
 * and results. The two types share no supertype, so code that handles both must be written for
 * each. All accessors are direct field reads and writes with no validation.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GeneOrderDetailInfo implements Serializable{

    private int order_id;
    private String order_no;
    private String name;
    private String payed_at;
    private String mobile;
    private int status;
    private String note;
    private int refund_status;
    private int payment_type;
    /**
     * A double amount; rounding for display or totals is left to callers.
     */
    private double order_amount;
    /**
     * Links this order to a test record by id, and an unset value holds 0, which a caller cannot
     * tell apart from a real id of 0.
     */
    private int gene_test_id;
    private int is_commented;
    /**
     * hospital and agent hold display text only; no id for either is kept in this class.
     */
    private String hospital;
    private String agent;
    private String created_at;

    /**
     * Null until setResults is called, so callers should check before iterating; getResults
     * returns this same list rather than a copy.
     */
    private ArrayList<String> results;

    public ArrayList<String> getResults() {
        return results;
    }

    public void setResults(ArrayList<String> results) {
        this.results = results;
    }

    public String getAgent() {
        return agent;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getGene_test_id() {
        return gene_test_id;
    }

    public String getHospital() {
        return hospital;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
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

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGene_test_id(int gene_test_id) {
        this.gene_test_id = gene_test_id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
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
