/*
 * Builds a two-tab ViewPager of purchasable items for one hospital and category. Each fragment is
 * created on first request from the current hospitalId, categoryId, orderType and hospitalType. It
 * is then cached in the public fragments map and returned from there afterwards. setCategory_id
 * changes only the stored category, which fragments created later pick up.
 */
package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.fragment.ProjectList_fragment;
import com.solnenex.medicalonline.fragment.SuitList_fragment;

import java.util.HashMap;

/**
 * Two cached tabs, packages at position 0 and single items at position 1, both built from hospital,
 * category, order type and hospital type.
 */
public class Project_vp_Adapter extends FragmentPagerAdapter {

    public HashMap<Integer, ErshuBaseFragment> fragments;
    String[] titles;
    String hospitalId;
    /**
     * The empty default is replaced in the constructor by whatever value is passed.
     */
    String categoryId = "";
    String hospitalType;
    private int orderType;


    public Project_vp_Adapter(FragmentManager fm, String[]titles, String hospitalId, String categoryId, int orderType, String hospitalType) {
        super(fm);
        this.titles = titles;
        this.hospitalId = hospitalId;
        this.categoryId = categoryId;
        this.hospitalType = hospitalType;
        this.orderType =orderType;
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment keeps the category it was built with, even after setCategory_id.
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        if (position == 0){
            fragment = new SuitList_fragment(hospitalId, this.categoryId, this.orderType, this.hospitalType);
        }else if (position == 1){
            fragment = new ProjectList_fragment(hospitalId, this.categoryId, this.orderType, this.hospitalType);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Affects only fragments not yet created; tabs already in the map keep their old category.
     */
    public void setCategory_id(String category_id){
        this.categoryId = category_id;
    }

}
