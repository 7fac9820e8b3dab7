package com.solnenex.medicalonline.bean;

import java.util.List;

public class SettlementList_Bean {

    private SettlementList_Bean.DataBean data;

    public SettlementList_Bean.DataBean getData() {
        return data;
    }

    public void setData(SettlementList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP973 id;
            private SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit;
            private ZzP975 order_no;
            private SettlementList_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private SettlementList_Bean.DataBeanX.DataBean.ManagerBean manager;
            private ZzP978 order_amount;
            private int status;
            private ZzP980 payed_at;

            public ZzP973 getId() {
                return id;
            }

            public SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public ZzP975 getOrder_no() {
                return order_no;
            }

            public SettlementList_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public SettlementList_Bean.DataBeanX.DataBean.ManagerBean getManager() {
                return manager;
            }

            public ZzP978 getOrder_amount() {
                return order_amount;
            }

            public int getStatus() {
                return status;
            }

            public ZzP980 getPayed_at() {
                return payed_at;
            }

            public void setId(ZzP973 id) {
                this.id = id;
            }

            public void setMember_visit(SettlementList_Bean.DataBeanX.DataBean.MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            public void setOrder_no(ZzP975 order_no) {
                this.order_no = order_no;
            }

            public void setHospital(SettlementList_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setManager(SettlementList_Bean.DataBeanX.DataBean.ManagerBean manager) {
                this.manager = manager;
            }

            public void setOrder_amount(ZzP978 order_amount) {
                this.order_amount = order_amount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPayed_at(ZzP980 payed_at) {
                this.payed_at = payed_at;
            }

            public static class MemberVisitBean {

                private String alias;
                private ZzP1235 name;
                private ZzP1236 outpatient_no;

                public String getAlias() {
                    return alias;
                }

                public ZzP1235 getName() {
                    return name;
                }

                public ZzP1236 getOutpatient_no() {
                    return outpatient_no;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setName(ZzP1235 name) {
                    this.name = name;
                }

                public void setOutpatient_no(ZzP1236 outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            public static class HospitalBean {

                private ZzP1237 hospital;

                public ZzP1237 getHospital() {
                    return hospital;
                }

                public void setHospital(ZzP1237 hospital) {
                    this.hospital = hospital;
                }
            }

            public static class ManagerBean {

                private ZzP1238 name;

                public ZzP1238 getName() {
                    return name;
                }

                public void setName(ZzP1238 name) {
                    this.name = name;
                }
            }
        }
    }

    public static class DataBean {

        private List<SettlementList_Bean.DataBeanX.DataBean> data;

        public List<SettlementList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<SettlementList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
