/*
 * Holds a test report's detail as a tree of plain holders. The outer class carries one DataBean,
 * which holds the report's text fields and a MemberVisitBean, and that in turn holds a
 * HospitalBean. Reaching the hospital text takes
 * getData().getMember_visit().getHospital().getHospital(), and any link in that chain is null
 * until its setter has been called. Setters store values exactly as given, with no checks or
 * conversions.
 */
package com.solnenex.medicalonline.bean;

/**
 * Outer holder, whose only content is the DataBean reached through getData().
 */
public class TestReportInfoDetail_Bean {

    /**
     * Null until setData is called, so callers must check it before reading any report field.
     */
    private TestReportInfoDetail_Bean.DataBean data;

    public TestReportInfoDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(TestReportInfoDetail_Bean.DataBean data) {
        this.data = data;
    }

    /**
     * Report fields, all kept as raw Strings, so an unset field reads back as null and not as an
     * empty string.
     */
    public static class DataBean {

        private String patient_name;
        /**
         * The only nested object in DataBean, and the path to the hospital holder and hospital_id.
         */
        private TestReportInfoDetail_Bean.DataBean.MemberVisitBean member_visit;
        private String patient_department;
        private String checkup_no;
        /**
         * Stored as text. Nothing here parses it or checks its format, so any comparison or
         * formatting is left to the caller.
         */
        private String report_time;
        private String apply_doctor;
        private String items;
        private String parts;
        private String findings;
        private String hint;
        private String operate_department;
        private String report_doctor;
        private String check_doctor;
        private String suggest;
        private String check_time;
        /**
         * Kept as an opaque string, and no code in this class reads or builds anything from it.
         */
        private String qrcode_param;

        public String getPatient_name() {
            return patient_name;
        }

        public TestReportInfoDetail_Bean.DataBean.MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getPatient_department() {
            return patient_department;
        }

        public String getCheckup_no() {
            return checkup_no;
        }

        public String getReport_time() {
            return report_time;
        }

        public String getApply_doctor() {
            return apply_doctor;
        }

        public String getItems() {
            return items;
        }

        public String getParts() {
            return parts;
        }

        public String getFindings() {
            return findings;
        }

        public String getHint() {
            return hint;
        }

        public String getOperate_department() {
            return operate_department;
        }

        public String getReport_doctor() {
            return report_doctor;
        }

        public String getCheck_doctor() {
            return check_doctor;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getCheck_time() {
            return check_time;
        }

        public String getQrcode_param() {
            return qrcode_param;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setMember_visit(TestReportInfoDetail_Bean.DataBean.MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setPatient_department(String patient_department) {
            this.patient_department = patient_department;
        }

        public void setCheckup_no(String checkup_no) {
            this.checkup_no = checkup_no;
        }

        public void setReport_time(String report_time) {
            this.report_time = report_time;
        }

        public void setApply_doctor(String apply_doctor) {
            this.apply_doctor = apply_doctor;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public void setParts(String parts) {
            this.parts = parts;
        }

        public void setFindings(String findings) {
            this.findings = findings;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setOperate_department(String operate_department) {
            this.operate_department = operate_department;
        }

        public void setReport_doctor(String report_doctor) {
            this.report_doctor = report_doctor;
        }

        public void setCheck_doctor(String check_doctor) {
            this.check_doctor = check_doctor;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public void setQrcode_param(String qrcode_param) {
            this.qrcode_param = qrcode_param;
        }

        /**
         * Pairs a nested hospital holder with a numeric hospital_id. The two are set
         * independently, and nothing keeps them consistent.
         */
        public static class MemberVisitBean {

            private TestReportInfoDetail_Bean.DataBean.MemberVisitBean.HospitalBean hospital;
            /**
             * Primitive int, so a bean that never had it set reads 0. Unset and an actual 0 cannot
             * be told apart.
             */
            private int hospital_id;

            public TestReportInfoDetail_Bean.DataBean.MemberVisitBean.HospitalBean getHospital() {
                return hospital;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public void setHospital(TestReportInfoDetail_Bean.DataBean.MemberVisitBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            /**
             * Wraps a single hospital string. This class is distinct from the like-shaped
             * HospitalBean in ThirTest_Bean, and the two are not interchangeable.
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
    }
}
