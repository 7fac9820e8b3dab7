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

        private ZzP817 title;
        private ZzP818 url;
        private ZzP819 img;

        public ZzP817 getTitle() {
            return title;
        }

        public ZzP818 getUrl() {
            return url;
        }

        public ZzP819 getImg() {
            return img;
        }

        public void setTitle(ZzP817 title) {
            this.title = title;
        }

        public void setUrl(ZzP818 url) {
            this.url = url;
        }

        public void setImg(ZzP819 img) {
            this.img = img;
        }
    }
}
