/*
 * Holds the detail record for one place: coordinates, address, name, two image lists, description,
 * hours, hotline and distance. All are mutable fields with plain getters and setters. The class is
 * not Serializable and has no nested types.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class AngentDetailInfo {

    /**
     * Latitude and longitude are strings, so a caller using them on a map must parse them and
     * handle null or malformed text itself.
     */
    private String lat;
    private String lng;
    private String address;
    private String name;
    /**
     * Declared as the concrete ArrayList type. The same list object is stored and returned, so
     * changes made through the getter show up here.
     */
    private ArrayList<String> credentials_images;
    private ArrayList<String> images;
    private String description;
    private String business_hours;
    private String hotline;
    /**
     * Text, not a number; this class applies no unit and no parsing.
     */
    private String distance;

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

    public ArrayList<String> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getHotline() {
        return hotline;
    }

    public String getDistance() {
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

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
