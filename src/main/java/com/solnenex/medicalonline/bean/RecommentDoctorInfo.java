/*
 * Holds one recommended doctor's display data (avatar, doctor, department and hospital names,
 * title, booking count and star rating) as a mutable Serializable holder with no logic.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class RecommentDoctorInfo implements Serializable {

    private String avatar;//医生头像
    private String department;//科室
    private String doctor;//医生名称
    /**
     * Numeric id kept beside the display name doctor; the two are stored separately and not
     * checked against each other.
     */
    private int doctor_id;//医生id
    private String hospital;//医院
    private int order_count;//预约人数
    /**
     * A float, so ratings like 4.3 are stored only approximately and may print with extra digits
     * unless formatted.
     */
    private float star;//评论星级
    private String title;//职称

    public String getAvatar() {
        return avatar;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctor() {
        return doctor;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getHospital() {
        return hospital;
    }

    public int getOrder_count() {
        return order_count;
    }

    public float getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
