/*
 * Flat record of one course: image, name, lecturer and time strings plus int fields for
 * viewed_times, status, price and id. It stores and returns values only, with no derived fields.
 */
package com.solnenex.medicalonline.bean;

public class ExpertCourseInfo {

    private String image;
    private String name;
    private String lecturer;
    /**
     * A plain string; no time format is parsed or enforced.
     */
    private String time;
    private int viewed_times;
    private int status;
    /**
     * An int here, unlike the String price in ExpertServicesInfo, so the two beans do not share
     * one numeric form. status has no named values in this class and reads 0 when unset.
     */
    private int price;
    private int id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getTime() {
        return time;
    }

    public int getViewed_times() {
        return viewed_times;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }
}
