/*
 * Holds several curves as a list of lists, each inner list being a series of month/value points.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class CurveList_bean {

    private List<List<CurveList_bean.DataBean>> data;

    public List<List<CurveList_bean.DataBean>> getData() {
        return data;
    }

    public void setData(List<List<CurveList_bean.DataBean>> data) {
        this.data = data;
    }

    public static class DataBean {

        private int month;
        /**
         * value is a boxed Float, so it can be null for a missing point; unboxing a null value
         * into a float throws NullPointerException.
         */
        private Float value;

        public int getMonth() {
            return month;
        }

        public Float getValue() {
            return value;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
