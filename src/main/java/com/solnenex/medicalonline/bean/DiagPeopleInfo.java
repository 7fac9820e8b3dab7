/*
 * Mutable record for one person: int id, name, sex code, age and mobile number, stored as given.
 */
package com.solnenex.medicalonline.bean;

public class DiagPeopleInfo {

    private int id;
    private String name;
    /**
     * sex is an int with no named values defined here, and it stays 0 when unset. age is a String,
     * so it is never checked as a number.
     */
    private int sex;
    private String age;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
