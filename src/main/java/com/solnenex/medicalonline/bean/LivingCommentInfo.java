/*
 * Stores the avatar, nickname, content and created_at strings for one comment, each null until set
 * and returned exactly as stored; created_at is never parsed, so ordering by it depends on its
 * text form.
 */
package com.solnenex.medicalonline.bean;

public class LivingCommentInfo {

    private String avatar;
    private String nickname;
    private String content;
    private String created_at;

    public String getAvatar() {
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

    public void setAvatar(String avatar) {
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
