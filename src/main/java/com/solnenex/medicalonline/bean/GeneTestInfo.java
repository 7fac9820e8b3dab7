package com.solnenex.medicalonline.bean;

public class GeneTestInfo {

    private ZzP533 img;
    private String name;
    private GeneTestInfo.HospitalBean hospital;
    private ZzP536 price;
    private ZzP537 id;

    public ZzP533 getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public GeneTestInfo.HospitalBean getHospital() {
        return hospital;
    }

    public ZzP536 getPrice() {
        return price;
    }

    public ZzP537 getId() {
        return id;
    }

    public void setImg(ZzP533 img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHospital(GeneTestInfo.HospitalBean hospital) {
        this.hospital = hospital;
    }

    public void setPrice(ZzP536 price) {
        this.price = price;
    }

    public void setId(ZzP537 id) {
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
