/*
 * Hosts two appointment pages in a ViewPager with a MagicIndicator tab bar above it. The pager
 * adapter and the indicator both take their count and titles from TAB_TITLES, so the two stay
 * aligned by index. ViewPagerHelper.bind keeps the indicator in step with swipes, and a click on a
 * title sets the pager's position. initView assumes the @BindView fields have already been filled.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solnenex.medicalonline.adapter.MyAppointment_vp_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

/**
 * 我的预约：自己的预约列表和凭验证码的他人预约两个标签页
 */
public class MyAppointment_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Index i is the title of pager position i (0 my appointments, 1 appointment by verification code).
     */
    protected static final String[] TAB_TITLES = {"我的预约", "他人预约"};

    MyAppointment_vp_Adapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment_;
    }

    @Override
    protected void initView() {
        actionBarText.setText("我的预约");
        // The same TAB_TITLES array goes to the adapter, so page i and tab title i always describe
        // the same list.
        pagerAdapter = new MyAppointment_vp_Adapter(getSupportFragmentManager(), TAB_TITLES);
        vp.setAdapter(pagerAdapter);
        initIndicator();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadContent() {
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per TAB_TITLES entry; this count assumes the pager adapter has the
                // same number of pages.
                return TAB_TITLES.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(3);
                indicator.setColors(Color.parseColor("#7c41ff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                // Each tab takes half the display width to fit two tabs, so a 1080-pixel-wide
                // display gives 540 pixels per title.
                int width = wm.getDefaultDisplay().getWidth() / 2;
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(TAB_TITLES[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#7c41ff"));
                titleView.setWidth(width);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the handler can capture it; tapping moves the pager,
                        // and the bound indicator follows.
                        vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so that the pager's scroll and selection events drive the
        // navigator that was just set.
        ViewPagerHelper.bind(magicIndicator, vp);
    }
}
