/*
 * Wraps a list of doctor entries, each DataBean combining a numeric doctor_id, an order count and
 * a star value with three small nested objects for the doctor's display strings, the hospital and
 * the department. Readers walk getData().get(i) and then into getDoctor(), getHospital() or
 * getDepartment(), each of which may be null on its own. The classes only store and return
 * references; they validate nothing and copy nothing.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class DoctorList_Bean {

    /**
     * Returned by reference, so adding to or removing from the list got through getData() changes
     * this bean's contents.
     */
    private List<DoctorList_Bean.DataBean> data;

    public List<DoctorList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<DoctorList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * doctor_id sits beside the nested doctor object rather than inside it, so the id is still
         * readable when doctor is null.
         */
        private int doctor_id;
        private DoctorList_Bean.DataBean.DoctorBean doctor;
        private DoctorList_Bean.DataBean.HospitalBean hospital;
        private DoctorList_Bean.DataBean.DepartmentBean department;
        private int order_count;
        /**
         * A float defaults to 0.0f, so an entry whose star was never set reads the same as one set
         * to zero; no range is enforced.
         */
        private float star;

        public int getDoctor_id() {
            return doctor_id;
        }

        public DoctorList_Bean.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public DoctorList_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public DoctorList_Bean.DataBean.DepartmentBean getDepartment() {
            return department;
        }

        public int getOrder_count() {
            return order_count;
        }

        public float getStar() {
            return star;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDoctor(DoctorList_Bean.DataBean.DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setHospital(DoctorList_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setDepartment(DoctorList_Bean.DataBean.DepartmentBean department) {
            this.department = department;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public static class DoctorBean {

            private String avatar;
            /**
             * A String field named like its enclosing class, so reading it from an entry takes
             * getDoctor().getDoctor().
             */
            private String doctor;
            private String title;

            public String getAvatar() {
                return avatar;
            }

            public String getDoctor() {
                return doctor;
            }

            public String getTitle() {
                return title;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDoctor(String doctor) {
                this.doctor = doctor;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class HospitalBean {

            /**
             * Single-field wrapper, read from an entry as getHospital().getHospital().
             */
            private String hospital;

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }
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
