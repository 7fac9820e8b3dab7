/*
 * Response-shaped holder with an int error code and a data object that pairs a title with a list
 * of coupon summaries. The summary type repeats CouponInfo's name, type, amount and date fields,
 * but it is a separate class with no id and no Parcelable support.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class CouponPush_Bean {

    /**
     * errCode is an int, so a missing code reads as 0, and a caller cannot tell it apart from an
     * actual code of 0.
     */
    private int errCode;
    private CouponPush_Bean.DataBeanX data;

    public int getErrCode() {
        return errCode;
    }

    public CouponPush_Bean.DataBeanX getData() {
        return data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setData(CouponPush_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<CouponPush_Bean.DataBeanX.DataBean> data;
        /**
         * The title belongs to the whole list, not to each coupon in it.
         */
        private String title;

        public List<CouponPush_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public void setData(List<CouponPush_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class DataBean {
            private String name;
            private int type;
            private String amount;
            /**
             * Start and end stay as raw strings; nothing parses them or checks that ended_at comes
             * after started_at.
             */
            private String started_at;
            private String ended_at;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStarted_at() {
                return started_at;
            }

            public void setStarted_at(String started_at) {
                this.started_at = started_at;
            }

            public String getEnded_at() {
                return ended_at;
            }

            public void setEnded_at(String ended_at) {
                this.ended_at = ended_at;
            }
        }
    }
}
