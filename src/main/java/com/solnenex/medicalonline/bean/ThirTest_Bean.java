package com.solnenex.medicalonline.bean;

import java.util.List;

public class ThirTest_Bean {

    private ThirTest_Bean.DataBean data;

    public ThirTest_Bean.DataBean getData() {
        return data;
    }

    public void setData(ThirTest_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private String content;
            private ThirTest_Bean.DataBeanX.DataBean.MemberBean member;
            private ThirTest_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private ZzP1032 name;
            private ZzP1033 check_no;
            private ZzP1034 reported_at;
            private ZzP1035 inspection;

            public String getContent() {
                return content;
            }

            public ThirTest_Bean.DataBeanX.DataBean.MemberBean getMember() {
                return member;
            }

            public ThirTest_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public ZzP1032 getName() {
                return name;
            }

            public ZzP1033 getCheck_no() {
                return check_no;
            }

            public ZzP1034 getReported_at() {
                return reported_at;
            }

            public ZzP1035 getInspection() {
                return inspection;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setMember(ThirTest_Bean.DataBeanX.DataBean.MemberBean member) {
                this.member = member;
            }

            public void setHospital(ThirTest_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setName(ZzP1032 name) {
                this.name = name;
            }

            public void setCheck_no(ZzP1033 check_no) {
                this.check_no = check_no;
            }

            public void setReported_at(ZzP1034 reported_at) {
                this.reported_at = reported_at;
            }

            public void setInspection(ZzP1035 inspection) {
                this.inspection = inspection;
            }

            public static class MemberBean {

                private ZzP1244 name;

                public ZzP1244 getName() {
                    return name;
                }

                public void setName(ZzP1244 name) {
                    this.name = name;
                }
            }

            public static class HospitalBean {

                private ZzP1245 hospital;

                public ZzP1245 getHospital() {
                    return hospital;
                }

                public void setHospital(ZzP1245 hospital) {
                    this.hospital = hospital;
                }
            }
        }
    }

    public static class DataBean {

        private List<ThirTest_Bean.DataBeanX.DataBean> data;

        public List<ThirTest_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ThirTest_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
