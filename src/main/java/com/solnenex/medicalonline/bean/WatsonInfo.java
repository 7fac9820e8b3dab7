/*
 * Holds four strings (image, content, share_url and content_text), stored as given with no checks.
 */
package com.solnenex.medicalonline.bean;

public class WatsonInfo {

    private String image;
    /**
     * Kept separately from content_text. Setting one never changes the other.
     */
    private String content;
    private String share_url;
    private String content_text;

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }
}
