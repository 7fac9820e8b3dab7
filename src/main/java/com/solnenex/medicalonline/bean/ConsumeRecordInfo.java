/*
 * Holds one consumption record: order number, amount, payment time, type, a title and a course_id.
 * It is a plain mutable record with direct getters and setters. The int fields default to 0 and
 * the strings to null when unset.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ConsumeRecordInfo implements Serializable {

    private int course_id;
    private int id;
    /**
     * live and screen_status are plain ints with no allowed range enforced, so any value,
     * including 0, is stored as given.
     */
    private int live;
    /**
     * The amount is text, and the caller must parse it before doing any arithmetic.
     */
    private String order_amount;
    private String order_no;
    private int order_type;
    private String payed_at;
    private int screen_status;
    /**
     * status is an int here, while ConsumeProjectInfo keeps its status as a String, so the two
     * cannot be compared directly.
     */
    private int status;
    private String title;

    public int getCourse_id() {
        return course_id;
    }

    public int getId() {
        return id;
    }

    public int getLive() {
        return live;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPayed_at() {
        return payed_at;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
