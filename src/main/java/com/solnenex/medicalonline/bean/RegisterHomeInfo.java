package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterHomeInfo implements Serializable {

    private List<RegisterHomeInfo.DoctorRegisterSettingBean> doctor_register_setting;
    private RegisterHomeInfo.ManagerBean manager;
    private List<RegisterHomeInfo.DepartmentsBean> departments;
    private ZzP143 title;
    private RegisterHomeInfo.HospitalBean hospital;
    private ZzP145 order_count;
    private String hospital_id;
    private ZzP147 description;
    private ZzP148 share_url;
    private ZzP434 id;

    public List<RegisterHomeInfo.DoctorRegisterSettingBean> getDoctor_register_setting() {
        return doctor_register_setting;
    }

    public RegisterHomeInfo.ManagerBean getManager() {
        return manager;
    }

    public List<RegisterHomeInfo.DepartmentsBean> getDepartments() {
        return departments;
    }

    public ZzP143 getTitle() {
        return title;
    }

    public RegisterHomeInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ZzP145 getOrder_count() {
        return order_count;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public ZzP147 getDescription() {
        return description;
    }

    public ZzP148 getShare_url() {
        return share_url;
    }

    public ZzP434 getId() {
        return id;
    }

    public void setDoctor_register_setting(List<RegisterHomeInfo.DoctorRegisterSettingBean> doctor_register_setting) {
        this.doctor_register_setting = doctor_register_setting;
    }

    public void setManager(RegisterHomeInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setDepartments(List<RegisterHomeInfo.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setTitle(ZzP143 title) {
        this.title = title;
    }

    public void setHospital(RegisterHomeInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setOrder_count(ZzP145 order_count) {
        this.order_count = order_count;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDescription(ZzP147 description) {
        this.description = description;
    }

    public void setShare_url(ZzP148 share_url) {
        this.share_url = share_url;
    }

    public void setId(ZzP434 id) {
        this.id = id;
    }

    public static class DoctorRegisterSettingBean {

        private String date;
        private ZzP741 week;
        private String type_name;
        private String after;
        private int limit_count;
        private int service_id;
        private RegisterHomeInfo.DoctorRegisterSettingBean.DepartmentBean department;
        private String type;
        private String doctor_id;
        private String department_id;
        private String price;

        public String getDate() {
            return date;
        }

        public ZzP741 getWeek() {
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

        public String getType() {
            return type;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getPrice() {
            return price;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setWeek(ZzP741 week) {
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

        public void setType(String type) {
            this.type = type;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public void setPrice(String price) {
            this.price = price;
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

    public static class DepartmentsBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ManagerBean {

        private String name;
        private ZzP996 avatar;

        public String getName() {
            return name;
        }

        public ZzP996 getAvatar() {
            return avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(ZzP996 avatar) {
            this.avatar = avatar;
        }
    }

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
