/*
 * Holds the reply for choosing a registration department: an envelope of status, errCode and msg
 * around a DataBean. DataBean pairs one hospital, with its id and a string under spt_register_img,
 * with a list of departments. Readers go through getData() and then getHospital() or
 * getDepartments(), null-checking each step, since unset object fields stay null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterSelectDepartment_Bean implements Serializable {

    private DataBean data;
    private int errCode;
    /**
     * Declared Object, so it holds whatever value kind the reader stored; cast only after an
     * instanceof check.
     */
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

        private HospitalBean hospital;
        /**
         * getDepartments() returns this list by reference, so adding or removing entries through
         * it changes the bean itself; no copy is made.
         */
        private List<DepartmentsBean> departments;

        public HospitalBean getHospital() {
            return hospital;
        }

        public List<DepartmentsBean> getDepartments() {
            return departments;
        }

        public void setDepartments(List<DepartmentsBean> departments) {
            this.departments = departments;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        public static class HospitalBean implements Serializable {

            private int id;
            /**
             * Kept as a raw string; nothing in the bean loads or checks it.
             */
            private String spt_register_img;

            public int getId() {
                return id;
            }

            public String getSpt_register_img() {
                return spt_register_img;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSpt_register_img(String spt_register_img) {
                this.spt_register_img = spt_register_img;
            }
        }

        public static class DepartmentsBean implements Serializable {

            private String icon;
            private int id;
            private String name;
            private String name_en;
            /**
             * sort is only stored. Nothing here orders departments by it, so the list keeps the
             * order it was filled in, and callers wanting that order must sort on getSort()
             * themselves, e.g. values 3, 1, 2 become 1, 2, 3.
             */
            private int sort;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getName_en() {
                return name_en;
            }

            public int getSort() {
                return sort;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
