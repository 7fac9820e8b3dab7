/*
 * Flat record for one food entry with image, name, description and id, plus four int fields named
 * for_pregnancy, for_postpartum, for_baby and for_lactation. The class only stores these values
 * and computes nothing from them.
 */
package com.solnenex.medicalonline.bean;

public class EatListInfo {

    private String image;
    private String name;
    private String description;
    /**
     * The four for_ fields are independent ints with no range check, so any value, negatives
     * included, is kept as given, and a field that was never set reads as 0.
     */
    private int for_pregnancy;
    private int for_postpartum;
    private int for_baby;
    private int for_lactation;
    private int id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getFor_pregnancy() {
        return for_pregnancy;
    }

    public int getFor_postpartum() {
        return for_postpartum;
    }

    public int getFor_baby() {
        return for_baby;
    }

    public int getFor_lactation() {
        return for_lactation;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFor_pregnancy(int for_pregnancy) {
        this.for_pregnancy = for_pregnancy;
    }

    public void setFor_postpartum(int for_postpartum) {
        this.for_postpartum = for_postpartum;
    }

    public void setFor_baby(int for_baby) {
        this.for_baby = for_baby;
    }

    public void setFor_lactation(int for_lactation) {
        this.for_lactation = for_lactation;
    }

    public void setId(int id) {
        this.id = id;
    }
}
