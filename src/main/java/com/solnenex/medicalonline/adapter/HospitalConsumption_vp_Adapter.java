/*
 * Supplies two consumption tabs for one hospital to a ViewPager, titled from the given array.
 * getItem creates each tab's fragment on first request and keeps it in the public fragments map.
 * Later requests for the same position return that same instance.
 */
package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.fragment.HospitalConsumption_fragment;
import com.solnenex.medicalonline.fragment.OutpatientConsumption_fragment;

import java.util.HashMap;

//门诊消费记录的ViewPagerAdapter
public class HospitalConsumption_vp_Adapter extends FragmentPagerAdapter {

    /**
     * Tab labels; their count sets the number of pages.
     */
    String[] titles;
    String hospitalId;
    /**
     * Fragments keyed by position; public so the host can reach a tab's instance.
     */
    public HashMap<Integer, ErshuBaseFragment> fragments;

    /**
     * Positions 0 and 1 are built lazily and cached; each fragment receives the hospital and its
     * own type code, "1" or "2".
     */
    public HospitalConsumption_vp_Adapter(String hospitalId,
                                        FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.hospitalId = hospitalId;
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        if (position == 0){
            // Position 0 builds the outpatient list and position 1 the hospitalization list, each
            // with the same hospitalId.
            fragment = new OutpatientConsumption_fragment(this.hospitalId, "1");
        }else if (position == 1){
            fragment = new HospitalConsumption_fragment(this.hospitalId, "2");
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
