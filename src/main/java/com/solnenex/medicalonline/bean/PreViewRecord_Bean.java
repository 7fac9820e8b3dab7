/*
 * Models a list of dated records: the outer object holds a DataBeanX whose data field is a list of
 * DataBean entries, each with a preflight_date, a nested HospitalBean and measurements such as
 * temperature, pulse, blood pressure, weight, height, bmi, vision, expected_days and lmp. One
 * record is reached as getData().getData().get(i), and each step can be null. Nothing is computed;
 * accessors store and return fields unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class PreViewRecord_Bean {

    private PreViewRecord_Bean.DataBeanX data;

    public PreViewRecord_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(PreViewRecord_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * The name data is reused at both levels, so getData() on the outer bean returns this wrapper
     * and getData() here returns the list.
     */
    public static class DataBeanX {

        /**
         * Null, not empty, until setData is called.
         */
        private List<PreViewRecord_Bean.DataBeanX.DataBean> data;

        public List<PreViewRecord_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<PreViewRecord_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String preflight_date;
            private PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean hospital;
            /**
             * Most measurements are strings, so a value such as "36.5" keeps its text form and
             * needs parsing before any math.
             */
            private String temperature;
            private String pulse;
            private String breathing;
            /**
             * systolic_pressure and diastolic_pressure are the only ints in this record, so an
             * unset reading comes back as 0 rather than null, unlike the string fields beside
             * them.
             */
            private int systolic_pressure;
            private int diastolic_pressure;
            private String weight;
            /**
             * A string here, whereas MyinformationInfo keeps pregnancy_weight as a double; moving
             * the value between them needs a conversion.
             */
            private String pregnancy_weight;
            private String height;
            /**
             * bmi is stored as given; this class does not compute it from weight and height, so
             * the three can disagree.
             */
            private String bmi;
            private String left_vision;
            private String right_vision;
            /**
             * expected_days and lmp are plain strings with no date parsing or consistency check
             * between them.
             */
            private String expected_days;
            private String lmp;

            public String getPreflight_date() {
                return preflight_date;
            }

            public PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getPulse() {
                return pulse;
            }

            public String getBreathing() {
                return breathing;
            }

            public int getSystolic_pressure() {
                return systolic_pressure;
            }

            public int getDiastolic_pressure() {
                return diastolic_pressure;
            }

            public String getWeight() {
                return weight;
            }

            public String getPregnancy_weight() {
                return pregnancy_weight;
            }

            public String getHeight() {
                return height;
            }

            public String getBmi() {
                return bmi;
            }

            public String getLeft_vision() {
                return left_vision;
            }

            public String getRight_vision() {
                return right_vision;
            }

            public String getExpected_days() {
                return expected_days;
            }

            public String getLmp() {
                return lmp;
            }

            public void setPreflight_date(String preflight_date) {
                this.preflight_date = preflight_date;
            }

            public void setHospital(PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setPulse(String pulse) {
                this.pulse = pulse;
            }

            public void setBreathing(String breathing) {
                this.breathing = breathing;
            }

            public void setSystolic_pressure(int systolic_pressure) {
                this.systolic_pressure = systolic_pressure;
            }

            public void setDiastolic_pressure(int diastolic_pressure) {
                this.diastolic_pressure = diastolic_pressure;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setPregnancy_weight(String pregnancy_weight) {
                this.pregnancy_weight = pregnancy_weight;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }

            public void setLeft_vision(String left_vision) {
                this.left_vision = left_vision;
            }

            public void setRight_vision(String right_vision) {
                this.right_vision = right_vision;
            }

            public void setExpected_days(String expected_days) {
                this.expected_days = expected_days;
            }

            public void setLmp(String lmp) {
                this.lmp = lmp;
            }

            /**
             * Wraps one hospital string; read it as getHospital().getHospital(), checking the
             * outer call for null.
             */
            public static class HospitalBean {

                private String hospital;

                public String getHospital() {
                    return hospital;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }
            }
        }
    }
}
