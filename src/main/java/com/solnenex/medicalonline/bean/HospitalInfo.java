package com.solnenex.medicalonline.bean;

import java.util.List;

public class HospitalInfo {

    private int id;
    private String hospital;
    private List<String> images;
    private ZzP97 description;
    private ZzP483 image;
    private ZzP484 distance;

    public int getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public List<String> getImages() {
        return images;
    }

    public ZzP97 getDescription() {
        return description;
    }

    public ZzP483 getImage() {
        return image;
    }

    public ZzP484 getDistance() {
        return distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setDescription(ZzP97 description) {
        this.description = description;
    }

    public void setImage(ZzP483 image) {
        this.image = image;
    }

    public void setDistance(ZzP484 distance) {
        this.distance = distance;
    }
}
