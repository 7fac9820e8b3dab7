package com.solnenex.medicalonline.bean;

public class HisHospitalInfo {

    private String name;
    private int id;
    private ZzP218 hospital;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public ZzP218 getHospital() {
        return hospital;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital(ZzP218 hospital) {
        this.hospital = hospital;
    }
}
