/*
 * Shows a two-tab screen: a ViewPager filled by OralHealthCare_vp_Adapter, with two text buttons
 * and two underline views as tab headers. onCreate runs the base class setup and then binds the
 * views with Butter Knife. initView sets the title and builds the adapter with the baby id from
 * the launching intent, and initData registers a page listener. Swipes and taps end in the same
 * styling: the selected tab shows its underline with #000000 text, and the other hides its
 * underline with #494949 text.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.adapter.OralHealthCare_vp_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

public class OralHealthCare_Activity extends ErshuBaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    /**
     * Passed to the adapter. The switch statements below handle only positions 0 and 1.
     */
    protected static final String[] titles = {"长牙记录", "涂氟记录"};
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    OralHealthCare_vp_Adapter pagerAdapter;
    /**
     * Read from the "baby_id" intent extra and passed to the adapter as is; it is null if the
     * extra is absent.
     */
    String babyId;

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {
        // Keeps the header styling in step with swipes. Any position other than 0 or 1 leaves the
        // headers unchanged.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        viewLine1.setVisibility(View.VISIBLE);
                        viewLine2.setVisibility(View.INVISIBLE);
                        tvBtn1.setTextColor(Color.parseColor("#000000"));
                        tvBtn2.setTextColor(Color.parseColor("#494949"));
                        break;
                    case 1:
                        viewLine1.setVisibility(View.INVISIBLE);
                        viewLine2.setVisibility(View.VISIBLE);
                        tvBtn1.setTextColor(Color.parseColor("#494949"));
                        tvBtn2.setTextColor(Color.parseColor("#000000"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("口腔保健");
        babyId = getIntent().getStringExtra("baby_id");
        pagerAdapter = new OralHealthCare_vp_Adapter(getSupportFragmentManager(), titles, babyId);
        // Keeps up to five pages on each side of the current page alive, instead of the default of
        // one.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_health_care_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call returns, so any code that uses them
        // must run after it.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_btn1, R.id.tv_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
                // setCurrentItem fires onPageSelected only when the page actually changes. Styling
                // here covers a tap on the tab already shown; on a real change, the same styling
                // is applied twice.
                vp.setCurrentItem(0);
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.INVISIBLE);
                tvBtn1.setTextColor(Color.parseColor("#000000"));
                tvBtn2.setTextColor(Color.parseColor("#494949"));
                break;
            case R.id.tv_btn2:
                vp.setCurrentItem(1);
                viewLine1.setVisibility(View.INVISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                tvBtn1.setTextColor(Color.parseColor("#494949"));
                tvBtn2.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }
}
