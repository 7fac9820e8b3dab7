/*
 * Models a list of registration orders as nested beans. The root wraps a DataBeanX whose own
 * field, also named data, holds the DataBean orders, so the orders are reached by
 * getData().getData(). Each order carries an id, status, amount and payment time, and links to the
 * visiting member, the register with its department, the hospital and the manager. The classes
 * only store and return fields, and none of them implements Serializable, so Java serialization of
 * them throws.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class RegisterList_Bean {

    /**
     * Null until set, so any path down to the orders must check this level and then DataBeanX.data
     * before use.
     */
    private RegisterList_Bean.DataBeanX data;

    public RegisterList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(RegisterList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Stored and returned by reference; it may be null or empty, and code that iterates it has
         * to handle both.
         */
        private List<RegisterList_Bean.DataBeanX.DataBean> data;

        public List<RegisterList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<RegisterList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * id and status are primitives and read 0 when unset.
             */
            private int id;
            private RegisterList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            private RegisterList_Bean.DataBeanX.DataBean.RegisterBean register;
            private RegisterList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private RegisterList_Bean.DataBeanX.DataBean.ManagerBean manager;
            /**
             * order_amount and payed_at are kept as text and never parsed here; a missing value
             * stays null.
             */
            private String order_amount;
            /**
             * No meaning is attached to the status number in this class; it is stored exactly as
             * set.
             */
            private int status;
            private String payed_at;

            public int getId() {
                return id;
            }

            public RegisterList_Bean.DataBeanX.DataBean.MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public RegisterList_Bean.DataBeanX.DataBean.RegisterBean getRegister() {
                return register;
            }

            public RegisterList_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public RegisterList_Bean.DataBeanX.DataBean.ManagerBean getManager() {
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

            public void setMember_visit(RegisterList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            public void setRegister(RegisterList_Bean.DataBeanX.DataBean.RegisterBean register) {
                this.register = register;
            }

            public void setHospital(RegisterList_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setManager(RegisterList_Bean.DataBeanX.DataBean.ManagerBean manager) {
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
             * MemberVisitBean and RegisterBean both carry name and outpatient_no, but as separate
             * fields on separate objects, and nothing here keeps them equal.
             */
            public static class MemberVisitBean {

                private String name;
                private String outpatient_no;

                public String getName() {
                    return name;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            /**
             * register_name is a separate field from name. department uses RegisterBean's own
             * nested DepartmentBean type, which is distinct from the department beans in
             * RegisterHomeInfo even though each holds only a name.
             */
            public static class RegisterBean {

                private String name;
                private String outpatient_no;
                private RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean department;
                private String register_name;

                public String getName() {
                    return name;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean getDepartment() {
                    return department;
                }

                public String getRegister_name() {
                    return register_name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }

                public void setDepartment(RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean department) {
                    this.department = department;
                }

                public void setRegister_name(String register_name) {
                    this.register_name = register_name;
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
            }

            /**
             * The name sits in a field also called hospital, so reading it goes through
             * getHospital() twice.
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
             * Holds only a name, unlike RegisterHomeInfo's ManagerBean, which also has an avatar;
             * the two are unrelated types.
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
