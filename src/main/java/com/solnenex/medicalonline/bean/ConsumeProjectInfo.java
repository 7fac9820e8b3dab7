/*
 * Holds one consumption line item: amount, department, detail number, name, payment type and two
 * status strings, linked to its parent through consume_id. It is a plain mutable record with
 * direct getters and setters and no validation.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ConsumeProjectInfo implements Serializable{

    /**
     * The amount is text, so any sum or comparison needs the caller to parse it, and a malformed
     * value only fails at that point.
     */
    private String amount;
    private int consume_id;
    private String created_at;
    private String department_name;
    private String detail_no;
    private int id;
    private String name;
    /**
     * Here payment_type is a String, while the order bean stores payment_type as an int, so values
     * cannot be compared between the two without a conversion.
     */
    private String payment_type;
    /**
     * record_status and status are two separate strings; neither is derived from the other.
     */
    private String record_status;
    private String status;
    private String updated_at;

    public String getAmount() {
        return amount;
    }

    public int getConsume_id() {
        return consume_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDetail_no() {
        return detail_no;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getRecord_status() {
        return record_status;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsume_id(int consume_id) {
        this.consume_id = consume_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setDetail_no(String detail_no) {
        this.detail_no = detail_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setRecord_status(String record_status) {
        this.record_status = record_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
