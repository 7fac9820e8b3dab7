package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class HospitalQuestionInfo implements Serializable {

    private ZzP149 avatar;
    private ZzP150 question;
    private String nickname;
    private String created_at;
    private String answer;
    private ZzP163 id;

    public ZzP149 getAvatar() {
        return avatar;
    }

    public ZzP150 getQuestion() {
        return question;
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

    public ZzP163 getId() {
        return id;
    }

    public void setAvatar(ZzP149 avatar) {
        this.avatar = avatar;
    }

    public void setQuestion(ZzP150 question) {
        this.question = question;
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

    public void setId(ZzP163 id) {
        this.id = id;
    }
}
