/*
 * Stores an id, a hospital_id, an image, a name, two price strings and a hospital name; both
 * prices are text, so comparing special_price with price needs parsing, because as strings "100"
 * sorts before "99".
 */
package com.solnenex.medicalonline.bean;

public class HospitalSetMeal_Bean {

    private int id;
    /**
     * Primitive, so a record whose hospital_id was never set reads 0, which callers cannot tell
     * from an explicit 0.
     */
    private int hospital_id;
    private String img;
    private String name;
    private String special_price;
    private String price;
    private String hospital;

    public int getId() {
        return id;
    }

    public int getHospital_id() {
        return hospital_id;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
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
}
