/*
 * Holds one message record: title, content and created_at as Strings, plus the ints id, type,
 * status, order_type, link_id, live_status and screen_status. It is a single flat object with no
 * nesting, so every value is one getter away. The seven ints read 0 whenever they were never set,
 * which cannot be told apart from an explicit 0.
 */
package com.solnenex.medicalonline.bean;

public class MyMessageInfo {

    private int order_type;
    /**
     * link_id is an int stored as given; nothing in this class ties it to type or order_type, so
     * any meaning comes from how callers pair them.
     */
    private int link_id;
    private int live_status;
    private int screen_status;
    private int type;
    private String content;
    private int status;
    private String created_at;
    private String title;
    private int id;

    public int getOrder_type() {
        return order_type;
    }

    public int getLink_id() {
        return link_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }
}
