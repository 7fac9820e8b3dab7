/*
 * Serializable pair of username and password strings, stored and returned exactly as given, with
 * no checks, encoding or clearing.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class EaseUiInfo implements Serializable {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
