package com.solnenex.medicalonline.bean;

public class CouponInfo {

    private String id;
    private String name;
    private int type;
    private String amount;
    private ZzP175 started_at;
    private ZzP176 ended_at;
    private ZzP177 condition;
    private ZzP178 member_grade;
    private ZzP179 hospital;
    private int order_type;

    public String getId() {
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

    public ZzP175 getStarted_at() {
        return started_at;
    }

    public ZzP176 getEnded_at() {
        return ended_at;
    }

    public ZzP177 getCondition() {
        return condition;
    }

    public ZzP178 getMember_grade() {
        return member_grade;
    }

    public ZzP179 getHospital() {
        return hospital;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setId(String id) {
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

    public void setStarted_at(ZzP175 started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(ZzP176 ended_at) {
        this.ended_at = ended_at;
    }

    public void setCondition(ZzP177 condition) {
        this.condition = condition;
    }

    public void setMember_grade(ZzP178 member_grade) {
        this.member_grade = member_grade;
    }

    public void setHospital(ZzP179 hospital) {
        this.hospital = hospital;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
