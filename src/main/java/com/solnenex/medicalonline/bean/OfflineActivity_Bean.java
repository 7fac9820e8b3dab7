/*
 * Mutable holder for one offline activity: an int cid plus image, name, hospital, start and end
 * times and address, all as strings passed through unchanged by plain getters and setters.
 */
package com.solnenex.medicalonline.bean;

public class OfflineActivity_Bean {

    private int cid;
    private String image;
    private String name;
    private String hospital;
    /**
     * started_at and ended_at are kept as raw strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String started_at;
    private String ended_at;
    private String address;

    public int getCid() {
        return cid;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public String getAddress() {
        return address;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
