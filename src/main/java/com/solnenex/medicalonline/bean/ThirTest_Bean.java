/*
 * Holds a list of test entries under two wrapper levels that are both named data, so the list is
 * reached as getData().getData(). Each entry keeps its text fields plus a MemberBean and a
 * HospitalBean, each wrapping one string. All values are stored as given, with no checks.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

/**
 * Outer wrapper. getData() returns null until setData is called.
 */
public class ThirTest_Bean {

    private ThirTest_Bean.DataBeanX data;

    public ThirTest_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(ThirTest_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle wrapper, which exists only to carry the entry list.
     */
    public static class DataBeanX {

        /**
         * The getter hands back the same List object that was stored, so changes made through it
         * show up here. The field is null when never set, so callers must check before iterating.
         */
        private List<ThirTest_Bean.DataBeanX.DataBean> data;

        public List<ThirTest_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ThirTest_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * One entry of the list, with Strings read back as null when unset.
         */
        public static class DataBean {

            private String content;
            private ThirTest_Bean.DataBeanX.DataBean.MemberBean member;
            private ThirTest_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private String name;
            private String check_no;
            /**
             * Stored as text, and never parsed or ordered by this class.
             */
            private String reported_at;
            private String inspection;

            public String getContent() {
                return content;
            }

            public ThirTest_Bean.DataBeanX.DataBean.MemberBean getMember() {
                return member;
            }

            public ThirTest_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public String getName() {
                return name;
            }

            public String getCheck_no() {
                return check_no;
            }

            public String getReported_at() {
                return reported_at;
            }

            public String getInspection() {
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

            public void setName(String name) {
                this.name = name;
            }

            public void setCheck_no(String check_no) {
                this.check_no = check_no;
            }

            public void setReported_at(String reported_at) {
                this.reported_at = reported_at;
            }

            public void setInspection(String inspection) {
                this.inspection = inspection;
            }

            /**
             * Wraps one name string, separate from the entry's own name field.
             */
            public static class MemberBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Its own class, not shared with TestReportInfoDetail_Bean's HospitalBean even though
             * both have the same shape.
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
        }
    }
}
