/*
 * Holds one list item: an image string, a title, an int view count and an id. Both ints read 0
 * when unset, and no logic or checks are applied.
 */
package com.solnenex.medicalonline.bean;

public class BabyExperiencesInfo {

    private String image;
    private String title;
    private int viewed_times;
    private int id;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getViewed_times() {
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

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setId(int id) {
        this.id = id;
    }
}
