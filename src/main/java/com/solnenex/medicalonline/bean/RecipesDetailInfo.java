package com.solnenex.medicalonline.bean;

public class RecipesDetailInfo {

    private String title;
    private ZzP420 content;
    private ZzP421 share_address;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public ZzP420 getContent() {
        return content;
    }

    public ZzP421 getShare_address() {
        return share_address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(ZzP420 content) {
        this.content = content;
    }

    public void setShare_address(ZzP421 share_address) {
        this.share_address = share_address;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
