/*
 * Wraps a single report-check record under a data field. The inner DataBean holds a name, mobile,
 * visit time and hospital id, plus four one-field nested objects for hospital, department, disease
 * and gear. All methods just read or replace a field, and every nested object is null until set,
 * so callers reading through two levels must null-check each.
 */
package com.solnenex.medicalonline.bean;

public class ReportCheck_Bean {

    private ReportCheck_Bean.DataBean data;

    public ReportCheck_Bean.DataBean getData() {
        return data;
    }

    public void setData(ReportCheck_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * hospital_id reads 0 when unset, and nothing ties it to the hospital object beside it.
         */
        private int hospital_id;
        private ReportCheck_Bean.DataBean.HospitalBean hospital;
        private String name;
        private String mobile;
        private ReportCheck_Bean.DataBean.DepartmentBean department;
        private ReportCheck_Bean.DataBean.DiseaseBean disease;
        /**
         * visit_time and GearBean.time are separate strings; no code here parses or compares them.
         */
        private String visit_time;
        private ReportCheck_Bean.DataBean.GearBean gear;

        public int getHospital_id() {
            return hospital_id;
        }

        public ReportCheck_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public ReportCheck_Bean.DataBean.DepartmentBean getDepartment() {
            return department;
        }

        public ReportCheck_Bean.DataBean.DiseaseBean getDisease() {
            return disease;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public ReportCheck_Bean.DataBean.GearBean getGear() {
            return gear;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public void setHospital(ReportCheck_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDepartment(ReportCheck_Bean.DataBean.DepartmentBean department) {
            this.department = department;
        }

        public void setDisease(ReportCheck_Bean.DataBean.DiseaseBean disease) {
            this.disease = disease;
        }

        public void setVisit_time(String visit_time) {
            this.visit_time = visit_time;
        }

        public void setGear(ReportCheck_Bean.DataBean.GearBean gear) {
            this.gear = gear;
        }

        /**
         * HospitalBean, DepartmentBean, DiseaseBean and GearBean each hold one string, so each
         * shown value is one getter deeper than its DataBean field, for example
         * getDisease().getName().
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

        public static class DepartmentBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class DiseaseBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class GearBean {

            private String time;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
