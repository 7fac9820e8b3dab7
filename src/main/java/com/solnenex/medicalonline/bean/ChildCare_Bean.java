/*
 * Holds one child-care worker record as flat fields, each with a getter and setter and no logic.
 * Unlike BabyNannyInfo, it stores the hospital as a name string beside hospital_id, keeps
 * credentials as one string and holds both prices as strings. An absent key leaves an int at 0 and
 * a reference at null, and the class implements Serializable so a record can be passed whole.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ChildCare_Bean implements Serializable {

    private int age;
    private String avatar;
    private int cid;
    /**
     * created_at and updated_at stay as the strings received, so any comparison between them needs
     * parsing.
     */
    private String created_at;
    /**
     * A single string rather than a list, so any splitting into separate entries is left to the
     * caller.
     */
    private String credentials;
    /**
     * Typed Object: a JSON null or an absent key leaves it null, and otherwise Gson fills it with
     * whatever JSON kind arrives, such as a String.
     */
    private Object deleted_at;
    private String hospital;
    private int hospital_id;
    private int id;
    private int kuid;
    private String name;
    private String native_place;
    /**
     * Written in camel case unlike the other fields, so under name-based mapping it fills only
     * from a key spelled exactly orderType.
     */
    private int orderType;
    /**
     * Both prices are text, and Gson also accepts a JSON number here, keeping its text. Arithmetic
     * therefore needs parsing: 300 and 240 parse to a difference of 60, while an empty string
     * throws.
     */
    private String ori_price;
    private String price;
    private int service_type;
    private String template;
    private String updated_at;
    private int working_life;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCid() {
        return cid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCredentials() {
        return credentials;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public String getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public int getKuid() {
        return kuid;
    }

    public String getName() {
        return name;
    }

    public String getNative_place() {
        return native_place;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOri_price() {
        return ori_price;
    }

    public String getPrice() {
        return price;
    }

    public int getService_type() {
        return service_type;
    }

    public String getTemplate() {
        return template;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getWorking_life() {
        return working_life;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKuid(int kuid) {
        this.kuid = kuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }
}
