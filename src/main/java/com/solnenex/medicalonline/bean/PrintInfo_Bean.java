/*
 * Response envelope for print settings, with status, errCode and msg beside a single DataBean.
 * DataBean holds the int flags can_print and view_data, a hospital_id, manual text, an image
 * string, an id, and created/updated timestamps as strings. Nothing here reads or acts on any of
 * these values.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PrintInfo_Bean  implements Serializable{

    private DataBean data;
    private int status;
    /**
     * Typed Object rather than String, so getMsg can return a string, null or any other object set
     * on it, and callers must check its type before treating it as text.
     */
    private Object msg;
    private int errCode;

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

    /**
     * Nested Serializable payload; its int flags are stored as given, so any value is accepted and
     * an unset flag reads as 0.
     */
    public static class DataBean implements Serializable {

        /**
         * can_print is an int, not a boolean, and this class does not interpret it, so code that
         * branches on it has to decide which numbers count as allowed.
         */
        private int can_print;
        private int hospital_id;
        private String manual;
        private int view_data;
        private String img;
        private int id;
        private String updated_at;
        private String created_at;

        public int getCan_print() {
            return can_print;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getHospital_id() {
            return hospital_id;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getManual() {
            return manual;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getView_data() {
            return view_data;
        }

        public void setCan_print(int can_print) {
            this.can_print = can_print;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setManual(String manual) {
            this.manual = manual;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setView_data(int view_data) {
            this.view_data = view_data;
        }
    }
}
