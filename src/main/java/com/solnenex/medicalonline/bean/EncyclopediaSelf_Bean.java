/*
 * Wraps a list of entries, each holding a title, a url string and an img string, all kept as raw
 * text with no parsing or validation. The list reference is stored and returned directly, so a
 * caller that changes it changes the bean.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class EncyclopediaSelf_Bean {

    private List<EncyclopediaSelf_Bean.DataBean> data;

    public List<EncyclopediaSelf_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<EncyclopediaSelf_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String url;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
