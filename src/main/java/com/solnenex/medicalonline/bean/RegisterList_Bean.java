package com.solnenex.medicalonline.bean;

import java.util.List;

public class RegisterList_Bean {

    private RegisterList_Bean.DataBean data;

    public RegisterList_Bean.DataBean getData() {
        return data;
    }

    public void setData(RegisterList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP929 id;
            private RegisterList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            private RegisterList_Bean.DataBeanX.DataBean.RegisterBean register;
            private RegisterList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private RegisterList_Bean.DataBeanX.DataBean.ManagerBean manager;
            private ZzP934 order_amount;
            private int status;
            private ZzP936 payed_at;

            public ZzP929 getId() {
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

            public ZzP934 getOrder_amount() {
                return order_amount;
            }

            public int getStatus() {
                return status;
            }

            public ZzP936 getPayed_at() {
                return payed_at;
            }

            public void setId(ZzP929 id) {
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

            public void setOrder_amount(ZzP934 order_amount) {
                this.order_amount = order_amount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPayed_at(ZzP936 payed_at) {
                this.payed_at = payed_at;
            }

            public static class MemberVisitBean {

                private ZzP1221 name;
                private ZzP1222 outpatient_no;

                public ZzP1221 getName() {
                    return name;
                }

                public ZzP1222 getOutpatient_no() {
                    return outpatient_no;
                }

                public void setName(ZzP1221 name) {
                    this.name = name;
                }

                public void setOutpatient_no(ZzP1222 outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            public static class RegisterBean {

                private ZzP1223 name;
                private ZzP1224 outpatient_no;
                private RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean department;
                private ZzP1228 register_name;

                public ZzP1223 getName() {
                    return name;
                }

                public ZzP1224 getOutpatient_no() {
                    return outpatient_no;
                }

                public RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean getDepartment() {
                    return department;
                }

                public ZzP1228 getRegister_name() {
                    return register_name;
                }

                public void setName(ZzP1223 name) {
                    this.name = name;
                }

                public void setOutpatient_no(ZzP1224 outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }

                public void setDepartment(RegisterList_Bean.DataBeanX.DataBean.RegisterBean.DepartmentBean department) {
                    this.department = department;
                }

                public void setRegister_name(ZzP1228 register_name) {
                    this.register_name = register_name;
                }

                public static class DepartmentBean {

                    private ZzP1290 name;

                    public ZzP1290 getName() {
                        return name;
                    }

                    public void setName(ZzP1290 name) {
                        this.name = name;
                    }
                }
            }

            public static class HospitalBean {

                private ZzP1225 hospital;

                public ZzP1225 getHospital() {
                    return hospital;
                }

                public void setHospital(ZzP1225 hospital) {
                    this.hospital = hospital;
                }
            }

            public static class ManagerBean {

                private ZzP1227 name;

                public ZzP1227 getName() {
                    return name;
                }

                public void setName(ZzP1227 name) {
                    this.name = name;
                }
            }
        }
    }

    public static class DataBean {

        private List<RegisterList_Bean.DataBeanX.DataBean> data;

        public List<RegisterList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<RegisterList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
