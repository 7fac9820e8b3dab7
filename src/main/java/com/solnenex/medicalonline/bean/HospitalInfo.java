/*
 * Holds an int id, several strings and a list of image strings; distance is kept as text, so
 * ordering records by it needs parsing, because as strings "12" sorts before "9".
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class HospitalInfo {

    private int id;
    private String hospital;
    /**
     * Stored and returned by reference and null until set; a caller that modifies the returned
     * list modifies this object's list too.
     */
    private List<String> images;
    private String description;
    private String image;
    private String distance;

    public int getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public List<String> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
