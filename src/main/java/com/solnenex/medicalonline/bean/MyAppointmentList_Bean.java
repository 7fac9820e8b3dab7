package com.solnenex.medicalonline.bean;

import java.util.List;

public class MyAppointmentList_Bean {

    private MyAppointmentList_Bean.DataBean data;

    public MyAppointmentList_Bean.DataBean getData() {
        return data;
    }

    public void setData(MyAppointmentList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP944 name;
            private MyAppointmentList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            private MyAppointmentList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private MyAppointmentList_Bean.DataBeanX.DataBean.DepartmentBean department;
            private MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean doctor;
            private ZzP949 visit_time;
            private ZzP950 hospital_id;
            private ZzP951 id;
            private int status;

            public ZzP944 getName() {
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

            public ZzP949 getVisit_time() {
                return visit_time;
            }

            public ZzP950 getHospital_id() {
                return hospital_id;
            }

            public ZzP951 getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setName(ZzP944 name) {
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

            public void setVisit_time(ZzP949 visit_time) {
                this.visit_time = visit_time;
            }

            public void setHospital_id(ZzP950 hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setId(ZzP951 id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public static class MemberVisitBean {

                private ZzP1229 outpatient_no;

                public ZzP1229 getOutpatient_no() {
                    return outpatient_no;
                }

                public void setOutpatient_no(ZzP1229 outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            public static class HospitalBean {

                private ZzP1230 hospital;

                public ZzP1230 getHospital() {
                    return hospital;
                }

                public void setHospital(ZzP1230 hospital) {
                    this.hospital = hospital;
                }
            }

            public static class DepartmentBean {

                private ZzP1231 name;

                public ZzP1231 getName() {
                    return name;
                }

                public void setName(ZzP1231 name) {
                    this.name = name;
                }
            }

            public static class DoctorBean {

                private MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager;

                public MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean getManager() {
                    return manager;
                }

                public void setManager(MyAppointmentList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager) {
                    this.manager = manager;
                }

                public static class ManagerBean {

                    private ZzP1291 name;

                    public ZzP1291 getName() {
                        return name;
                    }

                    public void setName(ZzP1291 name) {
                        this.name = name;
                    }
                }
            }
        }
    }

    public static class DataBean {

        private List<MyAppointmentList_Bean.DataBeanX.DataBean> data;

        public List<MyAppointmentList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<MyAppointmentList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
