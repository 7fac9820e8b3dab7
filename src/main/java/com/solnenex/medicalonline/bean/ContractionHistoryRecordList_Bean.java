/*
 * Holds a list of contraction records two levels deep, reached through getData().getData(); either
 * level is null until set. Every time-related field of a record is a String, so durations and
 * intervals are never parsed or checked here.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ContractionHistoryRecordList_Bean {

    private ContractionHistoryRecordList_Bean.DataBeanX data;

    public ContractionHistoryRecordList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(ContractionHistoryRecordList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> data;

        public List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * start_date and start_time hold the start in two parts, while start holds it as one
             * string. Nothing here keeps the three in agreement, so calling a setter on one leaves
             * the others unchanged.
             */
            private String start_date;
            private String start_time;
            /**
             * duration and interval are text, so sorting or summing them needs parsing by the
             * caller. Compared as strings, "10" sorts before "9".
             */
            private String duration;
            private String interval;
            private String start;
            private int id;

            public String getStart_date() {
                return start_date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getDuration() {
                return duration;
            }

            public String getInterval() {
                return interval;
            }

            public String getStart() {
                return start;
            }

            public int getId() {
                return id;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setInterval(String interval) {
                this.interval = interval;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
