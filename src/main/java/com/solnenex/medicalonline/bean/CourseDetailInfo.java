package com.solnenex.medicalonline.bean;

import java.util.List;

public class CourseDetailInfo {

    private ZzP450 path;
    private ZzP451 image;
    private String name;
    private ZzP453 viewed_times;
    private List<CourseDetailInfo.BannerImgs> circular;
    private ZzP455 description;
    private int status;
    private double price;
    private ZzP458 market_price;
    private ZzP461 id;
    private String share_url;
    private String description_text;

    public ZzP450 getPath() {
        return path;
    }

    public ZzP451 getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ZzP453 getViewed_times() {
        return viewed_times;
    }

    public List<CourseDetailInfo.BannerImgs> getCircular() {
        return circular;
    }

    public ZzP455 getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public ZzP458 getMarket_price() {
        return market_price;
    }

    public ZzP461 getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getDescription_text() {
        return description_text;
    }

    public void setPath(ZzP450 path) {
        this.path = path;
    }

    public void setImage(ZzP451 image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewed_times(ZzP453 viewed_times) {
        this.viewed_times = viewed_times;
    }

    public void setCircular(List<CourseDetailInfo.BannerImgs> circular) {
        this.circular = circular;
    }

    public void setDescription(ZzP455 description) {
        this.description = description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setMarket_price(ZzP458 market_price) {
        this.market_price = market_price;
    }

    public void setId(ZzP461 id) {
        this.id = id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public static class BannerImgs {

        private ZzP801 type;
        private String link;
        private String id;
        private ZzP804 image;

        public ZzP801 getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getId() {
            return id;
        }

        public ZzP804 getImage() {
            return image;
        }

        public void setType(ZzP801 type) {
            this.type = type;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(ZzP804 image) {
            this.image = image;
        }
    }
}
