package com.solnenex.medicalonline.bean;

public class DiagPeopleInfo {

    private ZzP20 id;
    private String name;
    private int sex;
    private ZzP23 age;
    private String mobile;

    public ZzP20 getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public ZzP23 getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setId(ZzP20 id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(ZzP23 age) {
        this.age = age;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
