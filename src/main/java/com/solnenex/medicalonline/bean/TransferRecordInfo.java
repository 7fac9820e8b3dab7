/*
 * Records one transfer entry: numeric ids and a type next to the amount and creation time as
 * strings, plus nested HisHospitalInfo and MemberVisitInfo objects. Getters and setters pass
 * references through unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class TransferRecordInfo implements Serializable {

    private int id;
    private int member_visit_id;
    private int hospital_id;
    /**
     * type is an int with no constants defined here; when never set it reads as 0.
     */
    private int type;
    /**
     * amount is a string, so totals need parsing; as strings, "9.5" sorts after "10".
     */
    private String amount;
    private String created_at;
    /**
     * hospital_id and hospital are set separately, so the nested object may be null while the id
     * is nonzero, and no check keeps the two in agreement; the same holds for member_visit_id and
     * member_visit.
     */
    private HisHospitalInfo hospital;
    private MemberVisitInfo member_visit;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public HisHospitalInfo getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public MemberVisitInfo getMember_visit() {
        return member_visit;
    }

    public int getMember_visit_id() {
        return member_visit_id;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHospital(HisHospitalInfo hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_visit(MemberVisitInfo member_visit) {
        this.member_visit = member_visit;
    }

    public void setMember_visit_id(int member_visit_id) {
        this.member_visit_id = member_visit_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
