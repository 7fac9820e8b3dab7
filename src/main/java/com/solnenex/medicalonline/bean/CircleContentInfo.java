/*
 * Holds one circle post as a mutable serializable record: author avatar and nickname, title,
 * content, image list, counters, follow and like flags, share text and a list of
 * RecommentDoctorInfo entries. Each field is written only by its setter and read back unchanged by
 * its getter, and no method computes, validates or links one field to another. Int fields start at
 * 0 and object fields at null until a setter runs, so readers must handle null strings and lists.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change fail to deserialize.
 */
public class CircleContentInfo implements Serializable {
    private String avatar;
    private String category;
    private int comments_count;
    private String content;
    private String created_at;
    private int id;
    /**
     * Declared as ArrayList rather than List, so setImages only accepts an ArrayList; a list from
     * List.of or Arrays.asList must be copied into one first.
     */
    private ArrayList<String> images;
    /**
     * Follow and like state are plain ints with no range check; any int the setter receives is
     * stored as is.
     */
    private int is_followed;
    private int is_liked;
    /**
     * likes_count is not tied to is_liked: changing one leaves the other as it was.
     */
    private int likes_count;
    private int member_id;
    private int moment_category_id;
    private String nickname;
    private List<RecommentDoctorInfo> recommend;
    private String share_address;
    private String share_content;
    private String title;
    private String updated_at;
    private int viewed_times;

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public int getComments_count() {
        return comments_count;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing images through the result
     * changes this object.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getMoment_category_id() {
        return moment_category_id;
    }

    public String getNickname() {
        return nickname;
    }

    public List<RecommentDoctorInfo> getRecommend() {
        return recommend;
    }

    public String getShare_address() {
        return share_address;
    }

    public String getShare_content() {
        return share_content;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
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

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMoment_category_id(int moment_category_id) {
        this.moment_category_id = moment_category_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecommend(List<RecommentDoctorInfo> recommend) {
        this.recommend = recommend;
    }

    public void setShare_address(String share_address) {
        this.share_address = share_address;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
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
