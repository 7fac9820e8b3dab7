/*
 * Holds one record with a phone string, a hardware name, a creation time, an id and a nested
 * member object that carries only a nickname. It is a plain mutable holder with no logic and is
 * not Serializable.
 */
package com.solnenex.medicalonline.bean;

public class AuthManageInfo {

    private String mobile;
    /**
     * Null until set, so readers must check it before asking for the nickname.
     */
    private AuthManageInfo.MemberBean member;
    private String hardware_name;
    private String created_at;
    /**
     * Reads 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;

    public String getMobile() {
        return mobile;
    }

    public AuthManageInfo.MemberBean getMember() {
        return member;
    }

    public String getHardware_name() {
        return hardware_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMember(AuthManageInfo.MemberBean member) {
        this.member = member;
    }

    public void setHardware_name(String hardware_name) {
        this.hardware_name = hardware_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class MemberBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
