/*
 * Wraps one customer-service contact under data: an avatar string, a nickname, a username and an
 * online flag.
 */
package com.solnenex.medicalonline.bean;

public class CustomerServer_Bean {

    /**
     * This is null until setData is called, so getData().getNickname() needs a null check first.
     */
    private CustomerServer_Bean.DataBean data;

    public CustomerServer_Bean.DataBean getData() {
        return data;
    }

    public void setData(CustomerServer_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String headpic;
        private String nickname;
        /**
         * online is an int with no constants defined here; it is 0 until set, so an unset record
         * reads the same as a status of 0.
         */
        private int online;
        private String username;

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public String getUsername() {
            return username;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
