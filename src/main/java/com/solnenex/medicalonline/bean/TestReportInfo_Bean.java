/*
 * Holds a paged list of report rows inside a response envelope: the outer object carries status,
 * error code and message next to a DataBeanX, which carries a total page count and a list of
 * DataBean rows. Each member is a plain field with a getter and a setter, and each stores or
 * returns the reference exactly as given, so lists and nested objects are shared with the caller
 * rather than copied. Int fields read as 0 until set, and object fields read as null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field makes previously serialized instances fail to load.
 */
public class TestReportInfo_Bean implements Serializable {

    private DataBeanX data;
    /**
     * errCode and status are ints, so a value never set reads as 0 and cannot be told apart from
     * an explicit 0; no meaning for particular values is defined here.
     */
    private int errCode;
    /**
     * msg is typed Object, so a reader must check its runtime type before treating it as text, and
     * it is null when never set.
     */
    private Object msg;
    private int status;

    /**
     * Returns the same DataBeanX instance held here, so changes made through it also show up in
     * this envelope.
     */
    public DataBeanX getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One page of results; total_page is kept apart from the list, so the list size says nothing
     * about how many pages exist, e.g. a page of 10 rows may arrive with total_page 5.
     */
    public static class DataBeanX {

        /**
         * Reads 0 when never set, so a caller that pages while the current page is below
         * total_page stops straight away in that case.
         */
        private int total_page;
        /**
         * Null rather than empty when never set, so callers iterating the rows must check for null
         * first.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Stores the list reference itself; later changes the caller makes to that list are
         * visible through getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * One report row; every timestamp (apply_time, check_time, report_time) is a string with
         * no format enforced, so ordering or date arithmetic requires the caller to parse it.
         */
        public static class DataBean {

            /**
             * admission_no is Object while outpatient_no is String, so the two identifiers need
             * different handling; admission_no may hold any type or null.
             */
            private Object admission_no;
            private String apply_doctor;
            private String apply_time;
            private String check_doctor;
            private String check_time;
            /**
             * checkup_id, patient_id, reg_id and source_id are ints defaulting to 0, so 0 also
             * stands for a value that was never set.
             */
            private int checkup_id;
            private String checkup_no;
            /**
             * items and parts are each a single string, not a list; splitting them into several
             * entries is left to the caller.
             */
            private String items;
            private String operate_department;
            private String outpatient_no;
            private String parts;
            private String patient_department;
            private int patient_id;
            private String patient_name;
            private int reg_id;
            private String report_doctor;
            private String report_time;
            /**
             * source and source_id are set independently; nothing here keeps the text consistent
             * with the id.
             */
            private String source;
            private int source_id;

            public Object getAdmission_no() {
                return admission_no;
            }

            public String getApply_doctor() {
                return apply_doctor;
            }

            public String getApply_time() {
                return apply_time;
            }

            public String getCheck_doctor() {
                return check_doctor;
            }

            public String getCheck_time() {
                return check_time;
            }

            public int getCheckup_id() {
                return checkup_id;
            }

            public String getCheckup_no() {
                return checkup_no;
            }

            public String getItems() {
                return items;
            }

            public String getOperate_department() {
                return operate_department;
            }

            public String getOutpatient_no() {
                return outpatient_no;
            }

            public String getParts() {
                return parts;
            }

            public String getPatient_department() {
                return patient_department;
            }

            public int getPatient_id() {
                return patient_id;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public int getReg_id() {
                return reg_id;
            }

            public String getReport_doctor() {
                return report_doctor;
            }

            public String getReport_time() {
                return report_time;
            }

            public String getSource() {
                return source;
            }

            public int getSource_id() {
                return source_id;
            }

            public void setAdmission_no(Object admission_no) {
                this.admission_no = admission_no;
            }

            public void setApply_doctor(String apply_doctor) {
                this.apply_doctor = apply_doctor;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public void setCheck_doctor(String check_doctor) {
                this.check_doctor = check_doctor;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public void setCheckup_id(int checkup_id) {
                this.checkup_id = checkup_id;
            }

            public void setCheckup_no(String checkup_no) {
                this.checkup_no = checkup_no;
            }

            public void setItems(String items) {
                this.items = items;
            }

            public void setOperate_department(String operate_department) {
                this.operate_department = operate_department;
            }

            public void setOutpatient_no(String outpatient_no) {
                this.outpatient_no = outpatient_no;
            }

            public void setParts(String parts) {
                this.parts = parts;
            }

            public void setPatient_department(String patient_department) {
                this.patient_department = patient_department;
            }

            public void setPatient_id(int patient_id) {
                this.patient_id = patient_id;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public void setReg_id(int reg_id) {
                this.reg_id = reg_id;
            }

            public void setReport_doctor(String report_doctor) {
                this.report_doctor = report_doctor;
            }

            public void setReport_time(String report_time) {
                this.report_time = report_time;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSource_id(int source_id) {
                this.source_id = source_id;
            }
        }
    }
}
