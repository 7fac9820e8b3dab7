/*
 * Holds a login-result envelope of status, errCode and msg whose DataBean carries three ints:
 * doctor_id, is_login and is_read. All three are primitives, so each reads 0 when never set, and a
 * missing value cannot be told apart from an explicit 0.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ReturnHXLoginResult_Bean implements Serializable {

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

    public static class DataBean implements Serializable {

        private int doctor_id;
        /**
         * is_login and is_read are plain ints rather than booleans, and the bean does not restrict
         * them to 0 and 1.
         */
        private int is_login;
        private int is_read;

        public int getDoctor_id() {
            return doctor_id;
        }

        public int getIs_login() {
            return is_login;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
