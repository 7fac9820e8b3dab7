/*
 * Holds a list of help items, each with a title, content and three int fields, and is Serializable
 * so a whole list can be passed where Java serialization is required. The nested DataBean also
 * implements Serializable. The outer class needs that, because serializing the list serializes
 * every element.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorhelpList_Bean implements Serializable {

    private List<DoctorhelpList_Bean.DataBean> data;

    public List<DoctorhelpList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<DoctorhelpList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String content;
        private String title;
        /**
         * is_folder and type are plain ints with no checks or constants here; values that were
         * never set read as 0.
         */
        private int is_folder;
        private int type;
        private int id;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_folder() {
            return is_folder;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_folder(int is_folder) {
            this.is_folder = is_folder;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
