package com.solnenex.medicalonline.bean;

import java.util.List;

public class DoctorProposalList_Bean {

    private DoctorProposalList_Bean.DataBean data;

    public DoctorProposalList_Bean.DataBean getData() {
        return data;
    }

    public void setData(DoctorProposalList_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBeanX {

        public static class DataBean {

            private DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean doctor;
            private ZzP854 created_at;
            private ZzP855 content;

            public DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean getDoctor() {
                return doctor;
            }

            public ZzP854 getCreated_at() {
                return created_at;
            }

            public ZzP855 getContent() {
                return content;
            }

            public void setDoctor(DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setCreated_at(ZzP854 created_at) {
                this.created_at = created_at;
            }

            public void setContent(ZzP855 content) {
                this.content = content;
            }

            public static class DoctorBean {

                private DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean department;
                private ZzP1212 doctor;

                public DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean getDepartment() {
                    return department;
                }

                public ZzP1212 getDoctor() {
                    return doctor;
                }

                public void setDepartment(DoctorProposalList_Bean.DataBeanX.DataBean.DoctorBean.DepartmentBean department) {
                    this.department = department;
                }

                public void setDoctor(ZzP1212 doctor) {
                    this.doctor = doctor;
                }

                public static class DepartmentBean {

                    private ZzP1286 name;

                    public ZzP1286 getName() {
                        return name;
                    }

                    public void setName(ZzP1286 name) {
                        this.name = name;
                    }
                }
            }
        }
    }

    public static class DataBean {

        private List<DoctorProposalList_Bean.DataBeanX.DataBean> data;

        public List<DoctorProposalList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<DoctorProposalList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }
    }
}
