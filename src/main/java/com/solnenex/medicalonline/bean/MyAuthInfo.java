/*
 * Holds one record with int status, id and hospital_id, an auth_time String, and two nested
 * objects: a HospitalBean with a hospital String and a ManagerBean with a name. It is a single
 * object rather than a list. Nested values are reached as getHospital().getHospital() and
 * getManager().getName(), and each step needs a null check because unset nested objects are null.
 */
package com.solnenex.medicalonline.bean;

public class MyAuthInfo {

    private MyAuthInfo.HospitalBean hospital;
    private MyAuthInfo.ManagerBean manager;
    /**
     * status, id and hospital_id are ints that read 0 when never set, which cannot be told apart
     * from an explicit 0.
     */
    private int status;
    private int id;
    /**
     * auth_time stays a String exactly as set; no date parsing happens in this class.
     */
    private String auth_time;
    private int hospital_id;

    public MyAuthInfo.HospitalBean getHospital() {
        return hospital;
    }

    public MyAuthInfo.ManagerBean getManager() {
        return manager;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getAuth_time() {
        return auth_time;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital(MyAuthInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setManager(MyAuthInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuth_time(String auth_time) {
        this.auth_time = auth_time;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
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

    public static class ManagerBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
