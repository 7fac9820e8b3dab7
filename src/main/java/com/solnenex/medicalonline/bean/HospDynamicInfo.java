/*
 * Stores one item's image, title, creation time and view count, with id as the only numeric field.
 */
package com.solnenex.medicalonline.bean;

public class HospDynamicInfo {

    private String image;
    private String title;
    private String created_at;
    /**
     * Kept as a string, so sorting or incrementing it needs parsing first; compared as text, "10"
     * comes before "9".
     */
    private String viewed_times;
    private int id;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getViewed_times() {
        return viewed_times;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setViewed_times(String viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setId(int id) {
        this.id = id;
    }
}
