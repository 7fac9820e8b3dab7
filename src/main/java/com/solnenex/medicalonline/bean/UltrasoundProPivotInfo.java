/*
 * Pairs a b_scan_id with a product_id and a free-text param, holding one row of that pairing; both
 * ids read as 0 until set.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class UltrasoundProPivotInfo implements Serializable {

    private int b_scan_id;
    private int product_id;
    /**
     * No format is enforced on param; it is stored and returned exactly as given.
     */
    private String param;

    public String getParam() {
        return param;
    }

    public int getB_scan_id() {
        return b_scan_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setB_scan_id(int b_scan_id) {
        this.b_scan_id = b_scan_id;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
