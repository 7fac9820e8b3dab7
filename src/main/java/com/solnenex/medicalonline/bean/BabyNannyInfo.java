/*
 * Holds one nanny record as plain fields, each with a getter and setter and no logic between them,
 * so values are read back exactly as they were set or parsed. Two nested types carry the hospital
 * and the manager objects, and each maps the JSON key id onto its idX field through
 * @SerializedName. The outer class and both nested types implement Serializable, so a whole
 * record, nested objects included, can go through Java serialization. An absent key leaves an int
 * or double at 0 and a reference at null.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 会员保姆信息
 */
public class BabyNannyInfo implements Serializable {
    /**
     * 保姆年龄
     */
    private int age;
    /**
     * 保姆所在城市
     */
    private String City;
    /**
     * 保姆证书
     */
    private List<String> credentials;
    /**
     * 保姆在哪个医院
     */
    private HospitalBean hospital;
    /**
     * 保姆id
     */
    private int id;
    /**
     * 经理信息
     */
    private ManagerBean manager;
    //籍贯
    private String native_place;
    /**
     * 原价
     */
    private double ori_price;
    /**
     * 现价
     */
    private double price;
    /**
     * 所在省份
     */
    private String province;
    /**
     * 服务类型
     */
    private int service_type;
    /*星级*/
    private float star;
    /*工龄*/
    private int working_life;

    public int getAge() {
        return age;
    }

    /**
     * The field keeps its capital C, so a case-sensitive, name-based mapper such as Gson with its
     * default naming fills it only from the key City; a key spelled city would leave it null.
     */
    public String getCity() {
        return City;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this record; it is null, not empty, when the key is absent.
     */
    public List<String> getCredentials() {
        return credentials;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public int getId() {
        return id;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public String getNative_place() {
        return native_place;
    }

    /**
     * Original and current prices are kept apart and never compared here, so any discount must be
     * worked out by the caller; for example, 300.0 and 240.0 give a difference of 60.0.
     */
    public double getOri_price() {
        return ori_price;
    }

    public double getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public int getService_type() {
        return service_type;
    }

    /**
     * The rating is a float, so a fractional value such as 4.5 is kept as sent.
     */
    public float getStar() {
        return star;
    }

    public int getWorking_life() {
        return working_life;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCredentials(List<String> credentials) {
        this.credentials = credentials;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public void setOri_price(double ori_price) {
        this.ori_price = ori_price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }

    /**
     * This type must stay Serializable, because the outer record holds it in a field that Java
     * serialization writes out with the record.
     */
    public static class HospitalBean implements Serializable {
        /**
         * 哪个医院
         */
        private String hospital;
        /**
         * This annotation ties the JSON key id to idX, so renaming the field is harmless but
         * changing the annotation breaks the mapping; getIdX and setIdX act on this same value.
         */
        @SerializedName("id")
        private int idX;

        public String getHospital() {
            return hospital;
        }

        public int getIdX() {
            return idX;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }
    }

    /**
     * Uses the same id-to-idX renaming as HospitalBean, while avatar and name map by their field
     * names.
     */
    public static class ManagerBean implements Serializable {
        private String avatar;
        /**
         * 经理id
         */
        @SerializedName("id")
        private int idX;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public int getIdX() {
            return idX;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
