/*
 * Holds the detail of one item: scalar fields such as name, price text and an image path, a nested
 * hospital reference, and three lists (images, agents, info). Accessors store and hand back the
 * same objects they receive without copying them. A list taken from a getter and changed by the
 * caller therefore changes this object's state too. The nested HospitalBean carries only a name
 * string and an id.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GeneDetailInfo implements Serializable{

    private String description;
    /**
     * price is a String, so it must be parsed before any arithmetic, and nothing here checks its
     * format.
     */
    private String price;
    private int id;
    private int hospital_id;
    private String img;
    private String name;
    /**
     * This field has package access rather than private, so other classes in this package can read
     * or replace it without going through getHospital or setHospital.
     */
    HospitalBean hospital;
    private ArrayList<String> images;
    /**
     * Whether this list can pass through standard Java serialization with the outer object depends
     * on its element type also being serializable.
     */
    private ArrayList<GeneAngentInfo> agents;
    private ArrayList<String> info;

    public ArrayList<GeneAngentInfo> getAgents() {
        return agents;
    }

    public String getDescription() {
        return description;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setAgents(ArrayList<GeneAngentInfo> agents) {
        this.agents = agents;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfo(ArrayList<String> info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    /**
     * GeneOrderInfo and GetBindHospital_Bean declare their own HospitalBean types, so an instance
     * of this one cannot be assigned where one of those is expected.
     */
    public static class HospitalBean implements Serializable {

        private String hospital;
        private int id;

        public String getHospital() {
            return hospital;
        }

        public int getId() {
            return id;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
