/*
 * A Serializable data holder for one person record: scalar profile fields, a list of credential
 * strings and a nested hospital entry. Every method is a bare getter or setter with no validation
 * or conversion, so whatever fills the object, such as Gson through the nested SerializedName
 * mapping, decides what the fields contain.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyNannyRecommentInfo implements Serializable{

    private int age;
    private String avatar;
    private HospitalBean hospital;
    private int id;
    private String name;
    private String native_place;
    private String working_life;
    /**
     * The getter returns and the setter stores this same List reference, so edits to the list made
     * on either side are seen by the other, and null stays null.
     */
    private List<String> credentials;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNative_place() {
        return native_place;
    }

    public String getWorking_life() {
        return working_life;
    }

    public List<String> getCredentials() {
        return credentials;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public void setWorking_life(String working_life) {
        this.working_life = working_life;
    }

    /**
     * The hospital field uses only this nested type; the other beans shown declare their own
     * HospitalBean classes, which are separate types.
     */
    public static class HospitalBean implements Serializable {

        /**
         * Gson fills idX from the JSON key id, so {"id": 7} gives getIdX() 7; a missing key leaves
         * the int default 0.
         */
        @SerializedName(value = "id")
        private int idX;
        private String hospital;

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
}
