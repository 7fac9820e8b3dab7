/*
 * Holds a two-level list: each DataBean carries a name and its own list of KnowledgeBaseBean
 * entries, and each entry is a title with an int id. Callers walk getData() and then each group's
 * getKnowledge_base(); every accessor hands back the stored reference, with no copying and no
 * check at any level.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class PregnantKnowledgeInfo {

    /**
     * Null until setData is called, so a caller iterating getData() on a fresh instance must test
     * for null first.
     */
    private List<PregnantKnowledgeInfo.DataBean> data;

    public List<PregnantKnowledgeInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<PregnantKnowledgeInfo.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Holds the same list passed to setKnowledge_base, so later edits to that list show
         * through here.
         */
        private List<PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean> knowledge_base;
        private String name;

        public List<PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean> getKnowledge_base() {
            return knowledge_base;
        }

        public String getName() {
            return name;
        }

        public void setKnowledge_base(List<PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean> knowledge_base) {
            this.knowledge_base = knowledge_base;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class KnowledgeBaseBean {

            private String title;
            /**
             * Defaults to 0 when never set; nothing here tells an unset id from a real 0.
             */
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
