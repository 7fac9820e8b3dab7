package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class DiagAnserInfo {

    private DiagAnserInfo.DoctorBean doctor;
    private String description;
    private DiagAnserInfo.InquiryAnswerBean inquiry_answer;
    private DiagAnserInfo.DepartmentBean department;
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

    public static class DoctorBean {

        private DiagAnserInfo.DoctorBean.ManagerBean manager;
        private DiagAnserInfo.DoctorBean.HospitalBean hospital;
        private ZzP1097 title;

        public DiagAnserInfo.DoctorBean.ManagerBean getManager() {
            return manager;
        }

        public DiagAnserInfo.DoctorBean.HospitalBean getHospital() {
            return hospital;
        }

        public ZzP1097 getTitle() {
            return title;
        }

        public void setManager(DiagAnserInfo.DoctorBean.ManagerBean manager) {
            this.manager = manager;
        }

        public void setHospital(DiagAnserInfo.DoctorBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setTitle(ZzP1097 title) {
            this.title = title;
        }

        public static class ManagerBean {

            private String name;
            private ZzP1093 avatar;

            public String getName() {
                return name;
            }

            public ZzP1093 getAvatar() {
                return avatar;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatar(ZzP1093 avatar) {
                this.avatar = avatar;
            }
        }

        public static class HospitalBean {

            private ZzP1095 hospital;

            public ZzP1095 getHospital() {
                return hospital;
            }

            public void setHospital(ZzP1095 hospital) {
                this.hospital = hospital;
            }
        }
    }

    public static class InquiryAnswerBean {

        private ZzP1090 length;
        private ZzP1091 listener_count;

        public ZzP1090 getLength() {
            return length;
        }

        public ZzP1091 getListener_count() {
            return listener_count;
        }

        public void setLength(ZzP1090 length) {
            this.length = length;
        }

        public void setListener_count(ZzP1091 listener_count) {
            this.listener_count = listener_count;
        }
    }

    public static class DepartmentBean {

        private ZzP1096 name;

        public ZzP1096 getName() {
            return name;
        }

        public void setName(ZzP1096 name) {
            this.name = name;
        }
    }
}
