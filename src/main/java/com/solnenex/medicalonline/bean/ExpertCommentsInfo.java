/*
 * Holds one comment record as a flat set of fields with plain getters and setters and no
 * behaviour; values go in and come out unchanged. Unset ints read 0, the float star reads 0.0, and
 * unset Strings read null. Serializable needs no extra steps because every field is a primitive or
 * a String.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ExpertCommentsInfo implements Serializable {

    private String age;
    private String avatar;
    private String content;
    private String created_at;
    private int id;
    private int member_id;
    private String mobile;
    private String nickname;
    private int order_id;
    private String order_type_name;
    private String service_name;
    /**
     * Text here, whereas the member record in DoctorMainPage_Bean keeps sex as an int, so copying
     * between them needs a conversion.
     */
    private String sex;
    /**
     * A float, so fractional values such as 4.5 are kept. Any float, including negative values or
     * NaN, is accepted without a range check.
     */
    private float star;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getService_name() {
        return service_name;
    }

    public String getSex() {
        return sex;
    }

    public float getStar() {
        return star;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
