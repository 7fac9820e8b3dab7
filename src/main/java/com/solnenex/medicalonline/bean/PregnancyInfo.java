/*
 * Holds two int ids, id and pregnancy_id, as a Serializable value that PreCheckDetailInfo and
 * PregantCheckInfo nest by reference; both read 0 until set.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PregnancyInfo implements Serializable{

    private int id;
    private int pregnancy_id;

    public int getId() {
        return id;
    }

    public int getPregnancy_id() {
        return pregnancy_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPregnancy_id(int pregnancy_id) {
        this.pregnancy_id = pregnancy_id;
    }
}
