/*
 * Holds a list of message summaries behind two data levels, read as getData().getData(). Each
 * DataBean has an int id, a title, a ticker, a type_name and three time strings, created_at, date
 * and time, plus a LogBean whose only field is is_read. Every value is stored exactly as set;
 * nothing here derives date or time from created_at, and nothing marks a message read.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class PushMessage_Bean {

    /**
     * Null until setData is called; check both levels before iterating.
     */
    private PushMessage_Bean.DataBeanX data;

    public PushMessage_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(PushMessage_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<PushMessage_Bean.DataBeanX.DataBean> data;

        public List<PushMessage_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<PushMessage_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            /**
             * Null when no log was set, so getLog().getIs_read() needs a guard.
             */
            private PushMessage_Bean.DataBeanX.DataBean.LogBean log;
            private String type_name;
            private String created_at;
            private String ticker;
            /**
             * created_at, date and time are each set on their own, so they can disagree; no code
             * here splits or joins them.
             */
            private String date;
            private String time;
            private String title;

            public int getId() {
                return id;
            }

            public PushMessage_Bean.DataBeanX.DataBean.LogBean getLog() {
                return log;
            }

            public String getType_name() {
                return type_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTicker() {
                return ticker;
            }

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLog(PushMessage_Bean.DataBeanX.DataBean.LogBean log) {
                this.log = log;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class LogBean {

                /**
                 * An int, not a boolean; it reads 0 when unset, and any other number is accepted
                 * too.
                 */
                private int is_read;

                public int getIs_read() {
                    return is_read;
                }

                public void setIs_read(int is_read) {
                    this.is_read = is_read;
                }
            }
        }
    }
}
