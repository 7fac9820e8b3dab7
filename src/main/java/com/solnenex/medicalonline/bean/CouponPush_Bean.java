package com.solnenex.medicalonline.bean;

import java.util.List;

public class CouponPush_Bean {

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


        }
    }
}
