/*
 * Shows one medical visit record as a three-page ViewPager, with a tappable tab strip above it.
 * initView takes the user id, medical type, doctor and creation time from the Intent and passes
 * them, together with tabTitles, to MedicalDoc_vp_Adapter. setupMagicIndicator builds the tab
 * strip and binds it to the same pager. The four values are written in onSaveInstanceState and
 * read back in onCreate when the activity is recreated.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.adapter.MedicalDoc_vp_Adapter;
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

public class MedicalDocDetail_Activity extends ErshuBaseActivity {

    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.vp)
    ViewPager vp;
    MedicalDoc_vp_Adapter adapter;
    /**
     * Passed to the adapter unchanged; they are not read anywhere else in this activity.
     */
    String userId,medicalType,doctor,createdAt;
    /**
     * Shared by the adapter and the tab strip, so the order of the array sets which page each tab
     * opens.
     */
    protected static final String[] tabTitles = {"用药记录","检查报告","检验报告"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_doc_detail_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        userId=getIntent().getStringExtra("user_id");
        medicalType=getIntent().getStringExtra("medical_type");
        doctor=getIntent().getStringExtra("doctor");
        createdAt=getIntent().getStringExtra("created_at");
        actionBarText.setText("就医档案");

        adapter = new MedicalDoc_vp_Adapter(getSupportFragmentManager(), tabTitles,userId,medicalType,doctor,createdAt);
        // With three pages, a limit of 5 keeps every page attached once it has been created.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(adapter);
        setupMagicIndicator();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only when the activity is being rebuilt; the four fields take back the values that
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            // 重建时恢复之前保存的数据
            userId = savedInstanceState.getString("user_id");
            medicalType=savedInstanceState.getString("medical_type");
            doctor=savedInstanceState.getString("doctor");
            createdAt=savedInstanceState.getString("created_at");
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Store the core data
        outState.putString("user_id",userId);
        outState.putString("medical_type",medicalType);
        outState.putString("doctor",doctor);
        outState.putString("created_at",createdAt);

    }
    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab for each title; the pages come from the adapter built with the same
                // array.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(3.0F);
                indicator.setColors(Color.parseColor("#EA89B2"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Each title is one third of the display width, so the three tabs fill a row; on a
                // display 1080 pixels wide each tab is 360.
                int width = wm.getDefaultDisplay().getWidth();
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16.0F);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // The selected color matches the indicator line color set above.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EA89B2"));
                simplePagerTitleView.setText(tabTitles[position]);
                simplePagerTitleView.setWidth(width/3);


                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title moves the pager; the binding below keeps the strip in
                        // step when the user swipes.
                        vp.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and page changes to the indicator so that the highlighted tab follows
        // the current page.
        ViewPagerHelper.bind(magicIndicator, vp);
    }
}
