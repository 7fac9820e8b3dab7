package com.solnenex.medicalonline.bean;

public class WatsonInfo {

    private ZzP18 image;
    private ZzP19 content;
    private String share_url;
    private String content_text;

    public ZzP18 getImage() {
        return image;
    }

    public ZzP19 getContent() {
        return content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setImage(ZzP18 image) {
        this.image = image;
    }

    public void setContent(ZzP19 content) {
        this.content = content;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }
}
