/*
 * Holds the summary of one item: its id, name and image, both prices, the hospital as a name
 * string plus a separate int hospital_id, and the int flags is_combo and order_type.
 */
package com.solnenex.medicalonline.bean;

public class SuitInfo {

    /**
     * is_combo is stored as an int rather than a boolean, so callers decide which values count as
     * true; an unset value reads 0.
     */
    private int is_combo;
    private int id;
    private String img;
    private String name;
    private String special_price;
    private String price;
    /**
     * The hospital text and hospital_id are set independently and are never checked against each
     * other.
     */
    private String hospital;
    private int hospital_id;
    private int order_type;

    public int getIs_combo() {
        return is_combo;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public String getPrice() {
        return price;
    }

    public String getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setIs_combo(int is_combo) {
        this.is_combo = is_combo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
