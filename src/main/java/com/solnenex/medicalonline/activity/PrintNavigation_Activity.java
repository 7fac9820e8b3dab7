/*
 * Shows one image, whose URL arrives in the "url" intent extra, under a fixed title.
 * PrintReport_Activity builds that URL from a base address plus a relative path. The image goes to
 * the application's shared image loader with its shared display options, and nothing else is
 * fetched.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

public class PrintNavigation_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.iv_print_navigation)
    ImageView ivPrintNavigation;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_navigation_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("导航");
        url = getIntent().getStringExtra("url");
        // The loader and its options both come from the MyApplication singleton, and loading
        // starts in initView.
        MyApplication.getInstance().getImagerLoader().displayImage(url, ivPrintNavigation, MyApplication.getApp().getOptions());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
