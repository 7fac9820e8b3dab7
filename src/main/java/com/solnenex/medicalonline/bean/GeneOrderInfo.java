/*
 * Describes one order as a status code with a ready-made status_name text, ids for hospital,
 * doctor and manager, and two nested objects. One is a HospitalBean with a name and a hotline, the
 * other an OrderGeneTestBean with a test name and an image. Both nested types are static and
 * Serializable, so an instance with both set can go through standard Java serialization with its
 * parent. Accessors only store and return references, so the nested objects are shared rather than
 * copied.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class GeneOrderInfo implements Serializable {

    /**
     * Stored beside status and not derived from it here, so setting one never updates the other; a
     * caller that changes status must also set status_name if both are shown.
     */
    private String status_name;
    private int is_commented;
    private int refund_status;
    /**
     * Kept apart from hospital.getId(), and nothing here makes the two agree.
     */
    private int hospital_id;
    private int doctor_id;
    private HospitalBean hospital;
    private String created_at;
    private int id;
    private int status;
    private int manager_id;

    /**
     * Null until setOrder_gene_test is called, so reading its fields needs a null check first.
     */
    private OrderGeneTestBean order_gene_test;

    public String getCreated_at() {
        return created_at;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public int getManager_id() {
        return manager_id;
    }

    public OrderGeneTestBean getOrder_gene_test() {
        return order_gene_test;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setManager_id(int manager_id) {
        this.manager_id = manager_id;
    }

    public void setOrder_gene_test(OrderGeneTestBean order_gene_test) {
        this.order_gene_test = order_gene_test;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public static class HospitalBean implements Serializable {

        private int id;
        private String hotline;
        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public String getHotline() {
            return hotline;
        }

        public int getId() {
            return id;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Its order_id is stored on its own and is not checked against the outer id.
     */
    public static class OrderGeneTestBean implements Serializable {

        private int order_id;
        private String img;
        private String gene_test;

        public String getGene_test() {
            return gene_test;
        }

        public String getImg() {
            return img;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setGene_test(String gene_test) {
            this.gene_test = gene_test;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
