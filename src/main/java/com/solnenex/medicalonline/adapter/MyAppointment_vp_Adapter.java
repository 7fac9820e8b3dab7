/*
 * Drives a two-tab ViewPager of appointment lists: position 0 builds MyAppointment_fragment and
 * position 1 builds OtherAppointment_fragment. Each fragment is created the first time getItem
 * asks for its position, then kept in the public fragments map, so the pager and the host share
 * one instance per tab. Tab count and labels come from titles.
 */
package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.fragment.MyAppointment_fragment;
import com.solnenex.medicalonline.fragment.OtherAppointment_fragment;

import java.util.HashMap;

//我的预约ViewPagerAdapter
public class MyAppointment_vp_Adapter extends FragmentPagerAdapter {

    public HashMap<Integer, ErshuBaseFragment> fragments;
    String[] titles;

    public MyAppointment_vp_Adapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returning the cached instance avoids building a second fragment for the same tab.
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        if (position == 0){
            fragment = new MyAppointment_fragment();
        }else if (position == 1){
            fragment = new OtherAppointment_fragment();
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
