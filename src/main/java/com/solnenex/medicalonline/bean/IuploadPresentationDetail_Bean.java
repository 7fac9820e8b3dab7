/*
 * Wraps one DataBean with image strings, a name, reported_at, a hospital and a nested PatientBean,
 * so values are reached through a chain such as getData().getPatient().getName(). Every reference
 * field starts null, so each link in that chain needs checking. reported_at stays a string, so any
 * date handling is left to callers.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class IuploadPresentationDetail_Bean {

    private IuploadPresentationDetail_Bean.DataBean data;

    public IuploadPresentationDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(IuploadPresentationDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as ArrayList rather than List, so callers of the setter must pass an ArrayList;
         * the getter returns the same instance the setter received.
         */
        private ArrayList<String> images;
        private String name;
        private String reported_at;
        private IuploadPresentationDetail_Bean.DataBean.PatientBean patient;
        private String hospital;

        public ArrayList<String> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getReported_at() {
            return reported_at;
        }

        public IuploadPresentationDetail_Bean.DataBean.PatientBean getPatient() {
            return patient;
        }

        public String getHospital() {
            return hospital;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReported_at(String reported_at) {
            this.reported_at = reported_at;
        }

        public void setPatient(IuploadPresentationDetail_Bean.DataBean.PatientBean patient) {
            this.patient = patient;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public static class PatientBean {

            /**
             * Stored as a bare int with no mapping here; an unset sex reads 0, the same as an
             * explicit 0.
             */
            private int sex;
            private String name;
            /**
             * Text, not a number, so comparing ages needs parsing first, because as strings "9"
             * sorts after "10".
             */
            private String age;

            public int getSex() {
                return sex;
            }

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }
}
