/*
 * Holds one comment on a moment as a plain mutable record, with a default no-argument constructor
 * and direct getters and setters. The setters do no validation, and reference fields stay null
 * until set.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class CommentInfo implements Serializable{

    private String avatar;
    private String content;
    private String created_at;
    private int id;
    /**
     * member_id and moment_id default to 0 when unset, so a 0 cannot be told apart from an
     * explicit zero.
     */
    private int member_id;
    private int moment_id;
    private String nickname;
    /**
     * Held as a String, separate from the int ids. Nothing here checks it against any member or
     * nickname.
     */
    private String reply_to;


    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getMoment_id() {
        return moment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReply_to() {
        return reply_to;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMoment_id(int moment_id) {
        this.moment_id = moment_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReply_to(String reply_to) {
        this.reply_to = reply_to;
    }
}
