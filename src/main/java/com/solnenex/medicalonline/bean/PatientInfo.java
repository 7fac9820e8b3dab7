/*
 * Serializable holder for one patient record: a select flag, a nested HospitalBean with name and
 * image, identifying strings such as outpatient_no, visit_no, admission_no, idcard and mobile, int
 * ids for the record, patient, hospital and member, and amount and deleted_at as strings. Every
 * accessor stores or returns its field unchanged; no field is derived from another.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's identifier is computed from the class
 * shape and changes when members change.
 */
public class PatientInfo implements Serializable {

    /**
     * The only boolean; its getter is isSelect rather than getSelect, following the JavaBeans
     * naming for boolean properties, so tools that use that convention see a property named
     * select.
     */
    private boolean select;
    private PatientInfo.HospitalBean hospital;
    private String name;
    private String outpatient_no;
    private String alias;
    private String created_at;
    /**
     * id, patient_id, hospital_id and member_id are separate ints with no link enforced between
     * them; each reads 0 when unset.
     */
    private int id;
    private String visit_no;
    /**
     * A string while the other ids are ints, so it cannot be compared with them without
     * conversion.
     */
    private String his_user_id;
    private String mobile;
    private String admission_no;
    /**
     * Kept as a string; this class does not treat a non-null value as a deletion or filter on it.
     */
    private String deleted_at;
    private int patient_id;
    private int hospital_id;
    private int member_id;
    private String idcard;
    private String amount;

    public boolean isSelect() {
        return select;
    }

    public PatientInfo.HospitalBean getHospital() {
        return hospital;
    }

    public String getName() {
        return name;
    }

    public String getOutpatient_no() {
        return outpatient_no;
    }

    public String getAlias() {
        return alias;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getVisit_no() {
        return visit_no;
    }

    public String getHis_user_id() {
        return his_user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAdmission_no() {
        return admission_no;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAmount() {
        return amount;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setHospital(PatientInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutpatient_no(String outpatient_no) {
        this.outpatient_no = outpatient_no;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVisit_no(String visit_no) {
        this.visit_no = visit_no;
    }

    public void setHis_user_id(String his_user_id) {
        this.his_user_id = his_user_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Must stay Serializable, since PatientInfo holds one in its hospital field and serialization
     * fails on a non-serializable value there.
     */
    public static class HospitalBean implements Serializable {

        private String hospital;
        private String image;

        public String getHospital() {
            return hospital;
        }

        public String getImage() {
            return image;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
