/*
 * Models a response whose payload is nested two deep. The outer object holds a DataBeanX, which
 * holds the list of DataBean entries. Each entry carries content text, a created_at string and a
 * DoctorBean, and the DoctorBean holds a doctor string and a DepartmentBean name. The department
 * name of entry i is therefore getData().getData().get(i).getDoctor().getDepartment().getName(),
 * and every step may be null because no field is initialised. DataBeanX and DataBean are distinct
 * types, so the two getData() calls return different things.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class DoctorProposalList_Bean {

    private DoctorProposalList_Bean.DataBeanX data;

    public DoctorProposalList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(DoctorProposalList_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Stored and returned by reference, not copied.
         */
        private List<DoctorProposalList_Bean.DataBeanX.DataBean> data;

        public List<DoctorProposalList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<DoctorProposalList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean doctor;
            /**
             * Kept as an unparsed string, so any date handling or sorting is left to the caller;
             * this class imposes no format.
             */
            private String created_at;
            private String content;

            public DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean getDoctor() {
                return doctor;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }

            public void setDoctor(DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public static class DoctorBean {

                /**
                 * Nested inside the doctor, so a proposal with a null doctor has no reachable
                 * department.
                 */
                private DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean department;
                private String doctor;

                public DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean getDepartment() {
                    return department;
                }

                public String getDoctor() {
                    return doctor;
                }

                public void setDepartment(DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean department) {
                    this.department = department;
                }

                public void setDoctor(String doctor) {
                    this.doctor = doctor;
                }

                public static class DepartmentBean {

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
}
