/*
 * Wraps a paged list of check reports in three levels. The outer class carries errCode, msg and
 * status; DataBeanX carries total_page and the rows of the page; each DataBean is one report
 * summary. Callers therefore reach the rows through getData().getData(), and either level is null
 * when its key is absent. Every type is a plain field holder filled by name, and each implements
 * Serializable so the whole response can pass through Java serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class CheckReportInfoList implements Serializable {

    /**
     * Named DataBeanX to keep it apart from its own nested DataBean, even though both levels are
     * read from a JSON key called data.
     */
    private DataBeanX data;
    private int errCode;
    private Object msg;
    private int status;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBeanX implements Serializable {

        /**
         * Stored as sent and never checked against the number of rows. It reads 0 both when the
         * key is absent and when the server sends 0, so a paging loop cannot tell these cases
         * apart.
         */
        private int total_page;
        /**
         * Null, not empty, when absent, and the getter returns this stored list itself rather than
         * a copy.
         */
        private List<DataBean> data;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Summary row with the same scalar fields as CheckReportInfoDetail_Bean.DataBean but
         * without member_visit, qrcode_param and detail. It is a separate type, so moving data
         * between the two means copying field by field.
         */
        public static class DataBean implements Serializable {

            private String apply_doctor;
            /**
             * Times stay as the strings received, so any date comparison needs parsing first.
             */
            private String apply_time;
            private String cate_name;
            private String check_doctor;
            private String check_time;
            private int checkout_id;
            private String checkout_no;
            private String instrument_name;
            private String item_name;
            private int patient_id;
            private int reg_id;
            private String source;
            private String specimen_no;

            public String getApply_doctor() {
                return apply_doctor;
            }

            public void setApply_doctor(String apply_doctor) {
                this.apply_doctor = apply_doctor;
            }

            public String getApply_time() {
                return apply_time;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getCheck_doctor() {
                return check_doctor;
            }

            public void setCheck_doctor(String check_doctor) {
                this.check_doctor = check_doctor;
            }

            public String getCheck_time() {
                return check_time;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public int getCheckout_id() {
                return checkout_id;
            }

            public void setCheckout_id(int checkout_id) {
                this.checkout_id = checkout_id;
            }

            public String getCheckout_no() {
                return checkout_no;
            }

            public void setCheckout_no(String checkout_no) {
                this.checkout_no = checkout_no;
            }

            public String getInstrument_name() {
                return instrument_name;
            }

            public void setInstrument_name(String instrument_name) {
                this.instrument_name = instrument_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public int getPatient_id() {
                return patient_id;
            }

            public void setPatient_id(int patient_id) {
                this.patient_id = patient_id;
            }

            public int getReg_id() {
                return reg_id;
            }

            public void setReg_id(int reg_id) {
                this.reg_id = reg_id;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSpecimen_no() {
                return specimen_no;
            }

            public void setSpecimen_no(String specimen_no) {
                this.specimen_no = specimen_no;
            }
        }
    }
}
