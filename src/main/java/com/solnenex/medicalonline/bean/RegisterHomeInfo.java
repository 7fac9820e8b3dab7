/*
 * Holds one registration home record as a tree of plain serializable beans. The root carries ids,
 * title, description, a share URL and an order count, and points to a manager, a hospital, a list
 * of departments and a list of doctor register settings. Each register setting in turn points to
 * its own nested department. Every method only reads or replaces one field, so nothing is
 * validated, copied or defaulted beyond Java's own zero and null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, because writing the root walks all
 * non-transient references and any non-serializable type in the tree makes the write throw
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or renaming a field makes previously serialized copies fail to read.
 */
public class RegisterHomeInfo implements Serializable {

    /**
     * The list implementation stored here must itself be serializable, or serializing the root
     * fails.
     */
    private List<RegisterHomeInfo.DoctorRegisterSettingBean> doctor_register_setting;
    private RegisterHomeInfo.ManagerBean manager;
    private List<RegisterHomeInfo.DepartmentsBean> departments;
    private String title;
    private RegisterHomeInfo.HospitalBean hospital;
    /**
     * order_count, hospital_id and id are primitives, so a missing value reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int order_count;
    private int hospital_id;
    private String description;
    private String share_url;
    private int id;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it change this object; it
     * is null until set.
     */
    public List<RegisterHomeInfo.DoctorRegisterSettingBean> getDoctor_register_setting() {
        return doctor_register_setting;
    }

    public RegisterHomeInfo.ManagerBean getManager() {
        return manager;
    }

    public List<RegisterHomeInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public String getTitle() {
        return title;
    }

    public RegisterHomeInfo.HospitalBean getHospital() {
        return hospital;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getDescription() {
        return description;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getId() {
        return id;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setDoctor_register_setting(List<RegisterHomeInfo.DoctorRegisterSettingBean> doctor_register_setting) {
        this.doctor_register_setting = doctor_register_setting;
    }

    public void setManager(RegisterHomeInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<RegisterHomeInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHospital(RegisterHomeInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * department here is a nested DepartmentBean, a different type from the root's DepartmentsBean
     * even though both hold only a name, so one cannot be passed where the other is expected.
     */
    public static class DoctorRegisterSettingBean implements Serializable {

        private String date;
        private String week;
        private String type_name;
        private String after;
        /**
         * limit_count, service_id, type, doctor_id and department_id read 0 when unset, and
         * nothing here keeps department_id consistent with the department object.
         */
        private int limit_count;
        private int service_id;
        private RegisterHomeInfo.DoctorRegisterSettingBean.DepartmentBean department;
        private int type;
        private int doctor_id;
        private int department_id;
        /**
         * price is text, so any sum or comparison needs the caller to parse it first.
         */
        private String price;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAfter() {
            return after;
        }

        public int getLimit_count() {
            return limit_count;
        }

        public int getService_id() {
            return service_id;
        }

        public RegisterHomeInfo.DoctorRegisterSettingBean.DepartmentBean getDepartment() {
            return department;
        }

        public int getType() {
            return type;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public String getPrice() {
            return price;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setAfter(String after) {
            this.after = after;
        }

        public void setLimit_count(int limit_count) {
            this.limit_count = limit_count;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public void setDepartment(RegisterHomeInfo.DoctorRegisterSettingBean.DepartmentBean department) {
            this.department = department;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public static class DepartmentBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class DepartmentsBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ManagerBean implements Serializable {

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

    /**
     * The hospital name sits in a field also called hospital, so a read goes
     * getHospital().getHospital(); this class is distinct from the other HospitalBean types in
     * this package.
     */
    public static class HospitalBean implements Serializable {

        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
