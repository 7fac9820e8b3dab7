package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.pregnancyManage.FluorineRecord_Fragment;
import com.solnenex.medicalonline.pregnancyManage.LongToothRecord_Fragment;

import java.util.HashMap;

//口腔保健的查询结果的ViewPagerAdapter
public class OralHealthCare_vp_Adapter extends FragmentPagerAdapter {

    public HashMap<Integer, ErshuBaseFragment> fragments;
    String[] titles;
    String babyId;


    /**
     * Two cached tabs for oral care results, both filtered by babyId: position 0 shows the
     * tooth growth record and position 1 the fluoride record.
     */
    public OralHealthCare_vp_Adapter(FragmentManager fm, String[]titles, String babyId) {
        super(fm);
        this.titles = titles;
        fragments = new HashMap<>();
        this.babyId = babyId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The cached instance is returned, so each tab keeps the baby it was built with.
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        if (position == 0){
            fragment = new LongToothRecord_Fragment(this.babyId);
        }else if (position == 1){
            fragment = new FluorineRecord_Fragment(this.babyId);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
