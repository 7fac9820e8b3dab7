package com.solnenex.medicalonline.bean;

public class ActivityOrderInfo {

    private ActivityOrderInfo.ActivityBean activity;
    private String created_at;
    private int status;
    private int refund_status;
    private int id;

    public ActivityOrderInfo.ActivityBean getActivity() {
        return activity;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getId() {
        return id;
    }

    public void setActivity(ActivityOrderInfo.ActivityBean activity) {
        this.activity = activity;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class ActivityBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
