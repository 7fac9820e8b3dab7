/*
 * Holds a category tree two levels deep: a list of DataBean parents, each with an id, a name and a
 * list of ChildrenBean entries that carry only an id and a name. The nesting stops at children,
 * since ChildrenBean has no list of its own, so deeper levels cannot be stored. Accessors store
 * and return references as given.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ProjectCategory_Bean {

    private List<ProjectCategory_Bean.DataBean> data;

    public List<ProjectCategory_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<ProjectCategory_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the setter accepts either null or an empty list for a parent with no
         * children, so callers must handle both.
         */
        private List<ProjectCategory_Bean.DataBean.ChildrenBean> children;
        private int id;
        private String name;

        public List<ProjectCategory_Bean.DataBean.ChildrenBean> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChildren(List<ProjectCategory_Bean.DataBean.ChildrenBean> children) {
            this.children = children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ChildrenBean {

            /**
             * Child ids live apart from the parent's id; nothing checks that they differ or are
             * unique.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
