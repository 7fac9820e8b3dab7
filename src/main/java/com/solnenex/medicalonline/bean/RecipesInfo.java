/*
 * Holds one recipe summary: a title, an image string, an int id and an int viewed_times count.
 */
package com.solnenex.medicalonline.bean;

public class RecipesInfo {

    private String title;
    private int id;
    private String image;
    /**
     * An int that reads 0 until set and changes only through setViewed_times; nothing here
     * increments it.
     */
    private int viewed_times;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getViewed_times() {
        return viewed_times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }
}
