/*
 * Stores a name, an id and a hospital string for Java serialization; with no serialVersionUID
 * declared, changing the fields breaks reading copies serialized earlier.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class HisHospitalInfo implements Serializable {

    private String name;
    private int id;
    private String hospital;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
