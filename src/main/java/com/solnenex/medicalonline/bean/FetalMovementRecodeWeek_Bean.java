/*
 * Wraps one list of entries, each pairing a week string with an int count; the list is stored and
 * returned by reference, never copied.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class FetalMovementRecodeWeek_Bean {

    private List<FetalMovementRecodeWeek_Bean.DataBean> data;

    public List<FetalMovementRecodeWeek_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<FetalMovementRecodeWeek_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String week;
        /**
         * Primitive, so an entry whose count was never set reports 0.
         */
        private int count;

        public String getWeek() {
            return week;
        }

        public int getCount() {
            return count;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
