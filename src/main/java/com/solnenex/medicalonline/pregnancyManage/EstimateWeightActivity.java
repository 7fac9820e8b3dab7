/*
 * Shows the logged-in member's fetal weight estimate records as a paged list inside a
 * pull-to-refresh scroll view. Pull down reloads page 1 and replaces the rows; pull up asks for
 * the next page and appends it. The page field is shared between the refresh listener and
 * loadWeights: the listener sets it before each request, and loadWeights reads it to decide
 * between clearing and appending. Buttons open the add-weight and ultrasound screens; records
 * added there appear here only after a pull-down or a retry.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.BabyWeightInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshScrollView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class EstimateWeightActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView4ScrollView listview;
    @BindView(R.id.scrollviewPTRSV)
    PullToRefreshScrollView scrollviewPTRSV;
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    private UserInfo user;
    private WeightAdapter adapter;
    /**
     * 1-based page number sent with each request; 1 means replace the rows, higher values mean
     * append.
     */
    private int page = 1;
    private com.solnenex.medicalonline.model.EmptyViewManager emptyManager;

    @OnClick(R.id.add_baby_weight_iv)
    public void addWeight() {
        AddBabyWeightActivity.laungh(activity);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @OnClick(R.id.ultrasound_tv)
    public void ultrasound() {
        UltrasoundActivity.laungh(activity);
    }

    /**
     * Backing rows for WeightAdapter, cleared on a page-1 success and extended on later pages.
     */
    List<BabyWeightInfo> weightList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_weight);
        ButterKnife.bind(activity);
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        // initViews must run first, because this dereferences emptyManager and the adapter that it
        // creates.
        loadWeights(true);
        bindview();
    }

    /**
     * With showLoading false the rows stay visible during the request; pull-to-refresh passes
     * false because the pull header already shows progress.
     */
    private void loadWeights(final boolean showLoading) {
        if (showLoading) {
            emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        final String url = ApiUrls.BABY_WEIGHT_LIST_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", page);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // Ends the pull header's spinner; the failure callbacks do the same.
                scrollviewPTRSV.onRefreshComplete();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                if (result.getIntValue("errCode") != 0) {
                    // Undoes the increment from a pull-up so the next pull-up asks for the same
                    // page; e.g. pulling to page 3 and getting errCode 1 leaves page at 2, so the
                    // next pull requests 3 again. Page 1 is not lowered.
                    if (page > 1) page--;
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    // Clearing only here, after the reply arrives, keeps the old rows on screen
                    // during a pull-down reload.
                    if (page == 1) {
                        weightList.clear();
                    }
                    // The records sit two levels down: result's data is an object whose own data
                    // field holds the array.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(result.getString("data"));
                    List<BabyWeightInfo> weights = JSON.parseArray(data.getString("data"), BabyWeightInfo.class);
                    // A page with no data array adds nothing but still notifies, so an empty last
                    // page leaves the rows as they were.
                    if (weights != null) {
                        weightList.addAll(weights);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                scrollviewPTRSV.onRefreshComplete();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                scrollviewPTRSV.onRefreshComplete();
                emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * Adapter over weightList; each row shows the day, month and pregnancy_days values, three
     * measurements with " cm" appended and the weight with " g" appended.
     */
    class WeightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (weightList != null) {
                return weightList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.baby_weight_item_layout, null);
                viewHolder.dayTv = (TextView) convertView.findViewById(R.id.day_tv);
                viewHolder.monthTv = (TextView) convertView.findViewById(R.id.month_tv);
                viewHolder.pregnantWeekTv = (TextView) convertView.findViewById(R.id.pregnant_week_tv);
                viewHolder.bdpTv = (TextView) convertView.findViewById(R.id.bdp_tv);
                viewHolder.acTv = (TextView) convertView.findViewById(R.id.ac_tv);
                viewHolder.flTv = (TextView) convertView.findViewById(R.id.fl_tv);
                viewHolder.weightTv = (TextView) convertView.findViewById(R.id.weight_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // e.g. a bdp of 9.2 shows as "9.2 cm" and a weight of 3100 as "3100 g".
            BabyWeightInfo weight = weightList.get(position);
            viewHolder.dayTv.setText(weight.getDay());
            viewHolder.monthTv.setText(weight.getMonth());
            viewHolder.pregnantWeekTv.setText(weight.getPregnancy_days());
            viewHolder.bdpTv.setText(weight.getBdp() + " cm");
            viewHolder.acTv.setText(weight.getAc() + " cm");
            viewHolder.flTv.setText(weight.getFl() + " cm");
            viewHolder.weightTv.setText(weight.getWeight() + " g");
            return convertView;
        }

        class ViewHolder {
            TextView dayTv;
            TextView monthTv;
            TextView pregnantWeekTv;
            TextView bdpTv;
            TextView acTv;
            TextView flTv;
            TextView weightTv;
        }
    }

    private void bindview() {
        scrollviewPTRSV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Puts the header in its refreshing state before loading; resetting page to 1
                // makes the success path clear the list.
                EstimateWeightActivity.this.scrollviewPTRSV.setRefreshing();
                page = 1;
                loadWeights(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                EstimateWeightActivity.this.scrollviewPTRSV.setRefreshing();
                // Moves to the next page before the request; a server error rolls it back in
                // loadWeights.
                page++;
                loadWeights(false);
            }
        });
        emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry keeps the current page value and shows the loading overlay.
                loadWeights(true);
            }
        });
    }

    private void initViews() {
        action_bar_text.setText("胎儿估重记录");
        // Wraps the scroll view, not the list, so the loading and retry states cover the whole
        // pull area.
        emptyManager = new com.solnenex.medicalonline.model.EmptyViewManager(activity, scrollviewPTRSV);
        // BOTH enables pull-down reload and pull-up paging, matching the two callbacks in
        // bindview.
        scrollviewPTRSV.setMode(PullToRefreshBase.Mode.BOTH);
        // Keeps the inner list from taking focus inside the scroll view.
        listview.setFocusable(false);
        adapter = new WeightAdapter();
        listview.setAdapter(adapter);
    }

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, EstimateWeightActivity.class));
    }
}
