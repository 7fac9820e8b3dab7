/*
 * Holds one answer entry as four strings (avatar, nickname, creation time and answer text), with
 * plain getters and setters and no logic.
 */
package com.solnenex.medicalonline.bean;

public class AnswerInfo {

    private String avatar;
    private String nickname;
    /**
     * The time is kept as text; no parsing or ordering happens here.
     */
    private String created_at;
    private String answer;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
