/*
 * Response envelope holding a list of DataBean visit entries, each with ids, identifiers, contact
 * text and a nested HospitalBean. All classes implement Serializable, and each field is reached
 * through a plain getter and setter that store and return references unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class VisitCarList_Bean implements Serializable {

    /**
     * Object-typed, so its runtime type needs checking; null when never set.
     */
    private Object msg;
    private int status;
    private int errCode;
    /**
     * Null rather than empty when never set, and shared with the caller of setData.
     */
    private List<DataBean> data;

    public Object getMsg() {
        return msg;
    }
    public int getStatus() {
        return status;
    }

    public int getErrCode() {
        return errCode;
    }


    public void setMsg(Object msg) {
        this.msg = msg;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One visit entry; ints read 0 and references null until set.
     */
    public static class DataBean implements Serializable {

        /**
         * amount is an int, so fractional amounts cannot be held.
         */
        private int amount;
        /**
         * deleted_at, admission_no and alias are typed Object and may hold any type or null; check
         * before use.
         */
        private Object deleted_at;
        private Object admission_no;
        /**
         * visit_no and outpatient_no are strings, so leading zeros are kept exactly as given.
         */
        private String visit_no;
        /**
         * his_user_id, member_id and hospital_id are ints, and an unset one reads as 0.
         */
        private int his_user_id;
        private int status;
        private int member_id;
        /**
         * hospital_id and the nested hospital are set independently, so hospital may be null or
         * carry a different id.
         */
        private int hospital_id;
        private int id;
        private String name;
        private String outpatient_no;
        private String mobile;
        private Object alias;
        private HospitalBean hospital;

        public int getAmount() {
            return amount;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public Object getAdmission_no() {
            return admission_no;
        }

        public String getVisit_no() {
            return visit_no;
        }

        public int getHis_user_id() {
            return his_user_id;
        }

        public int getStatus() {
            return status;
        }

        public int getMember_id() {
            return member_id;
        }

        public int getHospital_id() {
            return hospital_id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOutpatient_no() {
            return outpatient_no;
        }

        public String getMobile() {
            return mobile;
        }

        public Object getAlias() {
            return alias;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public void setAdmission_no(Object admission_no) {
            this.admission_no = admission_no;
        }

        public void setVisit_no(String visit_no) {
            this.visit_no = visit_no;
        }

        public void setHis_user_id(int his_user_id) {
            this.his_user_id = his_user_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOutpatient_no(String outpatient_no) {
            this.outpatient_no = outpatient_no;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAlias(Object alias) {
            this.alias = alias;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        /**
         * Holds an id plus a name in a field itself called hospital, so the name is read as
         * getHospital().getHospital() from a DataBean.
         */
        public static class HospitalBean implements Serializable {

            private int id;
            private String hospital;

            public int getId() {
                return id;
            }

            public String getHospital() {
                return hospital;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }
        }
    }
}
