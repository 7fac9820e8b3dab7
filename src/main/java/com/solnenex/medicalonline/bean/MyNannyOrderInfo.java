/*
 * Holds a single order record with int id, status, is_commented and refund_status, a created_at
 * String, and nested ManagerBean (avatar, name) and HospitalBean (hospital) objects. Nested values
 * are read in two steps, such as getManager().getName(), and both nested objects are null until
 * set.
 */
package com.solnenex.medicalonline.bean;

public class MyNannyOrderInfo {

    private MyNannyOrderInfo.ManagerBean manager;
    private MyNannyOrderInfo.HospitalBean hospital;
    private String created_at;
    private int status;
    /**
     * is_commented is an int rather than a boolean, so any non-zero check or value mapping is up
     * to the caller; it reads 0 when unset.
     */
    private int is_commented;
    /**
     * refund_status and status are separate ints set independently, and this class keeps no rule
     * linking them.
     */
    private int refund_status;
    private int id;

    public MyNannyOrderInfo.ManagerBean getManager() {
        return manager;
    }

    public MyNannyOrderInfo.HospitalBean getHospital() {
        return hospital;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getId() {
        return id;
    }

    public void setManager(MyNannyOrderInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setHospital(MyNannyOrderInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Same avatar-and-name pair as the manager wrappers in MyFollow_Bean.
     */
    public static class ManagerBean {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One hospital String, read from the order as getHospital().getHospital().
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
