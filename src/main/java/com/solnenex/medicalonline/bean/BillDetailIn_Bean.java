/*
 * Wraps one billing response: errCode, msg and status describe the call, and data holds a list of
 * payment lines. Both levels are plain field holders with getters and setters. The outer and
 * nested types implement Serializable, so the whole response can be passed through Java
 * serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetailIn_Bean implements Serializable{

    private int errCode;
    /**
     * msg is typed Object, so Gson fills it with whatever JSON kind arrives: a String for text, a
     * Double for a number, or null for a JSON null.
     */
    private Object msg;
    private int status;
    /**
     * data is null, not empty, when the key is absent, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * amount is an int: a JSON value of 12 or 12.0 parses, but a fractional one such as 12.5
         * makes Gson fail rather than round.
         */
        private int amount;
        private String charging_time;
        private int id;
        private String operater;
        private String pay_method;
        private String pay_style;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCharging_time() {
            return charging_time;
        }

        public void setCharging_time(String charging_time) {
            this.charging_time = charging_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOperater() {
            return operater;
        }

        public void setOperater(String operater) {
            this.operater = operater;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getPay_style() {
            return pay_style;
        }

        public void setPay_style(String pay_style) {
            this.pay_style = pay_style;
        }
    }
}
