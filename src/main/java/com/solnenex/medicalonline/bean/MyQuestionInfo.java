/*
 * A Serializable holder for one question entry with its id, its text, an answered time kept as a
 * string and an is_solved int, exposed only through plain getters and setters.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MyQuestionInfo implements Serializable{

    private String answered_at;
    private int id;
    /**
     * is_solved is a raw int defaulting to 0; no values are checked here.
     */
    private int is_solved;
    private String question;

    public String getAnswered_at() {
        return answered_at;
    }

    public int getId() {
        return id;
    }

    public int getIs_solved() {
        return is_solved;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswered_at(String answered_at) {
        this.answered_at = answered_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_solved(int is_solved) {
        this.is_solved = is_solved;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
