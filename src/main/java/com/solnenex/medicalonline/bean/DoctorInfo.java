/*
 * Carries a doctor's title and numeric id together with a nested ManagerBean that holds avatar and
 * name strings. The name is read through getManager().getName(), which throws NullPointerException
 * if no manager was set.
 */
package com.solnenex.medicalonline.bean;

public class DoctorInfo {

    private DoctorInfo.ManagerBean manager;
    private String title;
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;

    public DoctorInfo.ManagerBean getManager() {
        return manager;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setManager(DoctorInfo.ManagerBean manager) {
        this.manager = manager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class ManagerBean {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
