/*
 * Pairs a title with a nested CategoryBean that holds one name; both classes are Serializable, so
 * the whole object graph can be written out.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class HotTopicInfo implements Serializable {

    /**
     * Null until set, so calling getCategory().getName() needs a null check first.
     */
    private HotTopicInfo.CategoryBean category;
    private String title;

    public HotTopicInfo.CategoryBean getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(HotTopicInfo.CategoryBean category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class CategoryBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
