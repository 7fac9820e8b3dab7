/*
 * Holds an integer error code and a list of strings, stored exactly as set.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class UploadImg_Bean {

    /**
     * Defaults to 0 when never set.
     */
    private int errCode;
    /**
     * Null when never set.
     */
    private List<String> data;

    public int getErrCode() {
        return errCode;
    }

    public List<String> getData() {
        return data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
