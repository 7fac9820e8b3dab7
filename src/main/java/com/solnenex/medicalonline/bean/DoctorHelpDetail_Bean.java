/*
 * Holds one help-detail response as a two-level tree. The outer object wraps a single DataBean,
 * which carries a content string and a list of TagsBean entries that each hold one tag string. A
 * tag is read as getData().getTags().get(i).getTag(). Any step may be null, because nothing is set
 * until a setter runs.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class DoctorHelpDetail_Bean {

    private DoctorHelpDetail_Bean.DataBean data;

    public DoctorHelpDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(DoctorHelpDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        /**
         * The list reference is stored and returned as is, so a change made through either the
         * setter's caller or the getter's caller is seen by both.
         */
        private List<DoctorHelpDetail_Bean.DataBean.TagsBean> tags;

        public String getContent() {
            return content;
        }

        public List<DoctorHelpDetail_Bean.DataBean.TagsBean> getTags() {
            return tags;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTags(List<DoctorHelpDetail_Bean.DataBean.TagsBean> tags) {
            this.tags = tags;
        }

        public static class TagsBean {

            private String tag;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
