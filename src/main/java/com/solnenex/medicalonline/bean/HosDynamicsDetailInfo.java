/*
 * Holds one record of text fields (title, content, created_at, share_address, hospital) keyed by
 * an int id, and every accessor stores or returns a field with no checks.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class HosDynamicsDetailInfo implements Serializable{

    private String content;
    /**
     * A String here, while the other classes in this package type hospital_id as int, so comparing
     * it with those ids needs a conversion first.
     */
    private String hospital_id;
    private String created_at;
    private int id;
    /**
     * Stored as given; nothing here checks that it is well formed.
     */
    private String share_address;
    private String hospital;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public String getShare_address() {
        return share_address;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShare_address(String share_address) {
        this.share_address = share_address;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
