/*
 * Describes one order as a flat object plus three nested holders. The top level carries
 * identifiers, timestamps, money amounts, status codes and a payment kind; order_goods holds what
 * was ordered together with a PatientBean and a MemberVisitBean, and hospital holds a hospital
 * name. The class computes nothing: amounts stay Strings, status codes stay ints, and each field
 * changes only through its own setter. Fields are independent, so updating status leaves
 * status_name and refund_status as they were.
 */
package com.solnenex.medicalonline.bean;

public class ProjectOrderDetailInfo {

    /**
     * Null until set; chains such as getOrder_goods().getPatient() need a null check at each step.
     */
    private ProjectOrderDetailInfo.OrderGoodsBean order_goods;
    /**
     * The int id and the hospital bean below are set separately; nothing keeps hospital_id in line
     * with hospital.
     */
    private int hospital_id;
    private String order_no;
    private String created_at;
    /**
     * Its own field, set apart from created_at; the class does not compare or order the two.
     */
    private String payed_at;
    /**
     * total_amount, order_amount and coupon_price are three separate strings; nothing here checks
     * that one equals another minus a discount, so any such rule is up to the caller.
     */
    private String total_amount;
    private String order_amount;
    private String coupon_price;
    private String payment_name;
    /**
     * A text label held apart from the int status below; changing one does not touch the other.
     */
    private String status_name;
    /**
     * An int code with no meaning given in this class; it reads 0 if never set, which looks the
     * same as a real 0.
     */
    private int status;
    private int refund_status;
    /**
     * An int rather than a boolean, so any value, not only 0 or 1, is accepted.
     */
    private int is_commented;
    private String note;
    private ProjectOrderDetailInfo.HospitalBean hospital;
    /**
     * Kept apart from payment_name; the two are not linked here.
     */
    private int payment_type;

    public ProjectOrderDetailInfo.OrderGoodsBean getOrder_goods() {
        return order_goods;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPayed_at() {
        return payed_at;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public String getNote() {
        return note;
    }

    public ProjectOrderDetailInfo.HospitalBean getHospital() {
        return hospital;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setOrder_goods(ProjectOrderDetailInfo.OrderGoodsBean order_goods) {
        this.order_goods = order_goods;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHospital(ProjectOrderDetailInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public static class OrderGoodsBean {

        /**
         * The int patient_id and the patient bean are set separately and may disagree.
         */
        private int patient_id;
        private ProjectOrderDetailInfo.OrderGoodsBean.PatientBean patient;
        private ProjectOrderDetailInfo.OrderGoodsBean.MemberVisitBean member_visit;
        /**
         * A single String, not a list; any structure inside it is left for the caller to read.
         */
        private String goods;
        /**
         * Stands alone; no link to order_no in the outer class is kept.
         */
        private int order_id;

        public int getPatient_id() {
            return patient_id;
        }

        public ProjectOrderDetailInfo.OrderGoodsBean.PatientBean getPatient() {
            return patient;
        }

        public ProjectOrderDetailInfo.OrderGoodsBean.MemberVisitBean getMember_visit() {
            return member_visit;
        }

        public String getGoods() {
            return goods;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setPatient_id(int patient_id) {
            this.patient_id = patient_id;
        }

        public void setPatient(ProjectOrderDetailInfo.OrderGoodsBean.PatientBean patient) {
            this.patient = patient;
        }

        public void setMember_visit(ProjectOrderDetailInfo.OrderGoodsBean.MemberVisitBean member_visit) {
            this.member_visit = member_visit;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Only a name is stored; nothing else about the patient is held here.
         */
        public static class PatientBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class MemberVisitBean {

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
     * Wraps one string field also called hospital, so the name is read as
     * getHospital().getHospital().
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
