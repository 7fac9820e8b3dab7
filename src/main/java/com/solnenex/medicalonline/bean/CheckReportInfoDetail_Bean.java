/*
 * Wraps the response for a single check report: the outer class carries errCode, msg and status
 * beside one DataBean. The DataBean holds the report header, a MemberVisitBean with its own
 * HospitalBean, and a list of DetailBean rows. Gson fills every level by field name, except the
 * one key renamed through @SerializedName. Every nested type implements Serializable, so the whole
 * tree can pass through Java serialization. Nothing here derives or validates a value, and an
 * absent key leaves 0 or null.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckReportInfoDetail_Bean implements Serializable {

    /**
     * data is a single object, unlike the paged list response. When the key is absent it stays
     * null, and a call such as getData().getDetail() would then throw a NullPointerException.
     */
    private DataBean data;
    private int errCode;
    /**
     * Typed Object, so Gson fills it with a String, a Double or another JSON kind, depending on
     * what the response sends.
     */
    private Object msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    /**
     * Its scalar fields match those of CheckReportInfoList.DataBeanX.DataBean, while member_visit,
     * qrcode_param and detail appear only here; the two are separate types and cannot stand in for
     * each other.
     */
    public static class DataBean implements Serializable {

        private String apply_doctor;
        /**
         * Times stay as the strings sent, so ordering or comparing them needs parsing unless their
         * format happens to sort as text.
         */
        private String apply_time;
        private String cate_name;
        private String check_doctor;
        private String check_time;
        /**
         * checkout_id is numeric and checkout_no is text; they are filled from separate keys, and
         * nothing here keeps them consistent.
         */
        private int checkout_id;
        private String checkout_no;
        private String instrument_name;
        private String item_name;
        private MemberVisitBean member_visit;
        /**
         * This patient_id and the patient_id inside member_visit are separate fields filled from
         * separate keys, so they can differ if the response sends different values.
         */
        private int patient_id;
        /**
         * Held as an opaque string; this class neither builds nor parses it.
         */
        private String qrcode_param;
        private int reg_id;
        private String source;
        private String specimen_no;
        /**
         * Null, not empty, when absent. getDetail returns this stored list itself, so any change a
         * caller makes to it shows up in this object.
         */
        private List<DetailBean> detail;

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

        public MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public void setMember_visit(MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public int getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(int patient_id) {
            this.patient_id = patient_id;
        }

        public String getQrcode_param() {
            return qrcode_param;
        }

        public void setQrcode_param(String qrcode_param) {
            this.qrcode_param = qrcode_param;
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

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Holds both hospital_id and a hospital object that has its own id, and nothing here
         * checks that the two ids match.
         */
        public static class MemberVisitBean implements Serializable {

            private HospitalBean hospital;
            private int id;
            private int hospital_id;
            private String name;
            private int patient_id;

            public HospitalBean getHospital() {
                return hospital;
            }

            public void setHospital(HospitalBean hospital) {
                this.hospital = hospital;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getPatient_id() {
                return patient_id;
            }

            public void setPatient_id(int patient_id) {
                this.patient_id = patient_id;
            }


            /**
             * Unlike BabyNannyInfo.HospitalBean, this type maps id straight to a field named id,
             * with no renaming.
             */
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

        /**
         * Every value field is a string, so comparing result with high_value or lower_value as
         * text misorders them: 10.2 sorts before 9.8. Parse them before any comparison.
         */
        public static class DetailBean implements Serializable {

            private String alias;
            private int detail_id;
            private String group_name;
            private String high_value;
            /**
             * item_id fills from the key item_id and itemIdSerialized from the spaced key, each on
             * its own. A response that sends only one of them leaves the other at 0, so callers
             * must read the one that was sent.
             */
            private int item_id;
            // 接口返回的键名中带空格
            @SerializedName("item _id")
            private int itemIdSerialized;
            private String lower_value;
            private String name;
            private String result;
            private String scope;
            /**
             * This status belongs to the row and is unrelated to the status field on the outer
             * response.
             */
            private int status;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(int detail_id) {
                this.detail_id = detail_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getHigh_value() {
                return high_value;
            }

            public void setHigh_value(String high_value) {
                this.high_value = high_value;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            /**
             * Returns 0 both when the spaced key was absent and when it was sent as 0.
             */
            public int getItemIdSerialized() {
                return itemIdSerialized;
            }

            public void setItemIdSerialized(int itemIdSerialized) {
                this.itemIdSerialized = itemIdSerialized;
            }

            public String getLower_value() {
                return lower_value;
            }

            public void setLower_value(String lower_value) {
                this.lower_value = lower_value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
