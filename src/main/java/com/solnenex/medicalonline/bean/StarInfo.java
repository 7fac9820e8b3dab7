/*
 * Holds six float ratings, one per aspect from care through attitude, and implements Serializable
 * so an instance can be written out whole.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class StarInfo implements Serializable {

    /**
     * Each rating defaults to 0.0f when unset, so an aspect that was never rated looks the same as
     * a zero score. The setters enforce no range, so negative or very large values are stored
     * unchanged.
     */
    private float star_care;
    private float star_nursing;
    private float star_hygiene;
    private float star_cooking;
    private float star_communicate;
    private float star_attitude;

    public float getStar_care() {
        return star_care;
    }

    public float getStar_nursing() {
        return star_nursing;
    }

    public float getStar_hygiene() {
        return star_hygiene;
    }

    public float getStar_cooking() {
        return star_cooking;
    }

    public float getStar_communicate() {
        return star_communicate;
    }

    public float getStar_attitude() {
        return star_attitude;
    }

    public void setStar_care(float star_care) {
        this.star_care = star_care;
    }

    public void setStar_nursing(float star_nursing) {
        this.star_nursing = star_nursing;
    }

    public void setStar_hygiene(float star_hygiene) {
        this.star_hygiene = star_hygiene;
    }

    public void setStar_cooking(float star_cooking) {
        this.star_cooking = star_cooking;
    }

    public void setStar_communicate(float star_communicate) {
        this.star_communicate = star_communicate;
    }

    public void setStar_attitude(float star_attitude) {
        this.star_attitude = star_attitude;
    }
}
