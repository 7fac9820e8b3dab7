/*
 * Wraps a status, a message and an error code around one DataBeanX, which pairs a visit record
 * with a list of line items (name, code and amount as text). The visit record carries a name,
 * admission, outpatient and visit numbers, his_user_id and a nested HospitalBean. Only the outer
 * class implements Serializable, while DataBeanX and its nested types do not. Standard Java
 * serialization of the outer object therefore throws NotSerializableException once data is
 * non-null. A line item is reached through getData(), then getData() on DataBeanX, then the list.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalConsumeDetail_Bean implements Serializable {

    private int status;
    private Object msg;
    private int errCode;
    /**
     * A single object rather than a list, unlike FluorineRecordList_Bean and GrowList_Bean; the
     * item list sits one level further down inside it.
     */
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Its own field is also named data, so getData() on the outer class and getData() on this
     * class return different types.
     */
    public static class DataBeanX {

        private MemberVisitBean member_visit;
        /**
         * Null until set; the list returned is this same object, so a caller's changes show
         * through.
         */
        private List<DataBean> data;

        public MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public void setMember_visit(MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class MemberVisitBean {

            /**
             * Typed Object, so any value can be held, and callers must check its type before using
             * it.
             */
            private Object alias;
            private int id;
            private int hospital_id;
            private String admission_no;
            /**
             * An int id stored as given, with no link to id or hospital_id checked here.
             */
            private int his_user_id;
            private String created_at;
            private String visit_no;
            private String name;
            private HospitalBean hospital;
            /**
             * admission_no, visit_no and outpatient_no are separate text numbers, and none is
             * derived from another.
             */
            private String outpatient_no;

            public Object getAlias() {
                return alias;
            }

            public void setAlias(Object alias) {
                this.alias = alias;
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

            public String getAdmission_no() {
                return admission_no;
            }

            public void setAdmission_no(String admission_no) {
                this.admission_no = admission_no;
            }

            public int getHis_user_id() {
                return his_user_id;
            }

            public void setHis_user_id(int his_user_id) {
                this.his_user_id = his_user_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getVisit_no() {
                return visit_no;
            }

            public void setVisit_no(String visit_no) {
                this.visit_no = visit_no;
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

            public String getOutpatient_no() {
                return outpatient_no;
            }

            public void setOutpatient_no(String outpatient_no) {
                this.outpatient_no = outpatient_no;
            }

            /**
             * Distinct from the HospitalBean types declared in the other classes of this package,
             * so instances cannot be passed between them.
             */
            public static class HospitalBean {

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
         * Each item's amount is a String, so totaling the list means parsing every entry; nothing
         * here sums the items or checks their format.
         */
        public static class DataBean {

            /**
             * item_name and item_code are independent strings, and nothing here links a code to a
             * name.
             */
            private String item_name;
            private String item_code;
            private String amount;

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_code() {
                return item_code;
            }

            public void setItem_code(String item_code) {
                this.item_code = item_code;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
