package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class AngentDetailInfo {

    private String lat;
    private String lng;
    private String address;
    private String name;
    private ArrayList<String> credentials_images;
    private ZzP543 images;
    private String description;
    private ZzP545 business_hours;
    private ZzP546 hotline;
    private ZzP547 distance;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getCredentials_images() {
        return credentials_images;
    }

    public ZzP543 getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public ZzP545 getBusiness_hours() {
        return business_hours;
    }

    public ZzP546 getHotline() {
        return hotline;
    }

    public ZzP547 getDistance() {
        return distance;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCredentials_images(ArrayList<String> credentials_images) {
        this.credentials_images = credentials_images;
    }

    public void setImages(ZzP543 images) {
        this.images = images;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBusiness_hours(ZzP545 business_hours) {
        this.business_hours = business_hours;
    }

    public void setHotline(ZzP546 hotline) {
        this.hotline = hotline;
    }

    public void setDistance(ZzP547 distance) {
        this.distance = distance;
    }
}
