/*
 * Holds a status and error-code envelope whose data is a list of per-entry records, each with a
 * month, an age, a timestamp string and three int flags. Every member is a plain field with a
 * getter and setter and no checks, defaults or derived values, so whatever a caller or a
 * deserializer sets comes back unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class FluorineRecordList_Bean implements Serializable{

    private int status;
    /**
     * msg is typed Object, so any value can be stored here, and a caller must test its runtime
     * type before casting it.
     */
    private Object msg;
    private int errCode;
    /**
     * Null until setData is called; getData returns this same list rather than a copy, so changes
     * a caller makes to it show through here.
     */
    private List<DataBean> data;
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public Object getMsg() {
        return msg;
    }
    public void setMsg(Object msg) {
        this.msg = msg;
    }
    public int getErrCode() {
        return errCode;
    }
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Static, so an entry can be created without an outer instance, and it implements Serializable
     * itself so the list can be written along with the outer object by standard Java
     * serialization.
     */
    public static class DataBean implements Serializable {

        private int month;
        /**
         * Kept as raw text; nothing here parses it or checks its format.
         */
        private String fluoridized_at;
        /**
         * The is_ fields are ints rather than booleans, so any int can be stored, and nothing here
         * limits them to zero or one.
         */
        private int is_cavity;
        private int is_fluoridize;
        private int id;
        private int age;
        private int is_scaling;
        public int getMonth() {
            return month;
        }
        public void setMonth(int month) {
            this.month = month;
        }
        public String getFluoridized_at() {
            return fluoridized_at;
        }
        public void setFluoridized_at(String fluoridized_at) {
            this.fluoridized_at = fluoridized_at;
        }
        public int getIs_cavity() {
            return is_cavity;
        }
        public void setIs_cavity(int is_cavity) {
            this.is_cavity = is_cavity;
        }
        public int getIs_fluoridize() {
            return is_fluoridize;
        }
        public void setIs_fluoridize(int is_fluoridize) {
            this.is_fluoridize = is_fluoridize;
        }
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public int getAge() {
            return age;
        }
        public void setAge(int age) {
            this.age = age;
        }
        public int getIs_scaling() {
            return is_scaling;
        }
        public void setIs_scaling(int is_scaling) {
            this.is_scaling = is_scaling;
        }
    }
}
