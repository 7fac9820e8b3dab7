package com.solnenex.medicalonline.bean;

public class ActivityOfflineInfo {

    private String image;
    private String name;
    private ActivityOfflineInfo.HospitalBean hospital;
    private String started_at;
    private String ended_at;
    private String started_of_activity;
    private String ended_of_activity;
    private String address;
    private int joined;
    private int max;
    private int status;
    private int id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ActivityOfflineInfo.HospitalBean getHospital() {
        return hospital;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public String getStarted_of_activity() {
        return started_of_activity;
    }

    public String getEnded_of_activity() {
        return ended_of_activity;
    }

    public String getAddress() {
        return address;
    }

    public int getJoined() {
        return joined;
    }

    public int getMax() {
        return max;
    }

    public int getStatus() {
        return status;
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

    public void setHospital(ActivityOfflineInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public void setStarted_of_activity(String started_of_activity) {
        this.started_of_activity = started_of_activity;
    }

    public void setEnded_of_activity(String ended_of_activity) {
        this.ended_of_activity = ended_of_activity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class HospitalBean {

        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
