/*
 * Holds one case record that links an order, a patient and a disease, each both as an int id and
 * as a nested object, plus a url and a creation time kept as text. The ids and the nested objects
 * are set independently, so order_id need not match getOrder().getId() unless the code that fills
 * the bean makes it so.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyWatsonInfo implements Serializable {

    private int id;
    private int order_id;
    private int patient_id;
    private int disease_id;
    /**
     * Stored as the string given; nothing here checks its form.
     */
    private String url;
    private String created_at;
    private MyWatsonOrderInfo order;
    private PatientInfo patient;
    private DiseaseInfo disease;

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public int getDisease_id() {
        return disease_id;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public MyWatsonOrderInfo getOrder() {
        return order;
    }

    public PatientInfo getPatient() {
        return patient;
    }

    public DiseaseInfo getDisease() {
        return disease;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setDisease_id(int disease_id) {
        this.disease_id = disease_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setOrder(MyWatsonOrderInfo order) {
        this.order = order;
    }

    public void setPatient(PatientInfo patient) {
        this.patient = patient;
    }

    public void setDisease(DiseaseInfo disease) {
        this.disease = disease;
    }
}
