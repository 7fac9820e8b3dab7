package com.solnenex.medicalonline.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Screen built in four steps: the layout of getLayoutId is set and bound (ButterKnife), then
 * initView, initData and loadContent run in that order.
 */
public abstract class ErshuBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        loadContent();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadContent();
}
