/*
 * Holds a list of recipe entries behind two data levels, read as getData().getData(). Each entry
 * is four strings, name, share_url, image and reason, with no id of its own. Values are stored and
 * returned as given.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class RecipesList_Bean {

    /**
     * Null until setData is called; a caller must test this and the inner list before iterating.
     */
    private RecipesList_Bean.DataBeanX data;

    public RecipesList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(RecipesList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<RecipesList_Bean.DataBeanX.DataBean> data;

        public List<RecipesList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<RecipesList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String name;
            private String share_url;
            private String image;
            /**
             * Free text kept as set; nothing limits its length or content.
             */
            private String reason;

            public String getName() {
                return name;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getImage() {
                return image;
            }

            public String getReason() {
                return reason;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
