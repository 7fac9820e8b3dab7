package com.solnenex.medicalonline.bean;

public class AuthManageInfo {

    private String mobile;
    private AuthManageInfo.MemberBean member;
    private ZzP524 hardware_name;
    private ZzP525 created_at;
    private int id;

    public String getMobile() {
        return mobile;
    }

    public AuthManageInfo.MemberBean getMember() {
        return member;
    }

    public ZzP524 getHardware_name() {
        return hardware_name;
    }

    public ZzP525 getCreated_at() {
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

    public void setHardware_name(ZzP524 hardware_name) {
        this.hardware_name = hardware_name;
    }

    public void setCreated_at(ZzP525 created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class MemberBean {

        private ZzP1107 nickname;

        public ZzP1107 getNickname() {
            return nickname;
        }

        public void setNickname(ZzP1107 nickname) {
            this.nickname = nickname;
        }
    }
}
