/*
 * Models one blood-pressure reading: systolic, diastolic and heart rate as strings, the owning
 * member_id, created and updated timestamps as strings, a share link and a nested
 * PressureChildInfo with the text assessment. Data only moves in through setters and out through
 * getters. None of the readings is parsed or compared, so a caller must convert them before any
 * numeric check.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PressureInfo implements Serializable {

    private int id;
    private String updated_at;
    private String created_at;
    private int member_id;
    /**
     * Readings are strings, not numbers; an empty or non-numeric value is stored as is and only
     * fails when a caller parses it.
     */
    private String systolic;
    private String diastolic;
    private String heart_rate;
    private String share_url;
    /**
     * Held by reference and null when not set, so callers reading its report or proposal need a
     * null check.
     */
    private PressureChildInfo pressure_proposal;

    public String getCreated_at() {
        return created_at;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public String getHeart_rate() {
        return heart_rate;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public PressureChildInfo getPressure_proposal() {
        return pressure_proposal;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public void setHeart_rate(String heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setPressure_proposal(PressureChildInfo pressure_proposal) {
        this.pressure_proposal = pressure_proposal;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
