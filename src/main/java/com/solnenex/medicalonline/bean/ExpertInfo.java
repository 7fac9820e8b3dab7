/*
 * Profile record for an expert that combines a ManagerBean (avatar, name), a HospitalBean
 * (hospital string), a list of DepartmentsBean names, a list of skill strings and several counters
 * and flags. Unlike ExpertDiagInfo, neither this class nor its nested classes implement
 * Serializable, so it cannot go through Java serialization as it stands. Getters hand back the
 * stored references, so the lists are shared with the caller.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ExpertInfo {

    private ExpertInfo.ManagerBean manager;
    private List<ExpertInfo.DepartmentsBean> departments;
    private String title;
    private ExpertInfo.HospitalBean hospital;
    /**
     * Both counters are plain ints that default to 0 when never set.
     */
    private int follower_count;
    private int order_count;
    /**
     * praise_rate is text, not a number, so any arithmetic needs a parse by the caller, which
     * fails on null or non-numeric content.
     */
    private String praise_rate;
    /**
     * is_online and is_special are ints, not booleans, so callers test them against specific
     * values; nothing here limits them to 0 and 1.
     */
    private int is_online;
    private int is_special;
    /**
     * Plain strings rather than beans; the list may be null, empty or hold duplicates, since the
     * setter stores it unchecked.
     */
    private List<String> skill;
    private int id;

    public ExpertInfo.ManagerBean getManager() {
        return manager;
    }

    public List<ExpertInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public String getTitle() {
        return title;
    }

    public ExpertInfo.HospitalBean getHospital() {
        return hospital;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getOrder_count() {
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

    public List<String> getSkill() {
        return skill;
    }

    public int getId() {
        return id;
    }

    public void setManager(ExpertInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<ExpertInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHospital(ExpertInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setOrder_count(int order_count) {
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

    public void setSkill(List<String> skill) {
        this.skill = skill;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class DepartmentsBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ManagerBean {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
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
