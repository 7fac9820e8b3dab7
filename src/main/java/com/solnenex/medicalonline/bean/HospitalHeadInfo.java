/*
 * Wraps one list of banner strings that is returned by reference, so edits made by a caller change
 * the stored list.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;

public class HospitalHeadInfo {

    private ArrayList<String> banners;

    public ArrayList<String> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<String> banners) {
        this.banners = banners;
    }
}
