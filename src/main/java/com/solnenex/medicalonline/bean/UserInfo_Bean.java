/*
 * Wraps a user profile in a response envelope: status, error code and message around a DataBean,
 * which holds profile fields plus a nested BabyBean and MemberStatusBean. Every nested class here
 * implements Serializable and their fields are ints, strings or those nested beans, so the whole
 * graph can pass through Java serialization as long as msg is null or serializable. Getters and
 * setters store and return references unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class UserInfo_Bean implements Serializable {

    private DataBean data;
    private int errCode;
    /**
     * Typed Object, so its runtime type must be checked before use; null when never set.
     */
    private Object msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * The profile itself; string fields are null and int fields 0 until set.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String mobile;
        private String name;
        private String nickname;
        /**
         * birthday is kept as a string with no format check, so age or date calculations parse it
         * first.
         */
        private String birthday;
        /**
         * sex and marital_status are ints with no constants defined here; 0 when unset, which
         * cannot be told apart from a sent 0.
         */
        private int sex;
        /**
         * height is an int, so fractional values cannot be kept, while pregnancy_weight is a
         * string and keeps decimals as text.
         */
        private int height;
        private String avatar;
        /**
         * province_id and city_id are independent; nothing checks that the city belongs to the
         * province.
         */
        private int province_id;
        private int city_id;
        private int marital_status;
        private String pregnancy_weight;
        /**
         * baby and member_status are null when absent, so check them before reading their ids.
         */
        private BabyBean baby;
        private MemberStatusBean member_status;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public int getHeight() {
            return height;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getMarital_status() {
            return marital_status;
        }

        public String getPregnancy_weight() {
            return pregnancy_weight;
        }

        public BabyBean getBaby() {
            return baby;
        }

        public MemberStatusBean getMember_status() {
            return member_status;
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

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }

        public void setPregnancy_weight(String pregnancy_weight) {
            this.pregnancy_weight = pregnancy_weight;
        }

        public void setBaby(BabyBean baby) {
            this.baby = baby;
        }

        public void setMember_status(MemberStatusBean member_status) {
            this.member_status = member_status;
        }

        /**
         * Holds only two ids; member_id is not checked against the enclosing DataBean's id.
         */
        public static class BabyBean implements Serializable {

            private int id;
            private int member_id;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }
        }

        /**
         * Holds cycle and status data; status is an int and status_name separate text, and nothing
         * keeps the two in agreement.
         */
        public static class MemberStatusBean implements Serializable {

            private int id;
            private int member_id;
            private int status;
            private String status_name;
            /**
             * Stored as a string, so any date math parses it first.
             */
            private String menses_started_at;//末次月经时间
            /**
             * menses_days and menses_cycle are ints defaulting to 0; a next date computed as
             * menses_started_at plus menses_cycle days equals the start date itself when the cycle
             * is 0, so callers guard that case.
             */
            private int menses_days;
            private int menses_cycle;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getMenses_started_at() {
                return menses_started_at;
            }

            public int getMenses_days() {
                return menses_days;
            }

            public int getMenses_cycle() {
                return menses_cycle;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public void setMenses_started_at(String menses_started_at) {
                this.menses_started_at = menses_started_at;
            }

            public void setMenses_days(int menses_days) {
                this.menses_days = menses_days;
            }

            public void setMenses_cycle(int menses_cycle) {
                this.menses_cycle = menses_cycle;
            }
        }
    }
}
