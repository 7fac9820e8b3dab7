package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.fragment.medicaldoc.MedicalDoc_fragment1;
import com.solnenex.medicalonline.fragment.medicaldoc.MedicalDoc_fragment2;
import com.solnenex.medicalonline.fragment.medicaldoc.MedicalDoc_fragment3;

import java.util.HashMap;

//病历详情ViewPagerAdapter
public class MedicalDoc_vp_Adapter extends FragmentPagerAdapter {

    String[] titles;
    String userId;
    String medicalType;
    String doctor;
    String createdAt;
    public HashMap<Integer, ErshuBaseFragment> fragments;

    /**
     * Three cached tabs. The first receives the user, medical type, doctor and date; the other two
     * receive only the doctor and date.
     */
    public MedicalDoc_vp_Adapter(FragmentManager fm, String[] titles, String userId, String medicalType, String doctor, String createdAt) {
        super(fm);
        this.titles = titles;
        this.userId = userId;
        this.medicalType = medicalType;
        this.doctor = doctor;
        this.createdAt = createdAt;
        fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The cached fragment is reused, so every tab keeps the ids it was given when it was first
        // built.
        if (fragments.get(position) != null){
            return fragments.get(position);
        }
        ErshuBaseFragment fragment = null;
        // Position 0 uses all four values, positions 1 and 2 use only doctor and date; titles
        // should have three entries to match.
        if (position == 0){
            fragment = new MedicalDoc_fragment1(this.userId, this.medicalType, this.doctor, this.createdAt);
        }else if (position == 1){
            fragment = new MedicalDoc_fragment2(this.doctor, this.createdAt);
        }else if (position == 2){
            fragment = new MedicalDoc_fragment3(this.doctor, this.createdAt);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
