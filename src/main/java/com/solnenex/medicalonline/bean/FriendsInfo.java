/*
 * Wraps a single FansBean holding an avatar string and a nickname string; fans stays null until
 * setFans runs, so calling getFans().getNickname() on an unset instance throws
 * NullPointerException.
 */
package com.solnenex.medicalonline.bean;

public class FriendsInfo {

    private FriendsInfo.FansBean fans;

    public FriendsInfo.FansBean getFans() {
        return fans;
    }

    public void setFans(FriendsInfo.FansBean fans) {
        this.fans = fans;
    }

    public static class FansBean {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
