/*
 * Nests records three levels deep: the outer object holds a DataBeanX, which holds a list of
 * DataBean records, and each of those may hold a DiffDateBean. A duration is reached by chaining
 * getData().getData().get(i).getDiff_date(). Nothing here initialises a field, so any link in that
 * chain may be null. Dates and times are kept as strings and never parsed.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class FetalMovementRecordList_Bean {

    private FetalMovementRecordList_Bean.DataBeanX data;

    public FetalMovementRecordList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(FetalMovementRecordList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Has the same field name, data, as the outer field but holds the list itself; the outer
         * getData returns this wrapper, not the list.
         */
        private List<FetalMovementRecordList_Bean.DataBeanX.DataBean> data;

        public List<FetalMovementRecordList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<FetalMovementRecordList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private String started_date;
            /**
             * Null until set, so callers must check it before reading minutes or seconds.
             */
            private FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean diff_date;
            private String started_time;
            private String ended_time;
            /**
             * Both counts are separate ints that default to 0; nothing here ties effective_nums to
             * click_nums or keeps one at or below the other.
             */
            private int effective_nums;
            private int click_nums;

            public int getId() {
                return id;
            }

            public String getStarted_date() {
                return started_date;
            }

            public FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean getDiff_date() {
                return diff_date;
            }

            public String getStarted_time() {
                return started_time;
            }

            public String getEnded_time() {
                return ended_time;
            }

            public int getEffective_nums() {
                return effective_nums;
            }

            public int getClick_nums() {
                return click_nums;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStarted_date(String started_date) {
                this.started_date = started_date;
            }

            public void setDiff_date(FetalMovementRecordList_Bean.DataBeanX.DataBean.DiffDateBean diff_date) {
                this.diff_date = diff_date;
            }

            public void setStarted_time(String started_time) {
                this.started_time = started_time;
            }

            public void setEnded_time(String ended_time) {
                this.ended_time = ended_time;
            }

            public void setEffective_nums(int effective_nums) {
                this.effective_nums = effective_nums;
            }

            public void setClick_nums(int click_nums) {
                this.click_nums = click_nums;
            }

            /**
             * Minutes is an int and seconds a string, so seconds must be parsed before the two can
             * form one duration; for minutes 2 and seconds "30", getMinutes gives 2 and getSeconds
             * returns the text "30" unchanged.
             */
            public static class DiffDateBean {

                private int minutes;
                private String seconds;

                public int getMinutes() {
                    return minutes;
                }

                public String getSeconds() {
                    return seconds;
                }

                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public void setSeconds(String seconds) {
                    this.seconds = seconds;
                }
            }
        }
    }
}
