package com.solnenex.medicalonline.bean;

public class CouponInfo {

    private int id;
    private String name;
    private int type;
    private String amount;
    private String started_at;
    private String ended_at;
    private String condition;
    private String member_grade;
    private String hospital;
    private int order_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public String getCondition() {
        return condition;
    }

    public String getMember_grade() {
        return member_grade;
    }

    public String getHospital() {
        return hospital;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setMember_grade(String member_grade) {
        this.member_grade = member_grade;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
