/*
 * Wraps a status, a message and an error code around a list of bound entries. Each entry pairs a
 * name and an admission number with ids for hospital, patient and charge channel, plus a nested
 * visit (amount and visit number) and a nested hospital. Each entry also has a select flag that
 * starts false and that no other member reads or sets, so a caller can mark entries as chosen on
 * the objects themselves. Every nested type here implements Serializable.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class GetBindHospital_Bean implements Serializable{

    private int status;
    /**
     * Unlike FluorineRecordList_Bean and GrowList_Bean, which type msg as Object, this class types
     * it as String, so only text can be stored.
     */
    private String msg;
    private int errCode;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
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

    public static class DataBean implements Serializable {

        private String admission_no;
        private int charge_channel_id;
        private int id;
        /**
         * hospital_id and hospital.getId() are stored separately, and nothing keeps them equal.
         */
        private MemberVisitBean memberVisit;
        private int hospital_id;
        private String name;
        private HospitalBean hospital;
        private int patient_id;

        /**
         * Not transient, so its current value travels with the entry through standard Java
         * serialization; a newly constructed entry starts unselected.
         */
        private boolean select = false;

        /**
         * The boolean getter uses the is prefix, so tools that follow JavaBeans naming see a
         * property called select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getAdmission_no() {
            return admission_no;
        }

        public void setAdmission_no(String admission_no) {
            this.admission_no = admission_no;
        }

        public int getCharge_channel_id() {
            return charge_channel_id;
        }

        public void setCharge_channel_id(int charge_channel_id) {
            this.charge_channel_id = charge_channel_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MemberVisitBean getMemberVisit() {
            return memberVisit;
        }

        public void setMemberVisit(MemberVisitBean memberVisit) {
            this.memberVisit = memberVisit;
        }

        public int getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        public int getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(int patient_id) {
            this.patient_id = patient_id;
        }

        /**
         * Static, so a visit can be created without an entry, and Serializable so it can be
         * written with its entry.
         */
        public static class MemberVisitBean implements Serializable {

            /**
             * Text, so convert it before any arithmetic; nothing here checks that it is numeric.
             */
            private String amount;
            private int id;
            private String visit_no;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVisit_no() {
                return visit_no;
            }

            public void setVisit_no(String visit_no) {
                this.visit_no = visit_no;
            }
        }

        public static class HospitalBean implements Serializable {

            private String hospital;
            private int id;

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
