/*
 * Mutable holder for one course's details: text fields, a view counter, a status code, two prices
 * and a list of banner images held in circular. It adds no logic, and every value is stored and
 * returned as given.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class CourseDetailInfo {

    private String path;
    private String image;
    private String name;
    private int viewed_times;
    /**
     * Each entry has the same four fields as BannersInfo but is its own nested type, so the two
     * cannot be used in place of each other.
     */
    private List<CourseDetailInfo.BannerImgs> circular;
    /**
     * description and description_text are separate fields; setting one does not update the other.
     */
    private String description;
    /**
     * status is a bare int with no named values defined here; it stays 0 until set.
     */
    private int status;
    /**
     * price is a double while market_price is a String, so comparing them first needs market_price
     * parsed. A double also cannot hold every decimal amount exactly: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private String market_price;
    private int id;
    /**
     * share_url is plain text, and no URL check is made on it.
     */
    private String share_url;
    private String description_text;

    public String getPath() {
        return path;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getViewed_times() {
        return viewed_times;
    }

    public List<CourseDetailInfo.BannerImgs> getCircular() {
        return circular;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getDescription_text() {
        return description_text;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewed_times(int viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setCircular(List<CourseDetailInfo.BannerImgs> circular) {
        this.circular = circular;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public static class BannerImgs {

        private String type;
        private String link;
        private int id;
        private String image;

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
