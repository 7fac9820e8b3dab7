/*
 * Shows the logged-in member's weight records as a paged list with pull-down refresh and pull-up
 * paging. onCreate reads the user, builds the list and its adapter, starts the first load and then
 * attaches the listeners. The user and views must be set before loadRecords runs. loadRecords
 * requests the current page, appends its rows to records on success (clearing first for page 1)
 * and sets the empty-view style. RecordAdapter renders each record as pregnancy week, date, weight
 * and gain over the pregnancy_weight.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.bean.WeightRecordInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 体重曲线记录
 */
public class WeightRecordActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private EmptyViewManager emptyViewManager;
    private UserInfo userInfo;
    private RecordAdapter recordAdapter;
    /**
     * Page to request next. Pull-down sets it to 1, pull-up raises it, and an error answer for a
     * later page steps it back.
     */
    private int page = 1;

    private List<WeightRecordInfo> records = new ArrayList<WeightRecordInfo>();

    //事件绑定
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both gestures call loadRecords(false), which keeps the pull indicator instead of
                // the loading style. page 1 makes the success handler clear records before adding
                // rows.
                listView.setRefreshing();
                page = 1;
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page++;
                loadRecords(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                // Retry passes true so the loading style covers the list while the request runs.
                loadRecords(true);
            }
        });
    }


    //网络下载
    private void loadRecords(final boolean isLoadiny) {
        // When isLoadiny is true, the loading style is set; pull gestures pass false and rely on
        // the pull header instead.
        if (isLoadiny)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String actionUrl = ApiUrls.weightRecordListUrl;
        // member_id and token come from userInfo, so readLoginUser must have returned a user
        // before the first call.
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);
        ManGoHttpClient.get(actionUrl, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                // Both failure paths end the pull indicator and switch to the retry view. page is
                // kept, so a retry asks for the page that failed.
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal style and the end of the refresh are set before errCode is checked.
                // An error answer therefore still removes the loading style and only shows a
                // toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    // Steps page back so the next pull-up asks for the same page again; page 1 is
                    // never lowered.
                    if (page > 1) page--;
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    // Page 1 replaces the list; later pages add to it.
                    if (page == 1)
                        records.clear();
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(object.getString("data"));
                    // A page past last_page shows a no-more toast: for example, last_page 3 and
                    // page 4. A last_page of 0 skips the toast. page is not stepped back here, so
                    // a further pull-up asks for page 5 and adds whatever that returns.
                    if (page > data.getIntValue("last_page")
                            && data.getIntValue("last_page") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<WeightRecordInfo> newRecords = JSON.parseArray(data.getString("data"), WeightRecordInfo.class);
                    // A null parse result is skipped, so records stays as it was. Rows are added
                    // in the order returned.
                    if (newRecords != null) {
                        records.addAll(newRecords);
                    }
                    // The no-data style replaces the normal style set above only when nothing has
                    // been collected across all loaded pages.
                    if (records.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //view初始化
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("历史记录");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        emptyViewManager = new EmptyViewManager(activity, listView);
        recordAdapter = new RecordAdapter();
        listView.setAdapter(recordAdapter);
        // Mode BOTH enables pull-down and pull-up, which drive the two callbacks set in bindview.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    //启动入口
    public static void laungh(Context context) {
        // Starts the screen with no extras; the user is read from MyApplication in onCreate
        // instead.
        Intent intent = new Intent(context, WeightRecordActivity.class);
        context.startActivity(intent);
    }


    //onclick事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // userInfo is read before initViews and the first load because loadRecords sends its id
        // and token. The listeners are attached after that request is sent, and its result comes
        // back through the handler's callbacks.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        loadRecords(true);
        bindview();
    }

    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (records != null)
                return records.size();
            return 0;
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
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is given. Its four TextViews are kept
            // in a ViewHolder set as the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.weight_record_item_layout, null);
                holder.daysText = (TextView) convertView.findViewById(R.id.days_tv);
                holder.changeWeightText = (TextView) convertView.findViewById(R.id.change_weight_tv);
                holder.weightText = (TextView) convertView.findViewById(R.id.weight_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WeightRecordInfo weightRecordInfo = records.get(position);
            // Pregnancy days are split into weeks and leftover days: 45 gives 孕6周+3天, and 42 gives
            // just 孕6周.
            int surplus = weightRecordInfo.getPregnancy_days() % 7;
            if (surplus != 0) {
                holder.daysText.setText("孕" + weightRecordInfo.getPregnancy_days() / 7 + "周+" + surplus + "天");
            } else {
                holder.daysText.setText("孕" + weightRecordInfo.getPregnancy_days() / 7 + "周");
            }
            holder.timeText.setText(weightRecordInfo.getCreated_at());
            // Gain is this record's weight minus pregnancy_weight from the record's nested member,
            // so every record must carry a member.
            double weightGain = Double.valueOf(weightRecordInfo.getWeight()) - Double.valueOf(weightRecordInfo.getMember().getPregnancy_weight());
            // Formats with one decimal place and at least one integer digit. For example, 58.5
            // against 52 gives 6.5, and a loss shows with a minus sign. Longer fractions use
            // DecimalFormat's default half-even rounding.
            DecimalFormat format = new DecimalFormat("######0.0");
            holder.changeWeightText.setText(format.format(weightGain));
            holder.weightText.setText(weightRecordInfo.getWeight() + "kg");
            return convertView;
        }

        class ViewHolder {
            TextView daysText, timeText, changeWeightText, weightText;
        }

    }

}
