/*
 * Shows a hospital's outpatient and inpatient spending on two ViewPager pages under a two-tab
 * indicator, with a popup list for switching hospitals. Loading reads the saved latitude and
 * longitude, fetches the hospital list, titles the screen with the first hospital and builds the
 * pager adapter with that hospital's id. It then adds one popup row per hospital. Picking a row
 * retitles the screen and asks both page fragments to reload for that hospital; tapping the title
 * area opens the popup.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.HospitalConsumption_vp_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.HospitalLIst_Bean;
import com.solnenex.medicalonline.fragment.HospitalConsumption_fragment;
import com.solnenex.medicalonline.fragment.OutpatientConsumption_fragment;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.popupwindows.ContentPopupWindow;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

public class HospitalConsumption_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    public TextView actionBarText;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Two titles, matched by the two fragments that the popup rows cast at indexes 0 and 1.
     */
    protected static final String[] TAB_TITLES = {"门诊消费", "住院消费"};

    /**
     * Row container inside the popup's content view, filled in the success callback with one row
     * per hospital.
     */
    LinearLayout selectContainer;

    /**
     * Created in initView; onViewClicked does nothing while it is still null.
     */
    ContentPopupWindow popup;

    HospitalConsumption_vp_Adapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_consumption_;
    }

    @Override
    protected void initView() {
        // Placeholder until the hospital list arrives; it stays "--" if the list is empty or the
        // request fails.
        actionBarText.setText("--");
        initIndicator();

        View view = View.inflate(context, R.layout.view_select_visit, null);
        selectContainer = view.findViewById(R.id.ll_section1);
        popup = new ContentPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadContent() {
        // The coordinates come from SpUtils as strings and are passed to the request as they are,
        // without parsing.
        String longitude = SpUtils.getString(context, "longitude");
        String latitude = SpUtils.getString(context, "latitude");

        loadHospitals(context, loginUser.getId() + "", loginUser.getToken(),
                latitude, longitude, "0");

    }

    private void loadHospitals(Context context, String userId, String userTokens,
                               String latitude, String longitude, String type) {
        // Dismissed by whichever of the three callbacks runs.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.patientHospitalList(context, userId, userTokens, latitude,
                longitude, type, new DataCallback() {
                    @Override
                    public void dataError(String error_msg) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void dataSucceed(String json) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        Gson gson = new Gson();
                        HospitalLIst_Bean hospitalLIst_bean = gson.fromJson(json, HospitalLIst_Bean.class);
                        // An empty list leaves the pager without an adapter and the popup with no
                        // rows.
                        if (hospitalLIst_bean != null && hospitalLIst_bean.getData() != null
                                && hospitalLIst_bean.getData().size() > 0) {
                            List<HospitalLIst_Bean.DataBean> hospitalBeans = hospitalLIst_bean.getData();
                            actionBarText.setText(hospitalBeans.get(0).getName());

                            // The adapter starts on the first hospital's id; a later change of
                            // hospital reloads the existing fragments instead of replacing the
                            // adapter.
                            pagerAdapter = new HospitalConsumption_vp_Adapter(hospitalBeans.get(0).getId() + "",
                                    getSupportFragmentManager(), TAB_TITLES);
                            vp.setAdapter(pagerAdapter);

                            for (int i = 0; i < hospitalBeans.size(); i++) {
                                HospitalLIst_Bean.DataBean listBean = hospitalBeans.get(i);

                                View selectView = View.inflate(context,
                                        R.layout.item_select_hospital, null);
                                TextView tvSelect = selectView.findViewById(R.id.tv_text);
                                tvSelect.setText(listBean.getName());
                                // listBean is a fresh local in each iteration, so each row's
                                // listener reloads its own hospital. Example: tapping the third
                                // row sends hospitalBeans.get(2).getId() to both fragments.
                                selectView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses the popup first, then retitles and reloads.
                                        // Both casts require fragments 0 and 1 to be the
                                        // outpatient and inpatient fragment types, or a
                                        // ClassCastException is thrown.
                                        popup.Dismiss();
                                        actionBarText.setText(listBean.getName());

                                        ((OutpatientConsumption_fragment) pagerAdapter.fragments.get(0))
                                                .reLoad(listBean.getId() + "");
                                        ((HospitalConsumption_fragment) pagerAdapter.fragments.get(1))
                                                .reLoad(listBean.getId() + "");

                                    }
                                });

                                selectContainer.addView(selectView);


                            }
                        }

                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }


    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // The navigator builds one title view per tab and a single indicator from the adapter
        // below.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 3 high in #7c41ff, the same color the selected title uses.
                indicator.setLineHeight(3);
                indicator.setColors(Color.parseColor("#7c41ff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                // Each title is half the screen width, so the two tabs together span the full
                // width.
                int width = wm.getDefaultDisplay().getWidth()/2;

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(TAB_TITLES[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#7c41ff"));
                simplePagerTitleView.setWidth(width);
                // Tapping a title selects that page directly.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping also moves
        // the line and the title colors.
        ViewPagerHelper.bind(magicIndicator, vp);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_title)
    public void onViewClicked() {
        // Shows the hospital list anchored below the title text.
        if (popup != null)
            popup.showPopBotton(actionBarText);
    }
}
