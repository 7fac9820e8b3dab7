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

        private ZzP1015 avatar;
        private String nickname;

        public ZzP1015 getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(ZzP1015 avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
