/*
 * Wraps one doctor id under data. It is read as getData().getId(), which yields 0 if the id was
 * never set and throws NullPointerException if data is null.
 */
package com.solnenex.medicalonline.bean;

public class ScanDoctorId_Bean {

    private ScanDoctorId_Bean.DataBean data;

    public ScanDoctorId_Bean.DataBean getData() {
        return data;
    }

    public void setData(ScanDoctorId_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
