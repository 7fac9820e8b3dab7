/*
 * Holds one recipe's detail as four independent strings: title, content, share_address and
 * created_at.
 */
package com.solnenex.medicalonline.bean;

public class RecipesDetailInfo {

    private String title;
    /**
     * Stored whole as given; any markup or formatting inside it is left to the reader.
     */
    private String content;
    /**
     * Plain text; this class neither builds nor checks it.
     */
    private String share_address;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare_address() {
        return share_address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShare_address(String share_address) {
        this.share_address = share_address;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
