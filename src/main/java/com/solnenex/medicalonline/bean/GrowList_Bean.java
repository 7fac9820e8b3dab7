/*
 * Wraps a status, a message and an error code around a list of growth entries. Each entry has a
 * month, an age and an id, text fields weight, height and head_circumference with their name
 * fields, corporeity, and a timestamp string. Unlike the outer class, DataBean does not implement
 * Serializable. Standard Java serialization of the outer object can therefore succeed only while
 * data is null or holds no elements. Accessors store and return the given objects unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class GrowList_Bean implements Serializable{

    private int status;
    /**
     * Typed Object, so callers must check its runtime type before casting it.
     */
    private Object msg;
    private int errCode;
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

    public static class DataBean {

        private String corporeity;
        /**
         * month and age are separate ints with no relation enforced between them; setting month
         * does not change age.
         */
        private int month;
        /**
         * Measurements are strings, so charting or comparing them means parsing first, and a value
         * that cannot be parsed is not rejected here.
         */
        private String weight;
        private String growed_at;
        private String head_circumference;
        private String height;
        private int id;
        /**
         * weight_name and height_name are set independently of weight and height, and nothing here
         * derives one from the other.
         */
        private String weight_name;
        private String height_name;
        private int age;

        public String getCorporeity() {
            return corporeity;
        }

        public void setCorporeity(String corporeity) {
            this.corporeity = corporeity;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getGrowed_at() {
            return growed_at;
        }

        public void setGrowed_at(String growed_at) {
            this.growed_at = growed_at;
        }

        public String getHead_circumference() {
            return head_circumference;
        }

        public void setHead_circumference(String head_circumference) {
            this.head_circumference = head_circumference;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWeight_name() {
            return weight_name;
        }

        public void setWeight_name(String weight_name) {
            this.weight_name = weight_name;
        }

        public String getHeight_name() {
            return height_name;
        }

        public void setHeight_name(String height_name) {
            this.height_name = height_name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
