package com.solnenex.medicalonline.bean;

import java.util.List;

public class FetalMovementRecordList_Bean {

    private FetalMovementRecordList_Bean.DataBean data;

    public FetalMovementRecordList_Bean.DataBean getData() {
        return data;
    }

    public void setData(FetalMovementRecordList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private ZzP844 id;
            private ZzP845 started_date;
            private FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean diff_date;
            private ZzP847 started_time;
            private ZzP848 ended_time;
            private ZzP849 effective_nums;
            private ZzP850 click_nums;

            public ZzP844 getId() {
                return id;
            }

            public ZzP845 getStarted_date() {
                return started_date;
            }

            public FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean getDiff_date() {
                return diff_date;
            }

            public ZzP847 getStarted_time() {
                return started_time;
            }

            public ZzP848 getEnded_time() {
                return ended_time;
            }

            public ZzP849 getEffective_nums() {
                return effective_nums;
            }

            public ZzP850 getClick_nums() {
                return click_nums;
            }

            public void setId(ZzP844 id) {
                this.id = id;
            }

            public void setStarted_date(ZzP845 started_date) {
                this.started_date = started_date;
            }

            public void setDiff_date(FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean diff_date) {
                this.diff_date = diff_date;
            }

            public void setStarted_time(ZzP847 started_time) {
                this.started_time = started_time;
            }

            public void setEnded_time(ZzP848 ended_time) {
                this.ended_time = ended_time;
            }

            public void setEffective_nums(ZzP849 effective_nums) {
                this.effective_nums = effective_nums;
            }

            public void setClick_nums(ZzP850 click_nums) {
                this.click_nums = click_nums;
            }

            public static class DiffDateBean {

                private int minutes;
                private ZzP1210 seconds;

                public int getMinutes() {
                    return minutes;
                }

                public ZzP1210 getSeconds() {
                    return seconds;
                }

                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public void setSeconds(ZzP1210 seconds) {
                    this.seconds = seconds;
                }
            }
        }
    }

    public static class DataBean {

        private List<FetalMovementRecordList_Bean.DataBeanX.DataBean> data;

        public List<FetalMovementRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<FetalMovementRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
