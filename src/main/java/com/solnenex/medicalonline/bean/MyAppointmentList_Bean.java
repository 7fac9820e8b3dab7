/*
 * Holds appointment rows two levels down: the outer bean keeps a DataBeanX, whose list holds
 * DataBean entries. Each entry has a name, a visit time string, ids, a status code and four nested
 * objects for member visit, hospital, department and doctor. The doctor's name sits one level
 * deeper still, so the full path from the outer bean is
 * getData().getData().get(i).getDoctor().getManager().getName(), and every link in it can be null.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MyAppointmentList_Bean {

    private MyAppointmentList_Bean.DataBeanX data;

    public MyAppointmentList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(MyAppointmentList_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer holding only the row list; getData returns that same list, not a copy.
     */
    public static class DataBeanX {

        private List<MyAppointmentList_Bean.DataBeanX.DataBean> data;

        public List<MyAppointmentList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<MyAppointmentList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * One appointment, in which the ints id, hospital_id and status read 0 when unset, while
         * the Strings and nested objects read null.
         */
        public static class DataBean {

            private String name;
            private MyAppointmentList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            /**
             * hospital here is a nested object whose text sits in its own hospital field, so the
             * name is read as getHospital().getHospital(). hospital_id is a separate int kept
             * alongside it, and nothing in this class ties the two together.
             */
            private MyAppointmentList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private MyAppointmentList_Bean.DataBeanX.DataBean.DepartmentBean department;
            private MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean doctor;
            /**
             * visit_time is kept as a raw String, with no parsing or format check here.
             */
            private String visit_time;
            private int hospital_id;
            private int id;
            /**
             * status is an int code stored as given, and this class attaches no meaning to its
             * values.
             */
            private int status;

            public String getName() {
                return name;
            }

            public MyAppointmentList_Bean.DataBeanX.DataBean.MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public MyAppointmentList_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public MyAppointmentList_Bean.DataBeanX.DataBean.DepartmentBean getDepartment() {
                return department;
            }

            public MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean getDoctor() {
                return doctor;
            }

            public String getVisit_time() {
                return visit_time;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMember_visit(MyAppointmentList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            public void setHospital(MyAppointmentList_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setDepartment(MyAppointmentList_Bean.DataBeanX.DataBean.DepartmentBean department) {
                this.department = department;
            }

            public void setDoctor(MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setVisit_time(String visit_time) {
                this.visit_time = visit_time;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Wraps the outpatient_no String for the entry's member visit.
             */
            public static class MemberVisitBean {

                private String outpatient_no;

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            /**
             * Same shape as the hospital wrappers in the other beans: one String named hospital.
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
             * Wraps the department name.
             */
            public static class DepartmentBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * The doctor object has no fields of its own besides manager, so any name for the
             * doctor entry is read through ManagerBean.
             */
            public static class DoctorBean {

                private MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager;

                public MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean getManager() {
                    return manager;
                }

                public void setManager(MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager) {
                    this.manager = manager;
                }

                /**
                 * Innermost level: a single name String, null until set.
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
}
