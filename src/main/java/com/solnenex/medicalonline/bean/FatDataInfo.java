/*
 * Record of one measurement, with weight, fat_rate and created_at kept as strings, plus an id.
 */
package com.solnenex.medicalonline.bean;

public class FatDataInfo {

    private String weight;
    private String fat_rate;
    private String created_at;
    /**
     * Integer rather than int, so an id that was never set reads as null, and unboxing it into an
     * int throws NullPointerException.
     */
    private Integer id;

    public String getWeight() {
        return weight;
    }

    public String getFat_rate() {
        return fat_rate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Integer getId() {
        return id;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFat_rate(String fat_rate) {
        this.fat_rate = fat_rate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
