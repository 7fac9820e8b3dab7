/*
 * Collects fifteen values for one item: identifiers, a list of LivingUrlInfo entries, display
 * text, timing and status strings. Values such as order_live_count, play_count and amount are
 * strings, so arithmetic or sorting on them needs parsing first; compared as text, "100" sorts
 * before "20". Only id is numeric, and it reads 0 when unset.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class LivingInfo {

    /**
     * Independent of id and kept as text, so the two identifiers cannot be compared without
     * conversion.
     */
    private String chat_id;
    /**
     * Stored and returned by reference and null until set, so an unset list must be treated as
     * absent rather than empty before iterating.
     */
    private List<LivingUrlInfo> url;
    private String nickname;
    private String avatar;
    private String title;
    private String order_live_count;
    private String amount;
    private String notice;
    private String share_url;
    private String img;
    private String play_count;
    private String start_at;
    /**
     * Both status strings are free text with no allowed values enforced here, and no method
     * relates them to each other or to start_at.
     */
    private String live_status;
    private String screen_status;
    private int id;

    public String getChat_id() {
        return chat_id;
    }

    public List<LivingUrlInfo> getUrl() {
        return url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_live_count() {
        return order_live_count;
    }

    public String getAmount() {
        return amount;
    }

    public String getNotice() {
        return notice;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImg() {
        return img;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getScreen_status() {
        return screen_status;
    }

    public int getId() {
        return id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setUrl(List<LivingUrlInfo> url) {
        this.url = url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder_live_count(String order_live_count) {
        this.order_live_count = order_live_count;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setScreen_status(String screen_status) {
        this.screen_status = screen_status;
    }

    public void setId(int id) {
        this.id = id;
    }
}
