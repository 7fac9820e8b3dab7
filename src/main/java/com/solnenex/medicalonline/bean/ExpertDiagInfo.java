/*
 * Describes one expert through a title, a description, a share_url and ids, plus a ManagerBean for
 * avatar and name, a HospitalBean for the hospital string and a list of DepartmentsBean names. The
 * outer class and all three nested classes implement Serializable, so the object graph can go
 * through Java serialization as one unit. That only succeeds if the List stored in departments is
 * itself a serializable implementation.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertDiagInfo implements Serializable {

    private ExpertDiagInfo.ManagerBean manager;
    /**
     * Holds whatever list the setter received, by reference. An empty list gives size() 0, while a
     * null list makes size() throw.
     */
    private List<ExpertDiagInfo.DepartmentsBean> departments;
    private String title;
    private ExpertDiagInfo.HospitalBean hospital;
    private String description;
    /**
     * hospital_id is an int kept apart from the hospital object, so the two can disagree; nothing
     * here keeps them in step, and an id that was never set reads as 0.
     */
    private int hospital_id;
    private String share_url;
    private int id;

    public ExpertDiagInfo.ManagerBean getManager() {
        return manager;
    }

    public List<ExpertDiagInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public String getTitle() {
        return title;
    }

    public ExpertDiagInfo.HospitalBean getHospital() {
        return hospital;
    }

    public String getDescription() {
        return description;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getId() {
        return id;
    }

    public void setManager(ExpertDiagInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<ExpertDiagInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHospital(ExpertDiagInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Implements Serializable because it is reached from a field of a serializable class; without
     * the interface, serializing the outer object throws NotSerializableException.
     */
    public static class ManagerBean implements Serializable {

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

    public static class HospitalBean implements Serializable {

        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }

    public static class DepartmentsBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
