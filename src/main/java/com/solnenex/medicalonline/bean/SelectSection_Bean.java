/*
 * Holds a four-level tree for choosing a section. The envelope's data is a list of DataBean
 * groups, each group holds a list of ProjectBean entries, each project holds a list of RolesBean
 * entries, and each role holds one ManagerBean. Reaching a manager means going data, then project,
 * then roles, then manager, null-checking every list and object along the way, since none is
 * initialised here. Each getter hands out its list by reference, so edits made through it alter
 * the tree itself.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike some sibling envelopes, data is a list rather than one object, so callers must handle a
 * null list and an empty list as separate cases.
 */
public class SelectSection_Bean implements Serializable{

    private int errCode;
    /**
     * msg is declared Object; check its runtime type before casting.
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

        private int id;
        private String name;
        private List<ProjectBean> project;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProject(List<ProjectBean> project) {
            this.project = project;
        }

        public static class ProjectBean implements Serializable {

            /**
             * department_id and hospital_id tie the project to its parents by id. The enclosing
             * DataBean's own id is kept separately, and nothing checks it against department_id.
             */
            private int department_id;
            private int hospital_id;
            private int id;
            private String name;
            private List<RolesBean> roles;

            public int getDepartment_id() {
                return department_id;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<RolesBean> getRoles() {
                return roles;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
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

            public void setRoles(List<RolesBean> roles) {
                this.roles = roles;
            }

            public static class RolesBean implements Serializable {

                /**
                 * id and manager_id are Strings here, while the project and group ids in this tree
                 * are ints. Comparing across them needs a conversion, e.g.
                 * Integer.parseInt(getManager_id()), which throws NumberFormatException on null or
                 * non-digit text.
                 */
                private String id;
                private ManagerBean manager;
                private String manager_id;
                private int manager_role_hospital_id;
                /**
                 * project_id refers back to the owning ProjectBean by id; it is not checked
                 * against the project this role sits under.
                 */
                private int project_id;
                /**
                 * A plain int count stored as given; it reads 0 when the value was never set.
                 */
                private int queues_count;

                public String getId() {
                    return id;
                }

                public ManagerBean getManager() {
                    return manager;
                }

                public String getManager_id() {
                    return manager_id;
                }

                public int getManager_role_hospital_id() {
                    return manager_role_hospital_id;
                }

                public int getProject_id() {
                    return project_id;
                }

                public int getQueues_count() {
                    return queues_count;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setManager(ManagerBean manager) {
                    this.manager = manager;
                }

                public void setManager_id(String manager_id) {
                    this.manager_id = manager_id;
                }

                public void setManager_role_hospital_id(int manager_role_hospital_id) {
                    this.manager_role_hospital_id = manager_role_hospital_id;
                }

                public void setProject_id(int project_id) {
                    this.project_id = project_id;
                }

                public void setQueues_count(int queues_count) {
                    this.queues_count = queues_count;
                }

                public static class ManagerBean implements Serializable {

                    /**
                     * This id is a String, matching RolesBean.manager_id in type, but nothing
                     * checks that the two hold the same value.
                     */
                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
