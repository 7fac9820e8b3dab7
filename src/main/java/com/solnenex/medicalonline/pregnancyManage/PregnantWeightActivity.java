/*
 * Shows the signed-in user's pregnancy weight screen. It fetches a weight summary from the server,
 * fills the text fields, and picks status icons and marker offsets for the current weight, the
 * total gain and the gain speed. It also draws a line chart of the recorded weights. onCreate
 * binds the views, reads the login user and wires the retry callback. onResume then calls
 * loadWeightData, so the data is fetched again each time the screen returns to the foreground,
 * including after the add-weight screen closes.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PregantWeightIndexInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.WeightLineChart;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 孕期体重
 */
public class PregnantWeightActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag2)
    ImageView ivTag2;
    @BindView(R.id.iv_tag3)
    ImageView ivTag3;


    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.proposal_tv)
    TextView proposal_tv;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;

    @BindView(R.id.tv_point1)
    TextView tvPoint1;
    @BindView(R.id.tv_point2)
    TextView tvPoint2;

    @BindView(R.id.iv_point1)
    ImageView ivPoint1;
    @BindView(R.id.iv_point2)
    ImageView ivPoint2;

    @BindView(R.id.tv_weightMin)
    TextView tv_weightMin;
    @BindView(R.id.tv_weightMax)
    TextView tv_weightMax;
    @BindView(R.id.tv_speedMin)
    TextView tv_speedMin;
    @BindView(R.id.tv_speedMax)
    TextView tv_speedMax;

    /**
     * Read once in onCreate. Its id and token go with every weight request, so loadWeightData must
     * not run before onCreate sets it.
     */
    private UserInfo userInfo;

    /**
     * Created in initViews. The retry hook and every load call setType on it, so initViews must
     * run before bindview and before the first onResume.
     */
    private EmptyViewManager emptyViewManager;

    @BindView(R.id.line_chart)
    LineChart lineChart1;
    private LineData lineChartData;
    /**
     * Holds the last parsed server reply. It is overwritten on each successful response, even one
     * that carries an error code.
     */
    private PregantWeightIndexInfo weightIndexInfo;

    /**
     * Registers the retry callback, so the retry state of the empty view reruns the same request.
     */
    private void bindview() {
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadWeightData();
            }
        });
    }

    private void loadWeightData() {
        // Switches to the loading state before the request. A reply or a failure then moves it to
        // normal or retry.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.PREGNANT_WEIGHT_INDEX;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());

        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is set for any parsed reply, so a nonzero error code shows its
                // toast over the normal view rather than the retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                weightIndexInfo = new Gson().fromJson(response.toString(), PregantWeightIndexInfo.class);
                // A nonzero errCode shows the server's message and updates no field, so the values
                // from the previous load stay on screen.
                if (weightIndexInfo.getErrCode() != 0) {
                    Toast.makeText(activity, weightIndexInfo.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (weightIndexInfo.getErrCode() == 0) {
                    PregantWeightIndexInfo.DataBeanX dataBean = weightIndexInfo.getData();
                    if (dataBean != null) {
                        weight_tv.setText(dataBean.getWeight());
                        // Shows the suggested range as min and max with kg units, for example
                        // 55kg~60kg.
                        proposal_tv.setText(dataBean.getSuggesiton_weight().getMin() + "kg" + "~" + dataBean.getSuggesiton_weight().getMax() + "kg");

                        // If the current weight or either bound is empty, the description is
                        // cleared and ivTag1 keeps its previous icon. Otherwise the strings are
                        // parsed as doubles and compared. For example, a weight of 62 with a range
                        // of 55 to 60 exceeds the max, so it gets the over-weight text and
                        // ic_pregnant4.
                        if (TextUtils.isEmpty(dataBean.getWeight()) || TextUtils.isEmpty(dataBean.getSuggesiton_weight().getMax())
                                || TextUtils.isEmpty(dataBean.getSuggesiton_weight().getMin())) {
                            tvDesc.setText("");
                        } else if (Double.valueOf(dataBean.getWeight()) > Double.valueOf(dataBean.getSuggesiton_weight().getMax())) {
                            tvDesc.setText("超重啦，注意调整饮食结构！");
                            ivTag1.setBackgroundResource(R.drawable.ic_pregnant4);
                        } else if (Double.valueOf(dataBean.getWeight()) < Double.valueOf(dataBean.getSuggesiton_weight().getMin())) {
                            tvDesc.setText("体重偏低，注意孕期营养！");
                            ivTag1.setBackgroundResource(R.drawable.ic_pregnant6);
                        } else {
                            tvDesc.setText("体重正常，继续保持哦！");
                            ivTag1.setBackgroundResource(R.drawable.ic_pregnant7);
                        }

                        // The gain range bounds are used as returned, while the gain itself is
                        // converted with Double.valueOf.
                        Double increaseWeight = Double.valueOf(dataBean.getIncrease_weight());
                        Double increaseWeightMin = dataBean.getIncrease_weight_range().getMin();
                        Double increaseWeightMax = dataBean.getIncrease_weight_range().getMax();


                        // Appending an empty string prints the Double's toString form, so 2 shows
                        // as 2.0.
                        tv_weightMin.setText(increaseWeightMin + "");
                        tv_weightMax.setText(increaseWeightMax + "");
                        tvPoint1.setText(increaseWeight + "");

                        // These casts require tvPoint1's parent to be a LinearLayout and
                        // ivPoint1's parent a RelativeLayout. Changing either parent in the layout
                        // makes them throw ClassCastException.
                        LinearLayout.LayoutParams tvPoint1Params = (LinearLayout.LayoutParams) tvPoint1.getLayoutParams();
                        RelativeLayout.LayoutParams ivPoint1Laout = (RelativeLayout.LayoutParams) ivPoint1.getLayoutParams();

                        // Margins slide the label and marker along the bar. Above the max they are
                        // pushed 30dp from the right. Below the min they sit 27dp and 30dp from
                        // the left. Within range they sit 54dp and 60dp from the left. For
                        // example, a gain of 3.0 with a range of 2.0 to 5.0 falls in the last
                        // branch and gets ic_pregnant7.
                        if (increaseWeight > increaseWeightMax) {
                            tvPoint1Params.setMargins(0, DensityUtil.dip2px(PregnantWeightActivity.this, 15), DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0);
                            ivPoint1Laout.setMargins(0, 0, DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0);
                            ivTag2.setBackgroundResource(R.drawable.ic_pregnant4);
                        } else if (increaseWeight < increaseWeightMin) {
                            tvPoint1Params.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 27), DensityUtil.dip2px(PregnantWeightActivity.this, 15), 0, 0);
                            ivPoint1Laout.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0, 0, 0);
                            ivTag2.setBackgroundResource(R.drawable.ic_pregnant6);
                        } else {
                            tvPoint1Params.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 54), DensityUtil.dip2px(PregnantWeightActivity.this, 15), 0, 0);
                            ivPoint1Laout.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 60), 0, 0, 0);
                            ivTag2.setBackgroundResource(R.drawable.ic_pregnant7);
                        }

                        // Speed uses the same three-way placement as the gain above, with
                        // ic_pregnant5 for the high case and ic_pregnant8 for the low case.
                        Double increaseSpeed = Double.valueOf(dataBean.getIncrease_speed());
                        Double increaseSpeedMin = Double.valueOf(dataBean.getIncrease_speed_range().getMin());
                        Double increaseSpeedMax = Double.valueOf(dataBean.getIncrease_speed_range().getMax());


                        tv_speedMin.setText(increaseSpeedMin + "");
                        tv_speedMax.setText(increaseSpeedMax + "");
                        tvPoint2.setText(increaseSpeed + "");

                        // Same parent-type requirement as the gain casts: tvPoint2 must sit in a
                        // LinearLayout and ivPoint2 in a RelativeLayout.
                        LinearLayout.LayoutParams tvPoint2Params = (LinearLayout.LayoutParams) tvPoint2.getLayoutParams();
                        RelativeLayout.LayoutParams ivPoint2Laout = (RelativeLayout.LayoutParams) ivPoint2.getLayoutParams();

                        if (increaseSpeed > increaseSpeedMax) {
                            tvPoint2Params.setMargins(0, DensityUtil.dip2px(PregnantWeightActivity.this, 15), DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0);
                            ivPoint2Laout.setMargins(0, 0, DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0);
                            ivTag3.setBackgroundResource(R.drawable.ic_pregnant5);
                        } else if (increaseSpeed < increaseSpeedMin) {
                            tvPoint2Params.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 27), DensityUtil.dip2px(PregnantWeightActivity.this, 15), 0, 0);
                            ivPoint2Laout.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 30), 0, 0, 0);
                            ivTag3.setBackgroundResource(R.drawable.ic_pregnant8);
                        } else {
                            tvPoint2Params.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 54), DensityUtil.dip2px(PregnantWeightActivity.this, 15), 0, 0);
                            ivPoint2Laout.setMargins(DensityUtil.dip2px(PregnantWeightActivity.this, 60), 0, 0, 0);
                            ivTag3.setBackgroundResource(R.drawable.ic_pregnant7);
                        }

                        // Three chart series are built from the per-entry records: the recorded
                        // weights, the upper bounds and the lower bounds.
                        ArrayList<Float> latestWeightList = new ArrayList<>();
                        ArrayList<Float> maxWeightList = new ArrayList<>();
                        ArrayList<Float> minWeightList = new ArrayList<>();

                        for (PregantWeightIndexInfo.DataBeanX.DataBean data : dataBean.getData()) {
                            // A missing weight is stored as -1, so the weight list keeps one slot
                            // per record. Missing max or min values are skipped, so those lists
                            // can be shorter than the weight list.
                            latestWeightList.add(data.getWeight() != null ? Float.valueOf(data.getWeight()) : -1);
                            if (data.getMax_weight() != null)
                                maxWeightList.add(Float.valueOf(data.getMax_weight()));
                            if (data.getMin_weight() != null)
                                minWeightList.add(Float.valueOf(data.getMin_weight()));
                        }
                        //设置Line图数据
                        lineChartData = WeightLineChart.initLineChart(PregnantWeightActivity.this, "", "", "", latestWeightList, maxWeightList, minWeightList);
                        // initLineChart builds the LineData from the three lists, and
                        // initDataStyle applies it to lineChart1. The built data is also kept in
                        // lineChartData.
                        WeightLineChart.initDataStyle(lineChart1, lineChartData, PregnantWeightActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads set the retry state, whose callback from bindview calls
                // loadWeightData again, and then show a failure toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Covers failures that arrive with a JSON error body. They are handled the same
                // way as the string form above.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

        });
    }

    private void initViews() {
        // Wraps the scroll view. It must exist before bindview registers the retry listener and
        // before onResume's first load.
        emptyViewManager = new EmptyViewManager(activity, scrollview);
        action_right_IV.setImageResource(R.drawable.add_purple);
        action_bar_text.setText("孕期体重");
    }

    /**
     * Starts the screen with no extras. Everything it shows comes from the stored login user and
     * the server.
     */
    public static void laungh(Context context) {
        Intent in = new Intent(context, PregnantWeightActivity.class);
        context.startActivity(in);
    }

    @OnClick(R.id.action_right_IV)
    public void addWeight() {
        // Opens the add-weight screen. When that screen closes, onResume here reloads, so the new
        // entry appears.
        AddWeightActivity.laungh(activity);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_weight);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(activity);
        // Set before onResume runs loadWeightData, which reads its id and token.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so each visit shows fresh
        // data.
        loadWeightData();
    }
}
