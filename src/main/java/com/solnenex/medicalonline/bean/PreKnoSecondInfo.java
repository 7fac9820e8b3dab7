/*
 * Pairs a title string with an int id, each stored and returned unchanged; id reads 0 until set.
 */
package com.solnenex.medicalonline.bean;

public class PreKnoSecondInfo {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }
}
