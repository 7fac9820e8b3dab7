/*
 * Holds one list entry: avatar, nickname, an int is_select code and an id, with plain getters and
 * setters and no logic.
 */
package com.solnenex.medicalonline.bean;

public class BabyInfo {

    private String avatar;
    private String nickname;
    /**
     * Int code rather than a boolean. It reads 0 when unset, and its values have no meaning
     * defined here.
     */
    private int is_select;
    private int id;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_select() {
        return is_select;
    }

    public int getId() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setId(int id) {
        this.id = id;
    }
}
