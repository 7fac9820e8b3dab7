/*
 * Holds one weight record for a member as plain fields, each with a getter and setter and no
 * logic. Measurements, dates and pregnancy days are all kept as the strings received. Any
 * arithmetic or numeric sorting therefore needs parsing first, and a null or non-numeric value
 * would throw at that point.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * 会员宝宝详情
 */
public class BabyWeightInfo implements Serializable {

    private String ac;            //腹围
    private String bdp;
    private String day;
    private String fl;
    /**
     * id and member_id are separate ints, and nothing here checks member_id against any member.
     */
    private int id;
    private int member_id;
    private String month;
    /**
     * pregnancy_days is text, so sorting records by it as strings puts 10 before 9; parse it
     * before ordering.
     */
    private String pregnancy_days;
    private String weight;

    public String getAc() {
        return ac;
    }

    public String getBdp() {
        return bdp;
    }

    public String getDay() {
        return day;
    }

    public String getFl() {
        return fl;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMonth() {
        return month;
    }

    public String getPregnancy_days() {
        return pregnancy_days;
    }

    public String getWeight() {
        return weight;
    }


    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setBdp(String bdp) {
        this.bdp = bdp;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPregnancy_days(String pregnancy_days) {
        this.pregnancy_days = pregnancy_days;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


}
