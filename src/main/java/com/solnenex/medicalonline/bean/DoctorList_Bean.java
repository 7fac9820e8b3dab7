package com.solnenex.medicalonline.bean;

import java.util.List;

public class DoctorList_Bean {

    private List<DoctorList_Bean.DataBean> data;

    public List<DoctorList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<DoctorList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private ZzP626 doctor_id;
        private DoctorList_Bean.DataBean.DoctorBean doctor;
        private DoctorList_Bean.DataBean.HospitalBean hospital;
        private DoctorList_Bean.DataBean.DepartmentBean department;
        private ZzP630 order_count;
        private float star;

        public ZzP626 getDoctor_id() {
            return doctor_id;
        }

        public DoctorList_Bean.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public DoctorList_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public DoctorList_Bean.DataBean.DepartmentBean getDepartment() {
            return department;
        }

        public ZzP630 getOrder_count() {
            return order_count;
        }

        public float getStar() {
            return star;
        }

        public void setDoctor_id(ZzP626 doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDoctor(DoctorList_Bean.DataBean.DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setHospital(DoctorList_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setDepartment(DoctorList_Bean.DataBean.DepartmentBean department) {
            this.department = department;
        }

        public void setOrder_count(ZzP630 order_count) {
            this.order_count = order_count;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public static class DoctorBean {

            private ZzP1121 avatar;
            private ZzP1122 doctor;
            private ZzP1125 title;

            public ZzP1121 getAvatar() {
                return avatar;
            }

            public ZzP1122 getDoctor() {
                return doctor;
            }

            public ZzP1125 getTitle() {
                return title;
            }

            public void setAvatar(ZzP1121 avatar) {
                this.avatar = avatar;
            }

            public void setDoctor(ZzP1122 doctor) {
                this.doctor = doctor;
            }

            public void setTitle(ZzP1125 title) {
                this.title = title;
            }
        }

        public static class HospitalBean {

            private ZzP1123 hospital;

            public ZzP1123 getHospital() {
                return hospital;
            }

            public void setHospital(ZzP1123 hospital) {
                this.hospital = hospital;
            }
        }

        public static class DepartmentBean {

            private ZzP1124 name;

            public ZzP1124 getName() {
                return name;
            }

            public void setName(ZzP1124 name) {
                this.name = name;
            }
        }
    }
}
