package com.solnenex.medicalonline.bean;

import java.util.List;

public class ContractionHistoryRecordList_Bean {

    private ContractionHistoryRecordList_Bean.DataBean data;

    public ContractionHistoryRecordList_Bean.DataBean getData() {
        return data;
    }

    public void setData(ContractionHistoryRecordList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP856 start_date;
            private ZzP857 start_time;
            private ZzP858 duration;
            private ZzP859 interval;
            private ZzP861 start;
            private ZzP871 id;

            public ZzP856 getStart_date() {
                return start_date;
            }

            public ZzP857 getStart_time() {
                return start_time;
            }

            public ZzP858 getDuration() {
                return duration;
            }

            public ZzP859 getInterval() {
                return interval;
            }

            public ZzP861 getStart() {
                return start;
            }

            public ZzP871 getId() {
                return id;
            }

            public void setStart_date(ZzP856 start_date) {
                this.start_date = start_date;
            }

            public void setStart_time(ZzP857 start_time) {
                this.start_time = start_time;
            }

            public void setDuration(ZzP858 duration) {
                this.duration = duration;
            }

            public void setInterval(ZzP859 interval) {
                this.interval = interval;
            }

            public void setStart(ZzP861 start) {
                this.start = start;
            }

            public void setId(ZzP871 id) {
                this.id = id;
            }
        }
    }

    public static class DataBean {

        private List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> data;

        public List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ContractionHistoryRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
