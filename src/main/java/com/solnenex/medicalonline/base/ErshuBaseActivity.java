package com.solnenex.medicalonline.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Screen built in four steps: the layout of getLayoutId is set and bound (ButterKnife), then
 * initView, initData and loadContent run in that order.
 */
public abstract class ErshuBaseActivity extends BaseActivity {
    /** The root view of the layout of getLayoutId. */
    protected View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        initView();
        initData();
        loadContent();
    }

    /** A screen's own back action (its title bar's back icon); true when the screen handled it. */
    public boolean onMyBackClick() {
        return false;
    }

    /** The back key; true when the screen handled it. */
    public boolean onKeyBackClick() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onKeyBackClick()) super.onBackPressed();
    }

    /** Closing transition: the screen fades out. */
    protected void outAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadContent();
}
