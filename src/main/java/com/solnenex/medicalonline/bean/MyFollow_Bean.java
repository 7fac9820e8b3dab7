/*
 * Holds followed entries three levels down, going from the outer bean to DataBeanX to ListBean to
 * a list of DataBean entries, reached as getData().getList().getData(). Each entry pairs
 * accounted_id and accounted_type ints with a single MemberedBean and a list of ManageredBean, and
 * each ManageredBean wraps one ManagerBean with avatar and name. An entry can thus carry both
 * kinds of nested data at once, and this class does not decide which one a caller should read.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MyFollow_Bean {

    private MyFollow_Bean.DataBeanX data;

    public MyFollow_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(MyFollow_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Adds nothing but the ListBean link, so getList() returns null until setList is called.
     */
    public static class DataBeanX {

        private MyFollow_Bean.DataBeanX.ListBean list;

        public MyFollow_Bean.DataBeanX.ListBean getList() {
            return list;
        }

        public void setList(MyFollow_Bean.DataBeanX.ListBean list) {
            this.list = list;
        }

        /**
         * Holds the entry list by reference: setData stores the given list and getData returns it
         * unchanged.
         */
        public static class ListBean {

            private List<MyFollow_Bean.DataBeanX.ListBean.DataBean> data;

            public List<MyFollow_Bean.DataBeanX.ListBean.DataBean> getData() {
                return data;
            }

            public void setData(List<MyFollow_Bean.DataBeanX.ListBean.DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * accounted_id and accounted_type are plain ints that read 0 when unset; this
                 * class attaches no meaning to the type value.
                 */
                private int accounted_id;
                private int accounted_type;
                /**
                 * membered is a single object while managered is a list, so member data is read
                 * directly but manager data needs an index, as in
                 * getManagered().get(0).getManager().getName(), which fails on an empty or null
                 * list.
                 */
                private MyFollow_Bean.DataBeanX.ListBean.DataBean.MemberedBean membered;
                private List<MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean> managered;

                public int getAccounted_id() {
                    return accounted_id;
                }

                public int getAccounted_type() {
                    return accounted_type;
                }

                public MyFollow_Bean.DataBeanX.ListBean.DataBean.MemberedBean getMembered() {
                    return membered;
                }

                public List<MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean> getManagered() {
                    return managered;
                }

                public void setAccounted_id(int accounted_id) {
                    this.accounted_id = accounted_id;
                }

                public void setAccounted_type(int accounted_type) {
                    this.accounted_type = accounted_type;
                }

                public void setMembered(MyFollow_Bean.DataBeanX.ListBean.DataBean.MemberedBean membered) {
                    this.membered = membered;
                }

                public void setManagered(List<MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean> managered) {
                    this.managered = managered;
                }

                /**
                 * An extra wrapper level in which each list element holds just one ManagerBean.
                 */
                public static class ManageredBean {

                    private MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean manager;

                    public MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean getManager() {
                        return manager;
                    }

                    public void setManager(MyFollow_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean manager) {
                        this.manager = manager;
                    }

                    /**
                     * avatar and name as Strings; avatar is kept as given, with no loading or
                     * checking here.
                     */
                    public static class ManagerBean {

                        private String avatar;
                        private String name;

                        public String getAvatar() {
                            return avatar;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setAvatar(String avatar) {
                            this.avatar = avatar;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }

                /**
                 * Like ManagerBean but with an int id as well, which reads 0 when unset.
                 */
                public static class MemberedBean {

                    private String avatar;
                    private String name;
                    private int id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }
    }
}
