package com.solnenex.medicalonline.bean;

public class ExpertCourseInfo {

    private ZzP503 image;
    private String name;
    private ZzP505 lecturer;
    private ZzP506 time;
    private ZzP507 viewed_times;
    private int status;
    private int price;
    private int id;

    public ZzP503 getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ZzP505 getLecturer() {
        return lecturer;
    }

    public ZzP506 getTime() {
        return time;
    }

    public ZzP507 getViewed_times() {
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

    public void setImage(ZzP503 image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLecturer(ZzP505 lecturer) {
        this.lecturer = lecturer;
    }

    public void setTime(ZzP506 time) {
        this.time = time;
    }

    public void setViewed_times(ZzP507 viewed_times) {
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
