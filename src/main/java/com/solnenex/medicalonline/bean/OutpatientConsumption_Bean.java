/*
 * Models a list of outpatient bills: the outer object holds a data list of DataBean entries, and
 * each entry carries ids, a bill number and time, type and status names, source and settle
 * amounts, an is_apply value, a MemberVisitBean for the visit and two nested beans, red and blue.
 * A caller walks getData() and, per entry, reads the nested beans, each of which may be null
 * because nothing here sets defaults. No field is derived from another; every accessor only stores
 * or returns.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class OutpatientConsumption_Bean {

    /**
     * Null until setData is called; an empty list and a missing one are different states for
     * callers.
     */
    private List<OutpatientConsumption_Bean.DataBean> data;

    public List<OutpatientConsumption_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<OutpatientConsumption_Bean.DataBean> data) {
        this.data = data;
    }

    /**
     * One bill entry; user_id and bill_id are ints and read 0 when never set, while bill_no is a
     * separate string.
     */
    public static class DataBean {

        private int user_id;
        private int bill_id;
        private String bill_no;
        private String bill_time;
        private OutpatientConsumption_Bean.DataBean.MemberVisitBean member_visit;
        private String type_name;
        private String status_name;
        /**
         * source_amount and settle_amount are both strings; this class never compares them or
         * computes a difference, so any such math must parse them first.
         */
        private String source_amount;
        private String settle_amount;
        private OutpatientConsumption_Bean.DataBean.RedBean red;
        private OutpatientConsumption_Bean.DataBean.BlueBean blue;
        /**
         * A plain int with no range check; an unset value reads 0.
         */
        private int is_apply;

        public int getUser_id() {
            return user_id;
        }

        public int getBill_id() {
            return bill_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getBill_time() {
            return bill_time;
        }

        public OutpatientConsumption_Bean.DataBean.MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getSource_amount() {
            return source_amount;
        }

        public String getSettle_amount() {
            return settle_amount;
        }

        public OutpatientConsumption_Bean.DataBean.RedBean getRed() {
            return red;
        }

        public OutpatientConsumption_Bean.DataBean.BlueBean getBlue() {
            return blue;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setBill_id(int bill_id) {
            this.bill_id = bill_id;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public void setBill_time(String bill_time) {
            this.bill_time = bill_time;
        }

        public void setMember_visit(OutpatientConsumption_Bean.DataBean.MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setSource_amount(String source_amount) {
            this.source_amount = source_amount;
        }

        public void setSettle_amount(String settle_amount) {
            this.settle_amount = settle_amount;
        }

        public void setRed(OutpatientConsumption_Bean.DataBean.RedBean red) {
            this.red = red;
        }

        public void setBlue(OutpatientConsumption_Bean.DataBean.BlueBean blue) {
            this.blue = blue;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        /**
         * Visit details attached to the bill; it repeats name, outpatient_no, alias and created_at
         * that PatientInfo also has, but the two types share nothing, so values are copied by
         * hand.
         */
        public static class MemberVisitBean {

            private String name;
            private String outpatient_no;
            private String alias;
            private String created_at;

            public String getName() {
                return name;
            }

            public String getOutpatient_no() {
                return outpatient_no;
            }

            public String getAlias() {
                return alias;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOutpatient_no(String outpatient_no) {
                this.outpatient_no = outpatient_no;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * RedBean and BlueBean have identical fields but are distinct classes, so one cannot be
         * passed where the other is expected, and a change to one is not applied to the other.
         */
        public static class RedBean {

            /**
             * Reads 0 when never set, the same as an explicit 0.
             */
            private int status;
            /**
             * jpg_url and pdf_url are independent strings; either may be null while the other is
             * set.
             */
            private String jpg_url;
            private String pdf_url;

            public int getStatus() {
                return status;
            }

            public String getJpg_url() {
                return jpg_url;
            }

            public String getPdf_url() {
                return pdf_url;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setJpg_url(String jpg_url) {
                this.jpg_url = jpg_url;
            }

            public void setPdf_url(String pdf_url) {
                this.pdf_url = pdf_url;
            }
        }

        /**
         * Same layout as RedBean, and likewise shares no code with it.
         */
        public static class BlueBean {

            private int status;
            private String jpg_url;
            private String pdf_url;

            public int getStatus() {
                return status;
            }

            public String getJpg_url() {
                return jpg_url;
            }

            public String getPdf_url() {
                return pdf_url;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setJpg_url(String jpg_url) {
                this.jpg_url = jpg_url;
            }

            public void setPdf_url(String pdf_url) {
                this.pdf_url = pdf_url;
            }
        }
    }
}
