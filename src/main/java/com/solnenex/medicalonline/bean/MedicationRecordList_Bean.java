package com.solnenex.medicalonline.bean;

import java.util.List;

public class MedicationRecordList_Bean {

    private List<MedicationRecordList_Bean.DataBean> data;

    public List<MedicationRecordList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<MedicationRecordList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private ZzP610 advice;
        private ZzP611 use_method;
        private ZzP612 dosage_per_time;
        private ZzP613 number_per_time;
        private ZzP614 sum_of_number;
        private MedicationRecordList_Bean.DataBean.HospitalBean hospital;
        private MedicationRecordList_Bean.DataBean.UserBean user;
        private ZzP617 created_at;

        public ZzP610 getAdvice() {
            return advice;
        }

        public ZzP611 getUse_method() {
            return use_method;
        }

        public ZzP612 getDosage_per_time() {
            return dosage_per_time;
        }

        public ZzP613 getNumber_per_time() {
            return number_per_time;
        }

        public ZzP614 getSum_of_number() {
            return sum_of_number;
        }

        public MedicationRecordList_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public MedicationRecordList_Bean.DataBean.UserBean getUser() {
            return user;
        }

        public ZzP617 getCreated_at() {
            return created_at;
        }

        public void setAdvice(ZzP610 advice) {
            this.advice = advice;
        }

        public void setUse_method(ZzP611 use_method) {
            this.use_method = use_method;
        }

        public void setDosage_per_time(ZzP612 dosage_per_time) {
            this.dosage_per_time = dosage_per_time;
        }

        public void setNumber_per_time(ZzP613 number_per_time) {
            this.number_per_time = number_per_time;
        }

        public void setSum_of_number(ZzP614 sum_of_number) {
            this.sum_of_number = sum_of_number;
        }

        public void setHospital(MedicationRecordList_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setUser(MedicationRecordList_Bean.DataBean.UserBean user) {
            this.user = user;
        }

        public void setCreated_at(ZzP617 created_at) {
            this.created_at = created_at;
        }

        public static class HospitalBean {

            private ZzP1119 name;

            public ZzP1119 getName() {
                return name;
            }

            public void setName(ZzP1119 name) {
                this.name = name;
            }
        }

        public static class UserBean {

            private ZzP1120 name;

            public ZzP1120 getName() {
                return name;
            }

            public void setName(ZzP1120 name) {
                this.name = name;
            }
        }
    }
}
