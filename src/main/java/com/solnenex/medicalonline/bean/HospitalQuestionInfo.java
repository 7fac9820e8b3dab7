/*
 * Holds avatar, question, nickname, created_at, answer and id as plain fields; each string is
 * returned exactly as stored and is never parsed.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed one changes with the fields, so editing them
 * breaks reading older serialized copies.
 */
public class HospitalQuestionInfo implements Serializable {

    private String avatar;
    private String question;
    private String nickname;
    private String created_at;
    /**
     * Stays null until set, so code that displays it must handle null.
     */
    private String answer;
    private int id;

    public String getAvatar() {
        return avatar;
    }

    public String getQuestion() {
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

    public int getId() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setQuestion(String question) {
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

    public void setId(int id) {
        this.id = id;
    }
}
