package com.solnenex.medicalonline.bean;

import java.util.List;

public class MedicalDocList_Bean {

    private MedicalDocList_Bean.DataBean data;

    public MedicalDocList_Bean.DataBean getData() {
        return data;
    }

    public void setData(MedicalDocList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP917 dt;
            private ZzP918 doctor;
            private ZzP919 medical_type;
            private ZzP920 user_id;
            private ZzP921 hospital;
            private ZzP922 username;
            private ZzP923 result;

            public ZzP917 getDt() {
                return dt;
            }

            public ZzP918 getDoctor() {
                return doctor;
            }

            public ZzP919 getMedical_type() {
                return medical_type;
            }

            public ZzP920 getUser_id() {
                return user_id;
            }

            public ZzP921 getHospital() {
                return hospital;
            }

            public ZzP922 getUsername() {
                return username;
            }

            public ZzP923 getResult() {
                return result;
            }

            public void setDt(ZzP917 dt) {
                this.dt = dt;
            }

            public void setDoctor(ZzP918 doctor) {
                this.doctor = doctor;
            }

            public void setMedical_type(ZzP919 medical_type) {
                this.medical_type = medical_type;
            }

            public void setUser_id(ZzP920 user_id) {
                this.user_id = user_id;
            }

            public void setHospital(ZzP921 hospital) {
                this.hospital = hospital;
            }

            public void setUsername(ZzP922 username) {
                this.username = username;
            }

            public void setResult(ZzP923 result) {
                this.result = result;
            }
        }
    }

    public static class DataBean {

        private List<MedicalDocList_Bean.DataBeanX.DataBean> data;

        public List<MedicalDocList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<MedicalDocList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
