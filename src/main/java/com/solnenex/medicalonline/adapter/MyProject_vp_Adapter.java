package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.fragment.MyProjectList_fragment;
import com.solnenex.medicalonline.fragment.MySuitList_fragment;

import java.util.HashMap;

//我的套餐ViewPagerAdapter
public class MyProject_vp_Adapter extends FragmentPagerAdapter {

    public HashMap<Integer, ErshuBaseFragment> fragments;
    String[] titles;
    String hospitalType;


    /**
     * Two cached tabs that both filter by hospitalType: position 0 lists packages, position 1 lists
     * single items.
     */
    public MyProject_vp_Adapter(FragmentManager fm, String[]titles, String hospitalType) {
        super(fm);
        this.titles = titles;
        fragments = new HashMap<>();
        this.hospitalType = hospitalType;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The cached instance is returned, so each tab keeps the hospital type it was built with.
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        if (position == 0){
            fragment = new MySuitList_fragment(this.hospitalType);
        }else if (position == 1){
            fragment = new MyProjectList_fragment(this.hospitalType);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
