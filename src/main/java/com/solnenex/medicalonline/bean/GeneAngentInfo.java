package com.solnenex.medicalonline.bean;

public class GeneAngentInfo {

    private ZzP530 id;
    private String name;
    private String address;
    private String distance;
    private String hotline;
    private String lat;
    private String lng;

    public ZzP530 getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getHotline() {
        return hotline;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setId(ZzP530 id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
