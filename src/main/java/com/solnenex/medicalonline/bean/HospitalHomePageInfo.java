/*
 * Aggregates one record's images, address, hotline, coordinates as doubles, nested city and
 * district wrappers, share and description text, and a price string. It implements Serializable,
 * and every non-null field must also be serializable, which is why both nested beans implement it
 * too. No serialVersionUID is declared, so changing the set of fields breaks reading older
 * serialized data.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalHomePageInfo implements Serializable {

    /**
     * Declared as List, which is not itself Serializable, so serialization succeeds only when the
     * assigned instance is serializable, such as an ArrayList; otherwise writing throws
     * NotSerializableException.
     */
    private List<String> images;
    private int id;
    private String address;
    private String hotline;
    private String hospital;
    /**
     * Doubles default to 0.0 when unset, so an unset position cannot be told apart from a real 0.0
     * value.
     */
    private double lat;
    private double lng;
    /**
     * Null until set, so reading the city name needs a getCity() != null check first; the same
     * holds for district.
     */
    private HospitalHomePageInfo.CityBean city;
    private HospitalHomePageInfo.DistrictBean district;
    private String share_url;
    private String image;
    private String description;
    private String price;

    public List<String> getImages() {
        return images;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getHotline() {
        return hotline;
    }

    public String getHospital() {
        return hospital;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public HospitalHomePageInfo.CityBean getCity() {
        return city;
    }

    public HospitalHomePageInfo.DistrictBean getDistrict() {
        return district;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCity(HospitalHomePageInfo.CityBean city) {
        this.city = city;
    }

    public void setDistrict(HospitalHomePageInfo.DistrictBean district) {
        this.district = district;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Must implement Serializable because the outer class serializes this field; without it, a
     * non-null city would make serialization throw NotSerializableException.
     */
    public static class CityBean implements Serializable {

        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    public static class DistrictBean implements Serializable {

        private String district;

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
