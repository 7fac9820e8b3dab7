/*
 * Shows body-fat scale measurements either for the signed-in user or, when a nonzero member id is
 * passed in, for another member. The screen has two tabs. The history tab is a paged list fetched
 * from the server, with pull-to-refresh and a selection mode for deleting rows. The trend tab
 * shows line charts of weight, fat rate and BMI, with target lines. onCreate reads the stored user
 * and the intent extras, builds the views, starts both requests and then wires the listeners. The
 * adapter, the click handler and the request callbacks all share dataList, page, total, checkMode
 * and selectedIds.
 */
package com.solnenex.medicalonline.fatScale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.chart.line.api.HeadSizeApi;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.DataTrendInfo;
import com.solnenex.medicalonline.bean.FatDataInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DataActivity extends BaseActivity implements View.OnClickListener {
    private TextView historyTv;
    private TextView trendTv;
    private PullToRefreshListView listView;
    private View dataLl;
    private ScrollView scrollView;
    private FatUserInfo userInfo;
    /**
     * One-based page number for the next history request. Pull-down resets it to 1 and pull-up
     * increments it; the page 1 response replaces dataList and later pages append to it.
     */
    private int page = 1;
    /**
     * Tab index taken from the "index" extra, defaulting to 0. setColor shows history for 0,
     * trends for 1, and neither for any other value.
     */
    private int tabIndex;
    private EmptyViewManager emptyViewManager;
    /**
     * History rows gathered from every page loaded so far; the adapter reads this list directly.
     */
    private List<FatDataInfo> dataList = new ArrayList<>();
    private DataAdapter adapter;
    private TextView dataNumTv;
    private TextView deleteTv;
    private TextView cancelTv;
    private View originalLl;
    private View checkLl;
    /**
     * True while rows show checkboxes. A row tap then toggles its selection instead of opening the
     * detail screen.
     */
    private boolean checkMode;
    private CheckBox selectAllCb;
    /**
     * Ids of the rows ticked in selection mode, sent as the "id" parameter of the delete request.
     * It is emptied on cancel, on a successful delete and at the start of each select-all toggle.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Row count reported by the server. It is lowered locally after a delete so the label stays
     * right without reloading.
     */
    private int total;
    /**
     * 0 means the requests use the stored user's id; a nonzero value comes from authLaungh and
     * selects another member's data.
     */
    private int memberId = 0;

    /**
     * Requests history page `page` for the chosen member. Callers pass showLoading true for the
     * first load and for retries; the pull-to-refresh paths pass false because the list header
     * already shows progress.
     */
    private void loadHistory(boolean showLoading) {
        if (showLoading)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);


        RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_DATA_LIST;
        params.put("member_id", memberId == 0 ? userInfo.getId() : memberId);
        params.put("page", page);
        String finalUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads do the same work. They switch the empty view to retry so
                // a tap calls doRetry, and they stop the refresh spinner so the list can be pulled
                // again.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Set before parsing; the NODATA branch below overrides it when nothing is listed.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String data = UrlUtil.getObjectData(response);
                // The response body is an envelope: a nonzero errCode shows the server's msg and
                // leaves the current list untouched.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {

                    if (jsonObject.getIntValue("errCode") == 0) {

                        // Clearing only for page 1 makes pull-down replace the list while pull-up
                        // appends to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // The envelope's data is itself an object holding total, last_page and a
                        // nested data array of rows.
                        com.alibaba.fastjson.JSONObject pageData = JSON.parseObject(jsonObject.getString("data"));
                        total = pageData.getIntValue("total");
                        dataNumTv.setText(total + "条历史数据" );
                        List<FatDataInfo> pageItems = JSON.parseArray(pageData.getString("data"), FatDataInfo.class);
                        // With last_page 3, pulling up to page 4 shows the no-more-data toast. A
                        // last_page of 0 never shows it.
                        if (page > pageData.getIntValue("last_page") && pageData.getIntValue("last_page") != 0) {
                            Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                        }

                        if (pageItems != null) {
                            dataList.addAll(pageItems);
                        }

                        // An empty result switches to the no-data view and hides the normal
                        // toolbar.
                        if (dataList.size() == 0) {
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                            originalLl.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private DataTrendInfo trendInfo;

    /**
     * Fetches the trend series for the chosen member in one request with no paging. On success it
     * stores trendInfo and draws the charts; failures only show a toast.
     */
    private void loadTrend() {

        RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_DATA_TREND;
        params.put("member_id", memberId == 0 ? userInfo.getId() : memberId);
        String finalUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {

                    if (jsonObject.getIntValue("errCode") == 0) {
                        // trendInfo is read by showCharts, so it must be assigned before that
                        // call.
                        trendInfo = JSON.parseObject(jsonObject.getString("data"), DataTrendInfo.class);
                        showCharts();
                    }
                }

            }
        });
    }

    private LineChart weightChart;
    private LineChart fatChart;
    private LineChart bmiChart;

    /**
     * Looks up every view and builds the adapter and the empty-view manager. This must run before
     * loadHistory and bindview, which both use listView and emptyViewManager.
     */
    private void initViews() {
        scrollView = (ScrollView) findViewById(com.lsp.R.id.scrollView);
        dataLl = findViewById(R.id.data_ll);
        historyTv = (TextView) findViewById(R.id.history_data_tv);
        trendTv = (TextView) findViewById(R.id.data_trend_tv);
        dataNumTv = (TextView) findViewById(R.id.data_num_tv);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        originalLl = findViewById(R.id.original_ll);
        checkLl = findViewById(R.id.check_ll);
        selectAllCb = (CheckBox) findViewById(R.id.select_all_CB);
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new DataAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up; the two gestures are handled in bindview.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
        weightChart = findViewById(R.id.lineChart_weight);
        fatChart = findViewById(R.id.lineChart_fat);
        bmiChart = findViewById(R.id.lineChart_bmi);
        // Shows the tab requested by the launcher before any data arrives.
        setColor(tabIndex);
        if (memberId == 0)
            historyTv.setText("历史数据");
        else {
            historyTv.setText("数据列表");
            originalLl.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the listed view clicks to onClick and connects the refresh gestures and the retry
     * action to loadHistory.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.history_data_tv).setOnClickListener(this);
        findViewById(R.id.data_trend_tv).setOnClickListener(this);
        findViewById(R.id.check_iv).setOnClickListener(this);
        findViewById(R.id.delete_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.check_all_ll).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull-down restarts at page 1, so the callback replaces the whole list.
                page = 1;
                loadHistory(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull-up asks for the following page, and its rows are appended in the callback.
                page += 1;
                loadHistory(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                loadHistory(true);
            }
        });
    }

    /**
     * Turns each string series into chart entries with x set to the position and y set to the
     * parsed float. For example, a weight list of "60.5","61" gives (0,60.5) and (1,61). A string
     * that is not a number makes Float.valueOf throw NumberFormatException.
     */
    private void showCharts() {
        List<Entry> weightValues = new ArrayList<>();
        List<Entry> fatValues = new ArrayList<>();
        List<Entry> bmiValues = new ArrayList<>();
        ArrayList<String> list = trendInfo.getWeight_list();
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i);
            weightValues.add(new Entry(i, Float.valueOf(text)));
        }
        //脂肪
        ArrayList<String> fat = trendInfo.getFat_rate_list();
        for (int i = 0; i < fat.size(); i++) {
            String text = fat.get(i);
            fatValues.add(new Entry(i, Float.valueOf(text)));
        }
       //bmi
        ArrayList<String> bmi = trendInfo.getBmi_list();
        for (int i = 0; i < bmi.size(); i++) {
            String text = bmi.get(i);
            bmiValues.add(new Entry(i, Float.valueOf(text)));
        }
        // All three charts share date_list as their x labels, so each series is expected to line
        // up with it by position.
        HeadSizeApi.showChart(activity, weightChart, trendInfo.getDate_list(), weightValues, R.color.fat_color, "", "", "");
        HeadSizeApi.showChart(activity, fatChart, trendInfo.getDate_list(), fatValues, R.color.fat_color_little, "", "", "");
        HeadSizeApi.showChart(activity, bmiChart, trendInfo.getDate_list(), bmiValues, R.color.red_deepest, "", "", "");
        // Only the weight and fat charts get a target line labelled with the target value; the BMI
        // chart has none.
        HeadSizeApi.showbeeline(weightChart, trendInfo.getWeight(), "目标" + trendInfo.getWeight() + "kg");
        HeadSizeApi.showbeeline(fatChart, trendInfo.getFat_rate(), "目标" + trendInfo.getFat_rate() + "%");
    }

    /**
     * Opens the screen for the signed-in user on the given tab. With no member_id extra, memberId
     * reads as 0.
     */
    public static void laungh(Context context, int index) {
        Intent intent = new Intent(context, DataActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for another member. With no index extra, it starts on the history tab.
     */
    public static void authLaungh(Context context, int member_id) {
        Intent intent = new Intent(context, DataActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    /**
     * Renders dataList rows. It reads checkMode and selectedIds on every bind, so changing either
     * and calling notifyDataSetChanged refreshes all checkboxes.
     */
    class DataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (dataList != null) {
                return dataList.size();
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

        /**
         * Reuses convertView through the ViewHolder stored in its tag, so the child lookups run
         * only when a row view is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.fat_data_item_layout, null);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                holder.dateTv = (TextView) view.findViewById(R.id.date_tv);
                holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                holder.weightTv = (TextView) view.findViewById(R.id.weight_tv);
                holder.fatRateTv = (TextView) view.findViewById(R.id.fat_rate_tv);
                holder.selectCb = (CheckBox) view.findViewById(R.id.selectCB);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            FatDataInfo info = dataList.get(position);
            holder.weightTv.setText(info.getWeight() + "kg");
            holder.fatRateTv.setText(info.getFat_rate());
            // created_at is split on spaces into a date part and a time part. A value with no
            // space leaves time with one element, and time[1] then throws
            // ArrayIndexOutOfBoundsException.
            String[] time = info.getCreated_at().split(" ");
            holder.dateTv.setText(time[0]);
            holder.timeTv.setText(time[1]);
            final ViewHolder finalHolder = holder;
            // The listener is replaced on every bind, so a recycled view always acts on the row it
            // is currently showing.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkMode) {
                        if (finalHolder.selectCb.isChecked()) {
                            finalHolder.selectCb.setChecked(false);
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (info.getId() == selectedIds.get(i)){
                                    selectedIds.remove(i);
                                }
                            }

                        } else {
                            finalHolder.selectCb.setChecked(true);
                            selectedIds.add(info.getId());
                        }
                        // Delete is offered only while something is selected; otherwise cancel is
                        // shown.
                        if (selectedIds.size() == 0) {
                            cancelTv.setVisibility(View.VISIBLE);
                            deleteTv.setVisibility(View.GONE);
                        } else {
                            cancelTv.setVisibility(View.GONE);
                            deleteTv.setVisibility(View.VISIBLE);
                        }
                        // The select-all box mirrors whether every loaded row is selected. For
                        // example, with 3 rows and 3 ids it is checked.
                        if (selectedIds.size() == dataList.size()) {
                            selectAllCb.setChecked(true);
                        } else {
                            selectAllCb.setChecked(false);
                        }
                    } else {
                        // Another member's rows open the detail screen through authLaungh; the
                        // user's own rows use laungh.
                        if (memberId == 0)
                            FatDetailActivity.laungh(activity, info.getId());
                        else
                        FatDetailActivity.authLaungh(activity, info.getId(),true);
                    }


                }
            });
            // The checkbox state is restored from selectedIds on each bind, because a recycled
            // view may still hold the previous row's state.
            if (checkMode) {
                holder.selectCb.setVisibility(View.VISIBLE);
                if (selectedIds.contains(info.getId())) {
                    holder.selectCb.setChecked(true);
                } else {
                    holder.selectCb.setChecked(false);

                }

            } else {
                holder.selectCb.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder {
            View itemLayout;
            TextView dateTv;
            TextView timeTv;
            TextView weightTv;
            TextView fatRateTv;
            CheckBox selectCb;
        }
    }


    /**
     * Loads the user and the extras first, because initViews and both requests depend on memberId
     * and userInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        userInfo = MyApplication.getInstance().readFatUserInfo();
        tabIndex = getIntent().getIntExtra("index", 0);
        memberId = getIntent().getIntExtra("member_id",0);
        initViews();
        loadHistory(true);
        loadTrend();
        bindview();
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls deleteSelected; the
     * negative handler does nothing.
     */
    private void showDeleteDialog() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定删除所选数据吗？");
        myAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        myAlertDialog.show();
    }

    /**
     * Sends all selected ids in one request. On success it removes the matching rows locally
     * instead of reloading the list.
     */
    private void deleteSelected() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_DATA_DELETE;
        params.put("id", selectedIds);
        String finalUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {

                    if (jsonObject.getIntValue("errCode") == 0) {
                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        // Stepping i back after a removal re-checks the element that shifted into
                        // slot i. For example, with selected rows at positions 0 and 1, removing
                        // position 0 moves the second row to 0, and i returns to 0 to check it.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (selectedIds.contains(dataList.get(i).getId())) {
                                dataList.remove(i);
                                i--;
                            }
                        }
                        cancelTv.setVisibility(View.VISIBLE);
                        deleteTv.setVisibility(View.GONE);
                        // Must run before selectedIds.clear below, since the number of ids is the
                        // count of deleted rows.
                        total -= selectedIds.size();
                        dataNumTv.setText(total +  "条历史数据");
                        // After a delete the toolbar returns and selection mode ends, the same as
                        // pressing cancel.
                        originalLl.setVisibility(View.VISIBLE);
                        checkLl.setVisibility(View.GONE);
                        checkMode = false;
                        selectedIds.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Tab clicks only change visibility through setColor; both data sets were already requested in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.history_data_tv:
                setColor(0);
                break;
            case R.id.data_trend_tv:
                setColor(1);
                break;
            case R.id.check_iv:
                // Entering selection mode swaps the bars and rebinds the adapter so the checkboxes
                // appear.
                originalLl.setVisibility(View.GONE);
                checkLl.setVisibility(View.VISIBLE);
                checkMode = true;
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_tv:
                showDeleteDialog();
                break;
            case R.id.cancel_tv:
                originalLl.setVisibility(View.VISIBLE);
                checkLl.setVisibility(View.GONE);
                checkMode = false;
                selectedIds.clear();
                adapter.notifyDataSetChanged();
                break;
            // selectedIds is cleared first. If the box was checked, it ends up unchecked with
            // nothing selected; otherwise every row loaded so far is selected, not rows on pages
            // not yet fetched.
            case R.id.check_all_ll:
                selectedIds.clear();
                if (selectAllCb.isChecked()) {
                    selectAllCb.setChecked(false);
                } else {
                    selectAllCb.setChecked(true);
                    for (int i = 0; i < dataList.size(); i++) {
                        selectedIds.add(dataList.get(i).getId());
                    }
                }
                if (selectedIds.size() == 0) {
                    cancelTv.setVisibility(View.VISIBLE);
                    deleteTv.setVisibility(View.GONE);
                } else {
                    cancelTv.setVisibility(View.GONE);
                    deleteTv.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tab labels and hides both content areas, then styles and shows the one matching
     * index. Any index other than 0 or 1 leaves both areas hidden.
     */
    public void setColor(int index) {
        historyTv.setTextColor(getResources().getColor(R.color.fat_color));
        trendTv.setTextColor(getResources().getColor(R.color.fat_color));
        dataLl.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        switch (index) {
            case 0:
                dataLl.setVisibility(View.VISIBLE);
                historyTv.setTextColor(getResources().getColor(R.color.fat_color));
                trendTv.setTextColor(getResources().getColor(R.color.white));
                historyTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fat_small_white_corners_shape));
                trendTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fat_stroke_white_shape));
                break;
            case 1:
                scrollView.setVisibility(View.VISIBLE);
                trendTv.setTextColor(getResources().getColor(R.color.fat_color));
                historyTv.setTextColor(getResources().getColor(R.color.white));
                trendTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fat_small_white_corners_shape));
                historyTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fat_stroke_white_shape));
                break;
            default:
                break;
        }
    }
}
