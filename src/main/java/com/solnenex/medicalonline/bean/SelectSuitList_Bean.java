/*
 * Holds a reply whose data is a list of DataBean groups. Each group has a hospital_id, its own id
 * and name, and a list of ProjectBean entries carrying a department_id, id and name. Callers read
 * getData() and then getProject() on each group, null-checking both lists, since neither is
 * created here.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class SelectSuitList_Bean implements Serializable {

    private int errCode;
    /**
     * Declared Object; the value kind depends on what was stored, so check it before casting.
     */
    private Object msg;
    private int status;
    private List<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int hospital_id;
        private int id;
        private String name;
        /**
         * The field is named projects, but its accessors are getProject and setProject. A reader
         * that maps fields by name keys on projects, while tools that go by accessor names see a
         * property called project.
         */
        private List<ProjectBean> projects;

        public int getHospital_id() {
            return hospital_id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the list by reference, so changes through it alter this group.
         */
        public List<ProjectBean> getProject() {
            return projects;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProject(List<ProjectBean> project) {
            this.projects = project;
        }

        public static class ProjectBean implements Serializable {

            /**
             * department_id links the project to a department by id; it is not checked against the
             * enclosing DataBean's id.
             */
            private int department_id;
            private int id;
            private String name;

            public int getDepartment_id() {
                return department_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
