/*
 * Holds a description, a created_at String, an int status and a status_name String side by side.
 * The two status fields are set independently, so nothing here derives status_name from status or
 * checks that they match.
 */
package com.solnenex.medicalonline.bean;

public class MyDiagInfo {

    private String description;
    private String created_at;
    private String status_name;
    private int status;

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
