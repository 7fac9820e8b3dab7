/*
 * Models a three-level tree of id and name nodes. The top node lists ChildrenBean nodes, and each
 * of those lists ChildrenBeanX leaves, which have no children field, so the depth stops at three.
 * A full walk loops over getChildren() at two levels; for example, a top node whose two children
 * hold three leaves and one leaf yields four leaves. Either children list can be null when unset.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class FindHosInfo {

    private int id;
    private List<FindHosInfo.ChildrenBean> children;
    private String name;

    public int getId() {
        return id;
    }

    public List<FindHosInfo.ChildrenBean> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChildren(List<FindHosInfo.ChildrenBean> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ChildrenBean {

        private int id;
        private List<FindHosInfo.ChildrenBean.ChildrenBeanX> children;
        private String name;

        public int getId() {
            return id;
        }

        public List<FindHosInfo.ChildrenBean.ChildrenBeanX> getChildren() {
            return children;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setChildren(List<FindHosInfo.ChildrenBean.ChildrenBeanX> children) {
            this.children = children;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The leaf level carries only id and name, so the tree cannot grow deeper without a new
         * nested type.
         */
        public static class ChildrenBeanX {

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
