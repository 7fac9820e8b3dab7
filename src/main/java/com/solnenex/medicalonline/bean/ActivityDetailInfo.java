package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ActivityDetailInfo implements Serializable {

    private ZzP446 id;
    private String hospital_id;
    private String name;
    private String price;
    private ZzP468 image;
    private ZzP469 joined;
    private int status;
    private ZzP471 description;
    private String share_url;
    private ZzP473 started_at;
    private ZzP474 ended_at;

    public ZzP446 getId() {
        return id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public ZzP468 getImage() {
        return image;
    }

    public ZzP469 getJoined() {
        return joined;
    }

    public int getStatus() {
        return status;
    }

    public ZzP471 getDescription() {
        return description;
    }

    public String getShare_url() {
        return share_url;
    }

    public ZzP473 getStarted_at() {
        return started_at;
    }

    public ZzP474 getEnded_at() {
        return ended_at;
    }

    public void setId(ZzP446 id) {
        this.id = id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(ZzP468 image) {
        this.image = image;
    }

    public void setJoined(ZzP469 joined) {
        this.joined = joined;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(ZzP471 description) {
        this.description = description;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStarted_at(ZzP473 started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(ZzP474 ended_at) {
        this.ended_at = ended_at;
    }
}
