/*
 * Holds one video or live-stream record as flat fields: ids, title, images, stream start and end
 * times, view count, and a status kept both as an int and as a name. Each field has a plain getter
 * and setter with no validation, so unset ints read 0 and unset objects null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class VideoPlay_Bean implements Serializable {

    private int id;
    private String title;
    /**
     * amount is an int, so fractional values cannot be held.
     */
    private int amount;
    /**
     * image and img are separate fields; setting one leaves the other unchanged, so a reader must
     * choose which one to show.
     */
    private String image;
    /**
     * streamd_at and end_streamd_at are strings; a duration needs both parsed, and nothing checks
     * that the end follows the start.
     */
    private String streamd_at;
    private int kuid;
    private int cid;
    /**
     * A plain int count with no update logic here; it changes only through setViewed_times.
     */
    private int viewed_times;
    private String created_at;
    private String updated_at;
    /**
     * Object-typed and null when not set; a non-null value's type must be checked before use.
     */
    private Object deleted_at;
    private String end_streamd_at;
    private int hospital_id;
    /**
     * live_status and live_status_name are set independently; nothing keeps the name matching the
     * number.
     */
    private int live_status;
    private String live_status_name;
    private String img;
    private String nickname;
    /**
     * description and name are typed Object, so they may hold non-string values; check their type
     * before display.
     */
    private Object description;
    private String template;
    private Object name;
    /**
     * time is a separate string from the other timestamps and is not derived from them.
     */
    private String time;
    /**
     * orderType and screen_status are ints with no constants defined here; both read 0 when unset.
     */
    private int orderType;
    private int screen_status;

    public int getAmount() {
        return amount;
    }

    public int getCid() {
        return cid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public Object getDescription() {
        return description;
    }

    public String getEnd_streamd_at() {
        return end_streamd_at;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImg() {
        return img;
    }

    public int getKuid() {
        return kuid;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public Object getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public String getStreamd_at() {
        return streamd_at;
    }

    public String getTemplate() {
        return template;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getViewed_times() {
        return viewed_times;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setEnd_streamd_at(String end_streamd_at) {
        this.end_streamd_at = end_streamd_at;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKuid(int kuid) {
        this.kuid = kuid;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setStreamd_at(String streamd_at) {
        this.streamd_at = streamd_at;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }

}
