package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertDiagInfo implements Serializable {

    private ExpertDiagInfo.ManagerBean manager;
    private List<ExpertDiagInfo.DepartmentsBean> departments;
    private ZzP413 title;
    private ExpertDiagInfo.HospitalBean hospital;
    private ZzP416 description;
    private String hospital_id;
    private ZzP418 share_url;
    private ZzP432 id;

    public ExpertDiagInfo.ManagerBean getManager() {
        return manager;
    }

    public List<ExpertDiagInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public ZzP413 getTitle() {
        return title;
    }

    public ExpertDiagInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ZzP416 getDescription() {
        return description;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public ZzP418 getShare_url() {
        return share_url;
    }

    public ZzP432 getId() {
        return id;
    }

    public void setManager(ExpertDiagInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<ExpertDiagInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(ZzP413 title) {
        this.title = title;
    }

    public void setHospital(ExpertDiagInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setDescription(ZzP416 description) {
        this.description = description;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setShare_url(ZzP418 share_url) {
        this.share_url = share_url;
    }

    public void setId(ZzP432 id) {
        this.id = id;
    }

    public static class ManagerBean {

        private ZzP1098 avatar;
        private String name;

        public ZzP1098 getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(ZzP1098 avatar) {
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

    public static class DepartmentsBean {

        private ZzP1201 name;

        public ZzP1201 getName() {
            return name;
        }

        public void setName(ZzP1201 name) {
            this.name = name;
        }
    }
}
