/*
 * Holder for one answered consultation, built as a tree of nested objects. It holds the answering
 * doctor (a manager entry with name and avatar, plus a hospital entry), the answer's length and
 * listener count, the department, a description and an image list. The doctor's hospital name is
 * reached through getDoctor().getHospital().getHospital(), and each link is null until its setter
 * runs, so each needs a null check.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class DiagAnserInfo {

    private DiagAnserInfo.DoctorBean doctor;
    private String description;
    private DiagAnserInfo.InquiryAnswerBean inquiry_answer;
    private DiagAnserInfo.DepartmentBean department;
    /**
     * Typed as ArrayList rather than List, so setImages needs that concrete type; the list is held
     * by reference.
     */
    private ArrayList<String> images;
    private int id;

    public DiagAnserInfo.DoctorBean getDoctor() {
        return doctor;
    }

    public String getDescription() {
        return description;
    }

    public DiagAnserInfo.InquiryAnswerBean getInquiry_answer() {
        return inquiry_answer;
    }

    public DiagAnserInfo.DepartmentBean getDepartment() {
        return department;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getId() {
        return id;
    }

    public void setDoctor(DiagAnserInfo.DoctorBean doctor) {
        this.doctor = doctor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquiry_answer(DiagAnserInfo.InquiryAnswerBean inquiry_answer) {
        this.inquiry_answer = inquiry_answer;
    }

    public void setDepartment(DiagAnserInfo.DepartmentBean department) {
        this.department = department;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The doctor part holds a title plus two nested objects; the doctor's name and avatar live in
     * the manager object, not here.
     */
    public static class DoctorBean {

        /**
         * Uses the same field names as the manager in CircleList_Bean, but it is a separate type.
         */
        private DiagAnserInfo.DoctorBean.ManagerBean manager;
        private DiagAnserInfo.DoctorBean.HospitalBean hospital;
        private String title;

        public DiagAnserInfo.DoctorBean.ManagerBean getManager() {
            return manager;
        }

        public DiagAnserInfo.DoctorBean.HospitalBean getHospital() {
            return hospital;
        }

        public String getTitle() {
            return title;
        }

        public void setManager(DiagAnserInfo.DoctorBean.ManagerBean manager) {
            this.manager = manager;
        }

        public void setHospital(DiagAnserInfo.DoctorBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ManagerBean {

            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * The hospital name is in a field that is also called hospital, which is why the getter
         * repeats in the chain.
         */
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

    /**
     * length is a String, so a numeric duration must be parsed by the caller; listener_count stays
     * 0 until set.
     */
    public static class InquiryAnswerBean {

        private String length;
        private int listener_count;

        public String getLength() {
            return length;
        }

        public int getListener_count() {
            return listener_count;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setListener_count(int listener_count) {
            this.listener_count = listener_count;
        }
    }

    /**
     * Only the department name is kept here; its id is absent, unlike in DepartmentInfo.
     */
    public static class DepartmentBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
