/*
 * Holds one flat record of scalar values with plain getters and setters and no behaviour: each
 * setter stores its argument as is and each getter returns it. Fields start at 0 or null. Several
 * numeric-looking values, such as star and has_many_order_count, are kept as Strings, and
 * deleted_at is typed Object. Because the class implements Serializable, every stored value,
 * including whatever is placed in deleted_at, must itself be serializable for Java serialization
 * to succeed.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field list alters the computed one and
 * breaks reading older serialized bytes.
 */
public class DoctorServer_Bean implements Serializable {

    private int cid;
    private String created_at;
    /**
     * Object-typed, so it accepts any value including null; callers must check the type before
     * casting.
     */
    private Object deleted_at;
    private int id;
    private int kuid;
    private String updated_at;
    private String template;
    private String title;
    private String doctor;
    private String avatar;
    /**
     * Text, not a number. Parse it before comparing or averaging, and handle null and malformed
     * values.
     */
    private String star;
    private String hospital;
    private String has_many_order_count;
    private int department_id;
    private String department;
    /**
     * An int with no range enforced here.
     */
    private int orderType;
    /**
     * Independent of the hospital text field; changing one leaves the other as it was.
     */
    private int hospital_id;

    public int getCid() {
        return cid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public int getId() {
        return id;
    }

    public int getKuid() {
        return kuid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getDoctor() {
        return doctor;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStar() {
        return star;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHas_many_order_count() {
        return has_many_order_count;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDepartment() {
        return department;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKuid(int kuid) {
        this.kuid = kuid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHas_many_order_count(String has_many_order_count) {
        this.has_many_order_count = has_many_order_count;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }
}
