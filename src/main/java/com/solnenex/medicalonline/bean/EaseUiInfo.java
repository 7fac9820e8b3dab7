package com.solnenex.medicalonline.bean;

public class EaseUiInfo {

    private ZzP77 username;
    private String password;

    public ZzP77 getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(ZzP77 username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
