/*
 * Models a response nested as outer object, then DataBeanX, then a list of DataBean entries. Each
 * entry links a DoctorBean (which holds its own ManagerBean and HospitalBean), a DepartmentBean
 * and an InquiryAnswerBean, along with a description, an ArrayList of image strings and an id. A
 * doctor's name for entry i is read as
 * getData().getData().get(i).getDoctor().getManager().getName(), and any of those steps can return
 * null. Nothing is computed or checked: every class just stores and returns references, so the
 * lists and nested objects are shared with whoever holds them.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpertList_Bean {

    private ExpertList_Bean.DataBeanX data;

    public ExpertList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(ExpertList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The entry list lives one level below the outer data field, so an outer getData() that is
         * non-null can still return null from its own getData().
         */
        private List<ExpertList_Bean.DataBeanX.DataBean> data;

        public List<ExpertList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ExpertList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private ExpertList_Bean.DataBeanX.DataBean.DoctorBean doctor;
            private String description;
            /**
             * Each entry carries at most one InquiryAnswerBean, not a list; null here means no
             * answer object was set.
             */
            private ExpertList_Bean.DataBeanX.DataBean.InquiryAnswerBean inquiry_answer;
            private ExpertList_Bean.DataBeanX.DataBean.DepartmentBean department;
            /**
             * Declared as ArrayList rather than List, so setImages accepts only an ArrayList and
             * getImages exposes ArrayList methods; changing the type changes both accessor
             * signatures.
             */
            private ArrayList<String> images;
            /**
             * Entry id, kept apart from anything inside doctor; reads 0 when never set.
             */
            private int id;

            public ExpertList_Bean.DataBeanX.DataBean.DoctorBean getDoctor() {
                return doctor;
            }

            public String getDescription() {
                return description;
            }

            public ExpertList_Bean.DataBeanX.DataBean.InquiryAnswerBean getInquiry_answer() {
                return inquiry_answer;
            }

            public ExpertList_Bean.DataBeanX.DataBean.DepartmentBean getDepartment() {
                return department;
            }

            public ArrayList<String> getImages() {
                return images;
            }

            public int getId() {
                return id;
            }

            public void setDoctor(ExpertList_Bean.DataBeanX.DataBean.DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setInquiry_answer(ExpertList_Bean.DataBeanX.DataBean.InquiryAnswerBean inquiry_answer) {
                this.inquiry_answer = inquiry_answer;
            }

            public void setDepartment(ExpertList_Bean.DataBeanX.DataBean.DepartmentBean department) {
                this.department = department;
            }

            public void setImages(ArrayList<String> images) {
                this.images = images;
            }

            public void setId(int id) {
                this.id = id;
            }

            public static class DoctorBean {

                /**
                 * The doctor's name and avatar sit in this nested manager rather than on
                 * DoctorBean itself, so a doctor without a manager has no reachable name.
                 */
                private ExpertList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager;
                private ExpertList_Bean.DataBeanX.DataBean.DoctorBean.HospitalBean hospital;
                /**
                 * Lives on DoctorBean, one level above the manager, so it stays readable when
                 * manager is null.
                 */
                private String title;

                public ExpertList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean getManager() {
                    return manager;
                }

                public ExpertList_Bean.DataBeanX.DataBean.DoctorBean.HospitalBean getHospital() {
                    return hospital;
                }

                public String getTitle() {
                    return title;
                }

                public void setManager(ExpertList_Bean.DataBeanX.DataBean.DoctorBean.ManagerBean manager) {
                    this.manager = manager;
                }

                public void setHospital(ExpertList_Bean.DataBeanX.DataBean.DoctorBean.HospitalBean hospital) {
                    this.hospital = hospital;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public static class ManagerBean {

                    private String name;
                    private String avatar;

                    public String getName() {
                        return name;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }

                public static class HospitalBean {

                    /**
                     * Same single-string shape as the hospital wrappers in the other beans, but a
                     * separate type, so values move between them only by copying the string.
                     */
                    private String hospital;

                    public String getHospital() {
                        return hospital;
                    }

                    public void setHospital(String hospital) {
                        this.hospital = hospital;
                    }
                }
            }

            public static class InquiryAnswerBean {

                /**
                 * length is text, not a number, so any numeric use needs a parse by the caller;
                 * listener_count is an int that reads 0 when never set.
                 */
                private String length;
                private int listener_count;

                public String getLength() {
                    return length;
                }

                public int getListener_count() {
                    return listener_count;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public void setListener_count(int listener_count) {
                    this.listener_count = listener_count;
                }
            }

            public static class DepartmentBean {

                /**
                 * Department hangs off the entry itself, not off DoctorBean, so it is read as
                 * getDepartment().getName() straight from the entry.
                 */
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
