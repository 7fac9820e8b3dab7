/*
 * Holds one service order's details as flat order fields plus nested doctor, hospital, manager and
 * patient objects and an info object. Amounts are doubles, timestamps and identifiers such as
 * chat_id and order_no are raw strings, and status-like values are int codes. Readers reach nested
 * objects through getters and must null-check each, since none is created here. The doctor object
 * carries its own list of departments, each with a pivot pair of department_id and doctor_id.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object throws NotSerializableException if any non-transient field's
 * value has a class that is not Serializable. That is why each nested class implements it, and the
 * same requirement applies to whatever is held in info.
 */
public class ServiceOrderDetailInfo implements Serializable{

    private String avatar;
    /**
     * chat_id also appears on DoctorBean; the two are separate fields that nothing keeps equal.
     */
    private String chat_id;
    /**
     * coupon_price, order_amount and total_amount are doubles, so sums can carry binary rounding
     * error: 0.1 + 0.2 gives 0.30000000000000004. Round or format before display or equality
     * checks.
     */
    private double coupon_price;
    private String created_at;
    /**
     * department is a single plain string here, while doctor.departments holds structured entries
     * with ids; the two are not derived from each other.
     */
    private String department;
    private DoctorBean doctor;
    private HospitalBean hospital;
    /**
     * hospital_id is stored apart from hospital.getId(), and nothing checks that they match.
     */
    private int hospital_id;
    private int id;
    private int is_commented;
    private ManagerBean manager;
    private String note;
    private double order_amount;
    private String order_no;
    /**
     * Typed as the inner class Patient, so any instance stored here was created through some
     * enclosing ServiceOrderDetailInfo.
     */
    private Patient patient;
    private int payment_type;
    private int refund_status;
    /**
     * service_start_at and service_end_at are raw strings; the bean neither parses them nor checks
     * that start comes before end.
     */
    private String service_end_at;
    private int service_id;
    private String service_name;
    private String service_start_at;
    private int status;
    private double total_amount;
    /**
     * Null until setInfo is called or a reader fills it; the getter returns the held object
     * itself.
     */
    private ServiceOrderMessageInfo info;


    public String getAvatar() {
        return avatar;
    }

    public String getChat_id() {
        return chat_id;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDepartment() {
        return department;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_commented() {
        return is_commented;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public String getNote() {
        return note;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public Patient getPatient() {
        return patient;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getService_end_at() {
        return service_end_at;
    }

    public int getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_start_at() {
        return service_start_at;
    }

    public int getStatus() {
        return status;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public ServiceOrderMessageInfo getInfo() {
        return info;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(ServiceOrderMessageInfo info) {
        this.info = info;
    }

    public void setIs_commented(int is_commented) {
        this.is_commented = is_commented;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setService_end_at(String service_end_at) {
        this.service_end_at = service_end_at;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setService_start_at(String service_start_at) {
        this.service_start_at = service_start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * The doctor's departments come as a list of DepartmentsBean. getDepartments() returns that
     * list by reference, and it is null when never set.
     */
    public static class DoctorBean implements Serializable {

        private String chat_id;
        private List<DepartmentsBean> departments;
        private int id;

        public String getChat_id() {
            return chat_id;
        }

        public List<DepartmentsBean> getDepartments() {
            return departments;
        }

        public int getId() {
            return id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public void setDepartments(List<DepartmentsBean> departments) {
            this.departments = departments;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class DepartmentsBean implements Serializable {

            private int id;
            private String name;
            private PivotBean pivot;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public PivotBean getPivot() {
                return pivot;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPivot(PivotBean pivot) {
                this.pivot = pivot;
            }

            /**
             * Pairs a department_id with a doctor_id for one doctor-department link. doctor_id
             * repeats DoctorBean.id and department_id repeats DepartmentsBean.id, but nothing
             * checks either match.
             */
            public static class PivotBean implements Serializable {

                private int department_id;
                private int doctor_id;

                public int getDepartment_id() {
                    return department_id;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public void setDepartment_id(int department_id) {
                    this.department_id = department_id;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }
            }
        }
    }

    /**
     * Holds only a name string and an id. It is a separate type from the HospitalBean classes in
     * other beans, so instances cannot be assigned across them.
     */
    public static class HospitalBean implements Serializable {

        private String hospital;
        private int id;

        public String getHospital() {
            return hospital;
        }

        public int getId() {
            return id;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * avatar here belongs to the manager and is separate from the top-level avatar field; each
     * holds what was set on it.
     */
    public static class ManagerBean implements Serializable {

        private String avatar;
        private int id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Declared without static, so each Patient holds a hidden reference to an enclosing
     * ServiceOrderDetailInfo and is created as outer.new Patient(). Serializing a Patient on its
     * own therefore also writes that enclosing order.
     */
    public class Patient implements Serializable {

        /**
         * age and birthday are stored independently; the bean does not compute one from the other.
         */
        private int age;
        private String birthday;
        private int id;
        private String mobile;
        private String name;
        /**
         * sex is an int code, and the bean does not limit its range.
         */
        private int sex;

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
