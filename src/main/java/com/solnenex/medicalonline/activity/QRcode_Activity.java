/*
 * Shows a patient's card (photo, name, hospital, ID number) above a two-page ViewPager whose pages
 * come from QRcode_vp_Adapter, with a MagicIndicator tab strip over it. initView takes every value
 * from the launching Intent's extras and fills the header views. It then builds the adapter from
 * the ID extras and opens the page given by the "position" extra. Last, it builds the indicator
 * and binds it to the same ViewPager so tab taps and swipes stay in step. Two header areas open
 * the help screen or MainActivity.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnenex.medicalonline.adapter.QRcode_vp_Adapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.MainActivity;
import com.solnenex.medicalonlineapp.R;

import crossoverone.statuslib.StatusUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

public class QRcode_Activity extends ErshuBaseActivity {


    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The five identifiers from memberId to admissionNo are read from the Intent in initView and
     * passed unchanged to QRcode_vp_Adapter; this class does nothing else with them.
     */
    String memberId;
    String hospitalId;
    String patientId;
    String outpatientNo;
    String admissionNo;
    /**
     * Header values shown as-is in tvName, tvHospital and tvIdcard; imageUrl is a relative path
     * appended to ApiUrls.IMAGE_BASE_URL.
     */
    String patientName;
    String hospitalName;
    String imageUrl;
    String idCard;
    QRcode_vp_Adapter pagerAdapter;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_Idcard)
    TextView tvIdcard;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    String barTitle;
    /**
     * Index of the page to open first, taken from the "position" extra; it is 0, the first tab,
     * when the extra is absent.
     */
    int position;

    /**
     * Titles of the two pages. The array's length sets the indicator's tab count, and the same
     * array is handed to the pager adapter.
     */
    protected static final String[] tabTitles = {"门诊码",
            "住院码"};

    /**
     * Builds a CommonNavigator whose adapter reports one tab per entry of tabTitles and draws a
     * white Bezier indicator. It then binds the MagicIndicator to vp so paging moves the
     * highlight.
     */
    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffffff"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
                // Each title gets half the display width so the two tabs fill the row, e.g. a 1080
                // px wide display gives 540 px per tab.
                int width = wm.getDefaultDisplay().getWidth() / 2;
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles[position]);
                titleView.setTextSize(16);

                titleView.setNormalColor(Color.parseColor("#F1F3F2"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setWidth(width);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the captured final parameter position, not the activity's field of
                        // the same name, so each title selects its own page.
                        vp.setCurrentItem(position);
                    }
                });
                return titleView;
            }


        });
        magicIndicator.setNavigator(commonNavigator);

        // Links the indicator to the ViewPager's scroll and selection events; without this,
        // swiping pages would not move the tab highlight.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_;
    }

    /**
     * Left empty because all data for this screen arrives through the Intent; nothing is requested
     * here.
     */
    @Override
    protected void loadContent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Sets a black status bar color before the content is filled in.
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#000000"));
        StatusUtil.setSystemStatus(this, true, false);
        barTitle = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("member_id");
        hospitalId = getIntent().getStringExtra("hospital_id");
        patientId = getIntent().getStringExtra("patient_id");
        outpatientNo = getIntent().getStringExtra("outpatient_no");
        admissionNo = getIntent().getStringExtra("admission_no");
        patientName = getIntent().getStringExtra("name");
        hospitalName = getIntent().getStringExtra("hospital");
        imageUrl = getIntent().getStringExtra("image");
        idCard = getIntent().getStringExtra("Idcard");
        position = getIntent().getIntExtra("position",0);
        actionBarText.setText(barTitle);
        // Loads the photo from the image base URL plus the relative path, with corners rounded to
        // a 90 px radius by Universal Image Loader's RoundedBitmapDisplayer.
        MyApplication.getInstance().getImagerLoader()
                .displayImage(ApiUrls.IMAGE_BASE_URL + imageUrl, ivImage, MyApplication.getInstance()
                        .getOptions(new RoundedBitmapDisplayer(90)));
        tvName.setText(patientName);
        tvHospital.setText(hospitalName);
        tvIdcard.setText(idCard);
        pagerAdapter = new QRcode_vp_Adapter(getSupportFragmentManager(), memberId, hospitalId,  patientId,  outpatientNo,  admissionNo,tabTitles);
        // A limit of 5 is more than the two pages, so both page fragments stay alive while
        // switching tabs instead of being rebuilt.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(pagerAdapter);
        // Opens the page chosen by the caller, e.g. a position of 1 shows the second tab.
        vp.setCurrentItem(position);
        initIndicator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // QRcode_Activity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Handles taps on the two registered areas: help opens Help_Activity and the personal-center
     * area opens MainActivity, both through the base class's startNewActicty.
     */
    @OnClick({R.id.rl_help, R.id.rl_MyCenter})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_help:
                intent = new Intent(context, Help_Activity.class);
                startNewActicty(intent);
                break;
            case R.id.rl_MyCenter:
                intent = new Intent(context, MainActivity.class);
                startNewActicty(intent);
                break;
        }
    }

}
