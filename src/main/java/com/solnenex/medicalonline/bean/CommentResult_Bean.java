/*
 * Wraps a status, errCode and msg around a one-flag DataBean. All four fields are set
 * independently and carry no checks.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class CommentResult_Bean implements Serializable{

    private DataBean data;
    private int errCode;
    private Object msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private boolean is_draw;

        /**
         * Returns false until setIs_draw(true) is called, so an unset flag reads the same as an
         * explicit false.
         */
        public boolean getIs_draw() {
            return is_draw;
        }

        public void setIs_draw(boolean is_draw) {
            this.is_draw = is_draw;
        }
    }
}
