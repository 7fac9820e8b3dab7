/*
 * Carries three lists of options inside one DataBean: idcard_type and understand_way entries are
 * name and code string pairs, while community entries pair a name with an int id. Nothing here
 * builds, filters or validates the lists. Setters store the given list reference and getters
 * return it, so any list may be null or empty and callers must check.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class Subscription_bean {

    private Subscription_bean.DataBean data;

    public Subscription_bean.DataBean getData() {
        return data;
    }

    public void setData(Subscription_bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three lists are independent, so one being null or empty says nothing about the
         * others.
         */
        private List<Subscription_bean.DataBean.IdcardTypeBean> idcard_type;
        private List<Subscription_bean.DataBean.CommunityBean> community;
        private List<Subscription_bean.DataBean.UnderstandWayBean> understand_way;

        public List<Subscription_bean.DataBean.IdcardTypeBean> getIdcard_type() {
            return idcard_type;
        }

        public List<Subscription_bean.DataBean.CommunityBean> getCommunity() {
            return community;
        }

        public List<Subscription_bean.DataBean.UnderstandWayBean> getUnderstand_way() {
            return understand_way;
        }

        public void setIdcard_type(List<Subscription_bean.DataBean.IdcardTypeBean> idcard_type) {
            this.idcard_type = idcard_type;
        }

        public void setCommunity(List<Subscription_bean.DataBean.CommunityBean> community) {
            this.community = community;
        }

        public void setUnderstand_way(List<Subscription_bean.DataBean.UnderstandWayBean> understand_way) {
            this.understand_way = understand_way;
        }

        /**
         * IdcardTypeBean and UnderstandWayBean have the same shape but are distinct types, so one
         * cannot be passed where the other is expected.
         */
        public static class IdcardTypeBean {

            private String name;
            /**
             * The code is a String, so comparisons must use equals rather than ==.
             */
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        public static class UnderstandWayBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * Unlike the two code-based option types, a community is identified by an int id, which
         * reads 0 when unset.
         */
        public static class CommunityBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
