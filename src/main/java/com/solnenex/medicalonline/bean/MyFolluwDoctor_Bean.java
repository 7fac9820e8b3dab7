/*
 * Holds followed entries along the same four-level path as MyFollow_Bean: outer bean, DataBeanX,
 * ListBean, then a list of DataBean. Each DataBean carries only a managered list, whose elements
 * hold a ManagerBean with avatar and name, a HospitalBean with a hospital String, a list of
 * DepartmentsBean names, a title and an int id. Reading one department name therefore takes two
 * list lookups, e.g. getManagered().get(0).getDepartments().get(0).getName(), and every level may
 * be null.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MyFolluwDoctor_Bean {

    private MyFolluwDoctor_Bean.DataBeanX data;

    public MyFolluwDoctor_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(MyFolluwDoctor_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Only link to the list wrapper; null until setList runs.
     */
    public static class DataBeanX {

        private MyFolluwDoctor_Bean.DataBeanX.ListBean list;

        public MyFolluwDoctor_Bean.DataBeanX.ListBean getList() {
            return list;
        }

        public void setList(MyFolluwDoctor_Bean.DataBeanX.ListBean list) {
            this.list = list;
        }

        /**
         * Keeps the entry list by reference and returns it as-is from getData.
         */
        public static class ListBean {

            private List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean> data;

            public List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean> getData() {
                return data;
            }

            public void setData(List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean> data) {
                this.data = data;
            }

            /**
             * An entry with nothing but the managered list, so an entry whose list is null or
             * empty yields no data at all.
             */
            public static class DataBean {

                private List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean> managered;

                public List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean> getManagered() {
                    return managered;
                }

                public void setManagered(List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean> managered) {
                    this.managered = managered;
                }

                /**
                 * Unlike the ManageredBean in MyFollow_Bean, this one carries hospital,
                 * departments, title and id directly next to manager, rather than holding only a
                 * manager object.
                 */
                public static class ManageredBean {

                    private MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean manager;
                    private MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.HospitalBean hospital;
                    /**
                     * departments is a list, so one element can hold several DepartmentsBean
                     * names, and callers must handle null and empty lists before calling get(0).
                     */
                    private List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.DepartmentsBean> departments;
                    private String title;
                    /**
                     * id is an int and reads 0 when never set, which cannot be told apart here
                     * from a real value of 0.
                     */
                    private int id;

                    public MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean getManager() {
                        return manager;
                    }

                    public MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.HospitalBean getHospital() {
                        return hospital;
                    }

                    public List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.DepartmentsBean> getDepartments() {
                        return departments;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setManager(MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.ManagerBean manager) {
                        this.manager = manager;
                    }

                    public void setHospital(MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.HospitalBean hospital) {
                        this.hospital = hospital;
                    }

                    public void setDepartments(List<MyFolluwDoctor_Bean.DataBeanX.ListBean.DataBean.ManageredBean.DepartmentsBean> departments) {
                        this.departments = departments;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * One department name per element.
                     */
                    public static class DepartmentsBean {

                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }

                    /**
                     * avatar and name Strings for the manager, null until set.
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

                    /**
                     * The hospital text is nested once more, so it is read as
                     * getHospital().getHospital().
                     */
                    public static class HospitalBean {

                        private String hospital;

                        public String getHospital() {
                            return hospital;
                        }

                        public void setHospital(String hospital) {
                            this.hospital = hospital;
                        }
                    }
                }
            }
        }
    }
}
