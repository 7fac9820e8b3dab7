package com.solnenex.medicalonline.bean;

import java.util.List;

public class PreViewRecord_Bean {

    private PreViewRecord_Bean.DataBean data;

    public PreViewRecord_Bean.DataBean getData() {
        return data;
    }

    public void setData(PreViewRecord_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP883 preflight_date;
            private PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean hospital;
            private String temperature;
            private ZzP886 pulse;
            private ZzP887 breathing;
            private int systolic_pressure;
            private int diastolic_pressure;
            private ZzP890 weight;
            private ZzP891 pregnancy_weight;
            private ZzP892 height;
            private ZzP893 bmi;
            private ZzP894 left_vision;
            private ZzP895 right_vision;
            private ZzP896 expected_days;
            private ZzP897 lmp;

            public ZzP883 getPreflight_date() {
                return preflight_date;
            }

            public PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean getHospital() {
                return hospital;
            }

            public String getTemperature() {
                return temperature;
            }

            public ZzP886 getPulse() {
                return pulse;
            }

            public ZzP887 getBreathing() {
                return breathing;
            }

            public int getSystolic_pressure() {
                return systolic_pressure;
            }

            public int getDiastolic_pressure() {
                return diastolic_pressure;
            }

            public ZzP890 getWeight() {
                return weight;
            }

            public ZzP891 getPregnancy_weight() {
                return pregnancy_weight;
            }

            public ZzP892 getHeight() {
                return height;
            }

            public ZzP893 getBmi() {
                return bmi;
            }

            public ZzP894 getLeft_vision() {
                return left_vision;
            }

            public ZzP895 getRight_vision() {
                return right_vision;
            }

            public ZzP896 getExpected_days() {
                return expected_days;
            }

            public ZzP897 getLmp() {
                return lmp;
            }

            public void setPreflight_date(ZzP883 preflight_date) {
                this.preflight_date = preflight_date;
            }

            public void setHospital(PreViewRecord_Bean.DataBeanX.DataBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setPulse(ZzP886 pulse) {
                this.pulse = pulse;
            }

            public void setBreathing(ZzP887 breathing) {
                this.breathing = breathing;
            }

            public void setSystolic_pressure(int systolic_pressure) {
                this.systolic_pressure = systolic_pressure;
            }

            public void setDiastolic_pressure(int diastolic_pressure) {
                this.diastolic_pressure = diastolic_pressure;
            }

            public void setWeight(ZzP890 weight) {
                this.weight = weight;
            }

            public void setPregnancy_weight(ZzP891 pregnancy_weight) {
                this.pregnancy_weight = pregnancy_weight;
            }

            public void setHeight(ZzP892 height) {
                this.height = height;
            }

            public void setBmi(ZzP893 bmi) {
                this.bmi = bmi;
            }

            public void setLeft_vision(ZzP894 left_vision) {
                this.left_vision = left_vision;
            }

            public void setRight_vision(ZzP895 right_vision) {
                this.right_vision = right_vision;
            }

            public void setExpected_days(ZzP896 expected_days) {
                this.expected_days = expected_days;
            }

            public void setLmp(ZzP897 lmp) {
                this.lmp = lmp;
            }

            public static class HospitalBean {

                private ZzP1217 hospital;

                public ZzP1217 getHospital() {
                    return hospital;
                }

                public void setHospital(ZzP1217 hospital) {
                    this.hospital = hospital;
                }
            }
        }
    }

    public static class DataBean {

        private List<PreViewRecord_Bean.DataBeanX.DataBean> data;

        public List<PreViewRecord_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<PreViewRecord_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
