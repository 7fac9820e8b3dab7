/*
 * Shows help content by placing a Help_fragment in the fl_Content frame. It also offers a search
 * entry that opens DoctorHelpSearch_Activity, forwarding the "dataType" value saved in SpUtils.
 */
package com.solnenex.medicalonline.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.fragment.Help_fragment;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.R;

public class Help_Activity extends ErshuBaseActivity {


    @BindView(R.id.fl_Content)
    FrameLayout flContent;

    FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Help_fragment help_fragment = new Help_fragment("0","");
        // Uses replace rather than add, so running initView again swaps in a new fragment instead
        // of stacking a second copy.
        transaction.replace(R.id.fl_Content,help_fragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadContent() {

    }

    @OnClick(R.id.search_ll)
    public void onViewClicked() {
        // Read at click time, so the latest saved value is sent; parent_id is always "0".
        String dataType = SpUtils.getString(context, "dataType");
        startActivity(new Intent(context, DoctorHelpSearch_Activity.class)
                .putExtra("dataType",dataType).putExtra("parent_id","0"));
    }

}
