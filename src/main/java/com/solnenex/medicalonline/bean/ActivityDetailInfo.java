package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ActivityDetailInfo implements Serializable {

    private int id;
    private int hospital_id;
    private String name;
    private String price;
    private String image;
    private int joined;
    private int status;
    private String description;
    private String share_url;
    private String started_at;
    private String ended_at;

    public int getId() {
        return id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public int getJoined() {
        return joined;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }
}
