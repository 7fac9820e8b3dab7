package com.solnenex.medicalonline.bean;

public class HotTopicInfo {

    private HotTopicInfo.CategoryBean category;
    private ZzP445 title;

    public HotTopicInfo.CategoryBean getCategory() {
        return category;
    }

    public ZzP445 getTitle() {
        return title;
    }

    public void setCategory(HotTopicInfo.CategoryBean category) {
        this.category = category;
    }

    public void setTitle(ZzP445 title) {
        this.title = title;
    }

    public static class CategoryBean {

        private ZzP1106 name;

        public ZzP1106 getName() {
            return name;
        }

        public void setName(ZzP1106 name) {
            this.name = name;
        }
    }
}
