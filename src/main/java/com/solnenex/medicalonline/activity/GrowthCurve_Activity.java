/*
 * Shows a baby's growth as three multi-series line charts, one per measurement type, with three
 * tabs that switch which chart container is visible. Loading starts three independent growCurve
 * requests for the same baby, each with its own loading dialog. Each successful response is parsed
 * into eight float series and routed by its dataType to one chart: "2" to lineChart1, "1" to
 * lineChart2 and "4" to lineChart3. The baby id is read from the launching Intent in initView and
 * shared by every request.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.CurveList_bean;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.MultiSeriesLineChart;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public class GrowthCurve_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_head)
    TextView tvHead;


    @BindView(R.id.line_chart1)
    LineChart lineChart1;
    @BindView(R.id.line_chart2)
    LineChart lineChart2;
    @BindView(R.id.line_chart3)
    LineChart lineChart3;

    /**
     * Chart data built from the latest response of each type; written only inside the success
     * callback, one field per chart.
     */
    private LineData lineData1;
    private LineData lineData2;
    private LineData lineData3;

    @BindView(R.id.ll_chart1)
    LinearLayout llChart1;
    @BindView(R.id.ll_chart2)
    LinearLayout llChart2;
    @BindView(R.id.ll_chart3)
    LinearLayout llChart3;


    /**
     * Taken from the "baby_id" Intent extra; when the extra is absent it is null and null is
     * passed on to every request.
     */
    String babyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_curve_;
    }

    @Override
    protected void initView() {
        actionBarText.setText("成长曲线");
        babyId = getIntent().getStringExtra("baby_id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadContent() {
        // The three requests go out back to back without waiting, so responses can arrive in any
        // order; each callback writes only the chart chosen by its own dataType, so the order does
        // not change the result.
        loadGrowthCurve(context, loginUser.getId() + "", loginUser.getToken(),
                babyId, "2");
        loadGrowthCurve(context, loginUser.getId() + "", loginUser.getToken(),
                babyId, "1");

        loadGrowthCurve(context, loginUser.getId() + "", loginUser.getToken(),
                babyId, "4");

    }

    /**
     * Fetches one curve type and draws it. The dialog shown here is captured by the callback and
     * dismissed by whichever of the three callbacks runs. Each call creates its own dialog, so the
     * three calls from loadContent can stack three dialogs at once.
     */
    private void loadGrowthCurve(Context context, String userId, String userToken,
                                 String babyId, String dataType) {
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.growCurve(context, userId, userToken,
                babyId, dataType, new DataCallback() {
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
                        // Gson returns null for an empty JSON string, which the check below
                        // covers; malformed JSON throws JsonSyntaxException from here instead.
                        CurveList_bean curveList_bean = gson.fromJson(json, CurveList_bean.class);
                        // An empty or missing data list draws nothing and leaves any chart already
                        // shown unchanged.
                        if (curveList_bean != null && curveList_bean.getData() != null
                                && curveList_bean.getData().size() > 0) {
                            // Eight series per response: the first is laid out by month, and
                            // series two to eight are copied in response order with their months
                            // ignored.
                            ArrayList<Float> listValue1 = new ArrayList<>();
                            ArrayList<Float> listValue2 = new ArrayList<>();
                            ArrayList<Float> listValue3 = new ArrayList<>();
                            ArrayList<Float> listValue4 = new ArrayList<>();
                            ArrayList<Float> listValue5 = new ArrayList<>();
                            ArrayList<Float> listValue6 = new ArrayList<>();
                            ArrayList<Float> listValue7 = new ArrayList<>();
                            ArrayList<Float> listValue8 = new ArrayList<>();

                            // The response must hold at least eight series, because
                            // dataBeans.get(7) throws IndexOutOfBoundsException with fewer; series
                            // beyond the eighth are ignored.
                            List<List<CurveList_bean.DataBean>> dataBeans = curveList_bean.getData();
                            List<CurveList_bean.DataBean> curveListBeans1 = dataBeans.get(0);
                            // maxMonth starts at 0, so the first list always gets at least one
                            // slot even when the first series is empty. Example: months 0, 3 and 5
                            // give maxMonth 5 and six slots, and slots 1, 2 and 4 stay 0. A
                            // negative month would throw in set below.
                            int maxMonth = 0;
                            for (int i = 0; i < curveListBeans1.size(); i++) {
                                CurveList_bean.DataBean dataBean = curveListBeans1.get(i);
                                if (dataBean.getMonth() > maxMonth) {
                                    maxMonth = dataBean.getMonth();
                                }
                            }

                            // The first series is indexed by month; months without a value stay 0
                            for (int i = 0; i <= maxMonth; i++) {
                                listValue1.add(0f);
                            }

                            // Duplicate months overwrite each other, so the last entry for a month
                            // wins.
                            for (CurveList_bean.DataBean dataBean : curveListBeans1) {
                                listValue1.set(dataBean.getMonth(), dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(1)) {
                                listValue2.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(2)) {
                                listValue3.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(3)) {
                                listValue4.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(4)) {
                                listValue5.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(5)) {
                                listValue6.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(6)) {
                                listValue7.add(dataBean.getValue());
                            }
                            for (CurveList_bean.DataBean dataBean : dataBeans.get(7)) {
                                listValue8.add(dataBean.getValue());
                            }

                            // dataType picks both the target chart and the four numeric arguments
                            // passed to initDataStyle; a type matching none of the three branches
                            // builds the lists but draws nothing.
                            if (dataType.equals("2")){
                                lineData1 = MultiSeriesLineChart.initLineChart(context, "", listValue1,
                                        listValue2, listValue3,listValue4,listValue5,listValue6
                                ,listValue7,listValue8);
                                MultiSeriesLineChart.initDataStyle(context,lineChart1,lineData1,10,60,30,150);
                            }else if (dataType.equals("1")){
                                lineData2 = MultiSeriesLineChart.initLineChart(context, "", listValue1,
                                        listValue2, listValue3,listValue4,listValue5,listValue6
                                        ,listValue7,listValue8);
                                MultiSeriesLineChart.initDataStyle(context,lineChart2,lineData2,10,25,0,50);
                            }else if (dataType.equals("4")){
                                lineData3 = MultiSeriesLineChart.initLineChart(context, "", listValue1,
                                        listValue2, listValue3,listValue4,listValue5,listValue6
                                        ,listValue7,listValue8);
                                MultiSeriesLineChart.initDataStyle(context,lineChart3,lineData3,10,15,30,60);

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Keeps exactly one chart container visible and highlights the matching tab. The selected tab
     * gets white text on the purple gradient, and the other two get #b25efc text on white.
     * tv_height shows llChart1, tv_weight shows llChart2 and tv_head shows llChart3.
     */
    @OnClick({R.id.tv_height, R.id.tv_weight, R.id.tv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_height:
                llChart1.setVisibility(View.VISIBLE);
                llChart2.setVisibility(View.GONE);
                llChart3.setVisibility(View.GONE);
                tvHeight.setTextColor(Color.parseColor("#ffffff"));
                tvWeight.setTextColor(Color.parseColor("#b25efc"));
                tvHead.setTextColor(Color.parseColor("#b25efc"));
                tvHeight.setBackgroundResource(R.drawable.bg_purple_gradient_shape);
                tvWeight.setBackgroundResource(R.drawable.bg_white);
                tvHead.setBackgroundResource(R.drawable.bg_white);
                break;
            case R.id.tv_weight:
                llChart1.setVisibility(View.GONE);
                llChart2.setVisibility(View.VISIBLE);
                llChart3.setVisibility(View.GONE);
                tvHeight.setTextColor(Color.parseColor("#b25efc"));
                tvWeight.setTextColor(Color.parseColor("#ffffff"));
                tvHead.setTextColor(Color.parseColor("#b25efc"));
                tvHeight.setBackgroundResource(R.drawable.bg_white);
                tvWeight.setBackgroundResource(R.drawable.bg_purple_gradient_shape);
                tvHead.setBackgroundResource(R.drawable.bg_white);
                break;
            case R.id.tv_head:
                llChart1.setVisibility(View.GONE);
                llChart2.setVisibility(View.GONE);
                llChart3.setVisibility(View.VISIBLE);
                tvHeight.setTextColor(Color.parseColor("#b25efc"));
                tvWeight.setTextColor(Color.parseColor("#b25efc"));
                tvHead.setTextColor(Color.parseColor("#ffffff"));
                tvHeight.setBackgroundResource(R.drawable.bg_white);
                tvWeight.setBackgroundResource(R.drawable.bg_white);
                tvHead.setBackgroundResource(R.drawable.bg_purple_gradient_shape);
                break;
        }
    }
}
