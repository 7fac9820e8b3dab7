/*
 * Holds a settlement list as three levels of plain data holders. The outer object wraps a
 * DataBeanX, which wraps a list of DataBean rows, and each row points to its own MemberVisitBean,
 * HospitalBean and ManagerBean. None of the classes compute anything: every setter stores the
 * given reference and every getter returns it. Callers reach a row's fields by chaining
 * getData().getData().get(i) and then the nested getter, and any level left unset stays null, so
 * each step of that chain needs a null check.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class SettlementList_Bean {

    /**
     * Null until setData is called; nothing here creates a default.
     */
    private SettlementList_Bean.DataBeanX data;

    public SettlementList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(SettlementList_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle wrapper whose only content is the list of rows; both the outer level and this level
     * expose their content as getData, which is easy to confuse when chaining.
     */
    public static class DataBeanX {

        /**
         * The list is held by reference, so changes made through the returned list show up in this
         * object too.
         */
        private List<SettlementList_Bean.DataBeanX.DataBean> data;

        public List<SettlementList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<SettlementList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * One settlement row; its int fields read 0 and its object fields read null when never
         * set.
         */
        public static class DataBean {

            private int id;
            private SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            private String order_no;
            private SettlementList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private SettlementList_Bean.DataBeanX.DataBean.ManagerBean manager;
            /**
             * The amount is kept as text, so any arithmetic must parse it first, and parsing fails
             * on null or non-numeric text.
             */
            private String order_amount;
            /**
             * The status is a bare int with no named constants here, and an unset status cannot be
             * told apart from an explicit 0.
             */
            private int status;
            /**
             * The payment time is kept as a String with no parsing or format check.
             */
            private String payed_at;

            public int getId() {
                return id;
            }

            public SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public String getOrder_no() {
                return order_no;
            }

            public SettlementList_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public SettlementList_Bean.DataBeanX.DataBean.ManagerBean getManager() {
                return manager;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public int getStatus() {
                return status;
            }

            public String getPayed_at() {
                return payed_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMember_visit(SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setHospital(SettlementList_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setManager(SettlementList_Bean.DataBeanX.DataBean.ManagerBean manager) {
                this.manager = manager;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPayed_at(String payed_at) {
                this.payed_at = payed_at;
            }

            /**
             * Per-row person details, with alias, name and outpatient number all stored as given.
             */
            public static class MemberVisitBean {

                private String alias;
                private String name;
                private String outpatient_no;

                public String getAlias() {
                    return alias;
                }

                public String getName() {
                    return name;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            /**
             * Wraps a single hospital string whose field repeats the enclosing getter's name, so a
             * row's hospital text is read as getHospital().getHospital().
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

            /**
             * Single-name holder; if the row's manager object is null, that null must be caught
             * before getName can be called.
             */
            public static class ManagerBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
