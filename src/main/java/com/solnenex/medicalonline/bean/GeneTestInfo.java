/*
 * Describes an item with an image, name, price, id and a nested HospitalBean that wraps one
 * string; price stays a string, so any arithmetic on it needs parsing by the caller.
 */
package com.solnenex.medicalonline.bean;

public class GeneTestInfo {

    private String img;
    private String name;
    /**
     * Null until set, so reading the inner string needs a getHospital() != null check first; the
     * outer and nested classes both have a getHospital method, and the two return different types.
     */
    private GeneTestInfo.HospitalBean hospital;
    private String price;
    private int id;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public GeneTestInfo.HospitalBean getHospital() {
        return hospital;
    }

    public String getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(GeneTestInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class HospitalBean {

        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
