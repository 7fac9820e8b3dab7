/*
 * Models a nested list of service orders: the outer object holds one DataBeanX, whose own data
 * field is a list of DataBean orders, each carrying a manager, a doctor with departments, and
 * several int status values. A single order is reached as getData().getData().get(i), and every
 * step can be null, since fields start null and the setters accept anything. Nothing is computed;
 * each accessor stores or returns its field as is, so lists are shared by reference with whoever
 * set them.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MyServiceOrderInfo {

    private MyServiceOrderInfo.DataBeanX data;

    public MyServiceOrderInfo.DataBeanX getData() {
        return data;
    }

    public void setData(MyServiceOrderInfo.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer: the name data is used at two levels, so getData() on the outer object and
     * getData() on this one return different types.
     */
    public static class DataBeanX {

        /**
         * Left null, not empty, until setData is called; callers should check it before iterating.
         */
        private List<MyServiceOrderInfo.DataBeanX.DataBean> data;

        public List<MyServiceOrderInfo.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<MyServiceOrderInfo.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * One order; its int fields read 0 when never set, so an explicit 0 cannot be told apart
         * from an absent value here.
         */
        public static class DataBean {

            private MyServiceOrderInfo.DataBeanX.DataBean.ManagerBean manager;
            private MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean doctor;
            /**
             * Kept as the raw string given to setCreated_at; no date parsing or format check
             * happens in this class.
             */
            private String created_at;
            private int status;
            private int is_commented;
            private int refund_status;
            private int id;

            public MyServiceOrderInfo.DataBeanX.DataBean.ManagerBean getManager() {
                return manager;
            }

            public MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean getDoctor() {
                return doctor;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_commented() {
                return is_commented;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public int getId() {
                return id;
            }

            public void setManager(MyServiceOrderInfo.DataBeanX.DataBean.ManagerBean manager) {
                this.manager = manager;
            }

            public void setDoctor(MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIs_commented(int is_commented) {
                this.is_commented = is_commented;
            }

            public void setRefund_status(int refund_status) {
                this.refund_status = refund_status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public static class ManagerBean {

                private String avatar;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public String getName() {
                    return name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class DoctorBean {

                /**
                 * A doctor may list several departments; the list is null until set and, being a
                 * plain List, may hold null entries.
                 */
                private List<MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean.DepartmentsBean> departments;

                /**
                 * Returns the stored list itself, so changes made through it show up in this bean.
                 */
                public List<MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean.DepartmentsBean> getDepartments() {
                    return departments;
                }

                public void setDepartments(List<MyServiceOrderInfo.DataBeanX.DataBean.DoctorBean.DepartmentsBean> departments) {
                    this.departments = departments;
                }

                public static class DepartmentsBean {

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
}
