/*
 * Holds a two-level nest: the outer bean keeps a DataBeanX, which in turn keeps the list of
 * DataBean rows with date, doctor, type, user id, hospital, username and result. Reaching a row
 * takes getData().getData().get(i), and each level can be null if it was never set, so callers
 * walking the chain must check both before indexing.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MedicalDocList_Bean {

    private MedicalDocList_Bean.DataBeanX data;

    public MedicalDocList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(MedicalDocList_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer whose only content is the row list; it adds no fields of its own beyond that
     * list.
     */
    public static class DataBeanX {

        /**
         * Stored and returned by reference, so the list passed to setData is the same object that
         * getData later returns.
         */
        private List<MedicalDocList_Bean.DataBeanX.DataBean> data;

        public List<MedicalDocList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<MedicalDocList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * A single row in which every field is a String except user_id, which is an int and so
         * reads 0 rather than null when unset.
         */
        public static class DataBean {

            private String dt;
            private String doctor;
            private String medical_type;
            private int user_id;
            private String hospital;
            private String username;
            private String result;

            public String getDt() {
                return dt;
            }

            public String getDoctor() {
                return doctor;
            }

            public String getMedical_type() {
                return medical_type;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getHospital() {
                return hospital;
            }

            public String getUsername() {
                return username;
            }

            public String getResult() {
                return result;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public void setDoctor(String doctor) {
                this.doctor = doctor;
            }

            public void setMedical_type(String medical_type) {
                this.medical_type = medical_type;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
