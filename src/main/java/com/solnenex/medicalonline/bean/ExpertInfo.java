package com.solnenex.medicalonline.bean;

import java.util.List;

public class ExpertInfo {

    private ExpertInfo.ManagerBean manager;
    private List<ExpertInfo.DepartmentsBean> departments;
    private ZzP85 title;
    private ExpertInfo.HospitalBean hospital;
    private ZzP87 follower_count;
    private ZzP88 order_count;
    private String praise_rate;
    private int is_online;
    private int is_special;
    private List<ZzP837> skill;
    private ZzP93 id;

    public ExpertInfo.ManagerBean getManager() {
        return manager;
    }

    public List<ExpertInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public ZzP85 getTitle() {
        return title;
    }

    public ExpertInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ZzP87 getFollower_count() {
        return follower_count;
    }

    public ZzP88 getOrder_count() {
        return order_count;
    }

    public String getPraise_rate() {
        return praise_rate;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_special() {
        return is_special;
    }

    public List<ZzP837> getSkill() {
        return skill;
    }

    public ZzP93 getId() {
        return id;
    }

    public void setManager(ExpertInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<ExpertInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(ZzP85 title) {
        this.title = title;
    }

    public void setHospital(ExpertInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setFollower_count(ZzP87 follower_count) {
        this.follower_count = follower_count;
    }

    public void setOrder_count(ZzP88 order_count) {
        this.order_count = order_count;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public void setSkill(List<ZzP837> skill) {
        this.skill = skill;
    }

    public void setId(ZzP93 id) {
        this.id = id;
    }

    public static class DepartmentsBean {

        private ZzP739 name;

        public ZzP739 getName() {
            return name;
        }

        public void setName(ZzP739 name) {
            this.name = name;
        }
    }

    public static class ManagerBean {

        private ZzP986 avatar;
        private String name;

        public ZzP986 getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(ZzP986 avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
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
