package com.solnenex.medicalonline.bean;

public class ActivityOrderDetailInfo {

    private int id;
    private int payment_type;
    private int charge_channel_id;
    private double order_amount;
    private String order_no;
    private String created_at;
    private String payed_at;
    private int status;
    private int refund_status;
    private String note;
    private ActivityOrderDetailInfo.HospitalBean hospital;
    private ActivityOrderDetailInfo.ActivityBean activity;

    public int getId() {
        return id;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public int getCharge_channel_id() {
        return charge_channel_id;
    }

    public double getOrder_amount() {
        return order_amount;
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

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getNote() {
        return note;
    }

    public ActivityOrderDetailInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ActivityOrderDetailInfo.ActivityBean getActivity() {
        return activity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setCharge_channel_id(int charge_channel_id) {
        this.charge_channel_id = charge_channel_id;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHospital(ActivityOrderDetailInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setActivity(ActivityOrderDetailInfo.ActivityBean activity) {
        this.activity = activity;
    }

    public static class HospitalBean {

        private String hospital;
        private String hotline;

        public String getHospital() {
            return hospital;
        }

        public String getHotline() {
            return hotline;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }
    }

    public static class ActivityBean {

        private String address;
        private int status;
        private String name;
        private String started_of_activity;
        private String ended_of_activity;

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getStarted_of_activity() {
            return started_of_activity;
        }

        public String getEnded_of_activity() {
            return ended_of_activity;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStarted_of_activity(String started_of_activity) {
            this.started_of_activity = started_of_activity;
        }

        public void setEnded_of_activity(String ended_of_activity) {
            this.ended_of_activity = ended_of_activity;
        }
    }
}
