package com.solnenex.medicalonline.bean;

public class DoctorInfo {

    private DoctorInfo.ManagerBean manager;
    private String title;
    private ZzP118 id;

    public DoctorInfo.ManagerBean getManager() {
        return manager;
    }

    public String getTitle() {
        return title;
    }

    public ZzP118 getId() {
        return id;
    }

    public void setManager(DoctorInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(ZzP118 id) {
        this.id = id;
    }

    public static class ManagerBean {

        private ZzP991 avatar;
        private String name;

        public ZzP991 getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(ZzP991 avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
