package com.solnenex.medicalonline.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnenex.medicalonline.fragment.BarCode_fragment;
import com.solnenex.medicalonline.fragment.QRcode_fragment;

//就诊卡门诊码、住院码的ViewPagerAdapter
public class QRcode_vp_Adapter extends FragmentPagerAdapter {

    String memberId;
    String hospitalId;
    String patientId;
    String outpatientNo;
    String admissionNo;
    String[] titles;

    /**
     * Position 0 shows the outpatient number's codes, position 1 the admission number's; each
     * code image is made by the server from the number itself.
     */
    public QRcode_vp_Adapter(FragmentManager fm, String memberId, String hospitalId, String patientId,
                             String outpatientNo, String admissionNo, String[] titles) {
        super(fm);
        this.memberId = memberId;
        this.hospitalId = hospitalId;
        this.patientId = patientId;
        this.outpatientNo = outpatientNo;
        this.admissionNo = admissionNo;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new QRcode_fragment(outpatientNo, outpatientNo);
        }
        return new BarCode_fragment(admissionNo, admissionNo);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
