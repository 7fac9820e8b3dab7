/*
 * Holds one record of a named item with an image, four int fields prefixed for_, and four
 * free-text fields, all behind plain getters and setters with no logic. Setters store arguments
 * unchanged and getters return them, so unset ints read 0 and unset Strings read null. It
 * implements Serializable, and since every field is an int or a String, no extra handling is
 * needed for Java serialization.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class EatDetailInfo implements Serializable{

    /**
     * No range is enforced on these four ints; any value is stored as given.
     */
    private int for_baby;
    private int for_lactation;
    private int for_postpartum;
    private int for_pregnancy;
    private int id;
    private String image;
    private String name;
    private String description;
    /**
     * Stored verbatim, with no length limit or formatting applied.
     */
    private String nutritive_value;
    private String cooking_techniques;
    private String purchase_guide;

    public int getFor_baby() {
        return for_baby;
    }

    public int getFor_lactation() {
        return for_lactation;
    }

    public int getFor_postpartum() {
        return for_postpartum;
    }

    public int getFor_pregnancy() {
        return for_pregnancy;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getNutritive_value() {
        return nutritive_value;
    }

    public String getCooking_techniques() {
        return cooking_techniques;
    }

    public String getPurchase_guide() {
        return purchase_guide;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNutritive_value(String nutritive_value) {
        this.nutritive_value = nutritive_value;
    }

    public void setCooking_techniques(String cooking_techniques) {
        this.cooking_techniques = cooking_techniques;
    }

    public void setPurchase_guide(String purchase_guide) {
        this.purchase_guide = purchase_guide;
    }

    public void setFor_baby(int for_baby) {
        this.for_baby = for_baby;
    }

    public void setFor_lactation(int for_lactation) {
        this.for_lactation = for_lactation;
    }

    public void setFor_postpartum(int for_postpartum) {
        this.for_postpartum = for_postpartum;
    }

    public void setFor_pregnancy(int for_pregnancy) {
        this.for_pregnancy = for_pregnancy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
