package com.solnenex.medicalonline.bean;

public class LivingCommentInfo {

    private ZzP464 avatar;
    private String nickname;
    private String content;
    private String created_at;

    public ZzP464 getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setAvatar(ZzP464 avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
