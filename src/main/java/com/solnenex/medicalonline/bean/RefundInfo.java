/*
 * Holds a single int status and implements Serializable, so an instance can go through standard
 * Java object serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class RefundInfo implements Serializable {

    /**
     * Reads 0 until set.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
