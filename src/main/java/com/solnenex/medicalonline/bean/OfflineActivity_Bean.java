package com.solnenex.medicalonline.bean;

public class OfflineActivity_Bean {

    private ZzP586 cid;
    private ZzP587 image;
    private String name;
    private ZzP589 hospital;
    private ZzP590 started_at;
    private ZzP591 ended_at;
    private ZzP592 address;

    public ZzP586 getCid() {
        return cid;
    }

    public ZzP587 getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ZzP589 getHospital() {
        return hospital;
    }

    public ZzP590 getStarted_at() {
        return started_at;
    }

    public ZzP591 getEnded_at() {
        return ended_at;
    }

    public ZzP592 getAddress() {
        return address;
    }

    public void setCid(ZzP586 cid) {
        this.cid = cid;
    }

    public void setImage(ZzP587 image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(ZzP589 hospital) {
        this.hospital = hospital;
    }

    public void setStarted_at(ZzP590 started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(ZzP591 ended_at) {
        this.ended_at = ended_at;
    }

    public void setAddress(ZzP592 address) {
        this.address = address;
    }
}
