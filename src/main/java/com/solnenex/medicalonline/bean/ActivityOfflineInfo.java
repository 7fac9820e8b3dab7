package com.solnenex.medicalonline.bean;

public class ActivityOfflineInfo {

    private ZzP125 image;
    private String name;
    private ActivityOfflineInfo.HospitalBean hospital;
    private ZzP128 started_at;
    private ZzP129 ended_at;
    private ZzP130 started_of_activity;
    private ZzP131 ended_of_activity;
    private ZzP132 address;
    private ZzP133 joined;
    private ZzP134 max;
    private int status;
    private ZzP136 id;

    public ZzP125 getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ActivityOfflineInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ZzP128 getStarted_at() {
        return started_at;
    }

    public ZzP129 getEnded_at() {
        return ended_at;
    }

    public ZzP130 getStarted_of_activity() {
        return started_of_activity;
    }

    public ZzP131 getEnded_of_activity() {
        return ended_of_activity;
    }

    public ZzP132 getAddress() {
        return address;
    }

    public ZzP133 getJoined() {
        return joined;
    }

    public ZzP134 getMax() {
        return max;
    }

    public int getStatus() {
        return status;
    }

    public ZzP136 getId() {
        return id;
    }

    public void setImage(ZzP125 image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(ActivityOfflineInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setStarted_at(ZzP128 started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(ZzP129 ended_at) {
        this.ended_at = ended_at;
    }

    public void setStarted_of_activity(ZzP130 started_of_activity) {
        this.started_of_activity = started_of_activity;
    }

    public void setEnded_of_activity(ZzP131 ended_of_activity) {
        this.ended_of_activity = ended_of_activity;
    }

    public void setAddress(ZzP132 address) {
        this.address = address;
    }

    public void setJoined(ZzP133 joined) {
        this.joined = joined;
    }

    public void setMax(ZzP134 max) {
        this.max = max;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(ZzP136 id) {
        this.id = id;
    }

    public static class HospitalBean {

        private ZzP993 hospital;

        public ZzP993 getHospital() {
            return hospital;
        }

        public void setHospital(ZzP993 hospital) {
            this.hospital = hospital;
        }
    }
}
