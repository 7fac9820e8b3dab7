/*
 * Shows a paged list of hospitals fetched from the server, with pull-down to reload from page 1
 * and pull-up to fetch the next page. onCreate builds the views, starts the first load, then
 * attaches listeners. Every load sends the shared page counter, and the response handler either
 * replaces or appends to the shared hospitals list before telling the adapter to redraw from it. A
 * failed or rejected request moves page back by one (never below 1), so the next pull-up asks for
 * the same page again. Tapping a row opens that hospital's home page.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospitalInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 更多医院
 */
public class MoreHospitalActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView hospitalList;
    private HospitalAdapter adapter;
    private EmptyViewManager emptyViewManager;
    /**
     * Page number sent with each request: starts at 1, goes up on pull-up, is reset to 1 on
     * pull-down or retry, and goes down on failure or a nonzero errCode.
     */
    private int page = 1;
    /**
     * Backing data for the adapter; it is cleared only when a page-1 response succeeds, so later
     * pages accumulate onto it.
     */
    private List<HospitalInfo> hospitals = new ArrayList<>();

    /**
     * Starts this screen from any context without passing extras.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MoreHospitalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_hospital);
        initViews();
        // Passing true shows the loading empty-state before the first response arrives.
        loadHospitals(true);
        bindview();
    }

    /**
     * 绑定事件
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one to skip the leading row the pull-to-refresh list inserts, e.g.
                // tapping the first hospital gives position 1, which maps to index 0.
                HospitalInfo hospitalInfo = hospitals.get(position - 1);
                HospitalHomePageActivity.laungh(activity, hospitalInfo.getId(), hospitalInfo.getHospital());
            }
        });
        hospitalList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes a successful response replace the list, and passing
                // false keeps the current rows visible instead of the loading view.
                hospitalList.setRefreshing();
                page = 1;
                loadHospitals(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                hospitalList.setRefreshing();
                // Advances before loading; the failure handlers move it back if the request does
                // not succeed.
                page++;
                loadHospitals(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry from the empty-state restarts at page 1 with the loading view shown.
                page = 1;
                loadHospitals(true);
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadHospitals(boolean isDoLoading) {
        // Only the first load and retry show the loading state; pulls rely on the list's own
        // refresh indicator.
        if (isDoLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.HOSPITAL_LIST_URL;
        params.put("page", page);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes a pull-up increment, e.g. a failed request for page 2 sets page back to
                // 1, so the next pull-up asks for 2 again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                hospitalList.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (page > 1) {
                    page--;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                hospitalList.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                hospitalList.onRefreshComplete();
                // The returned value is discarded; the next line calls the same method again and
                // parses its result.
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode leaves the list unchanged, rolls the page back, and shows the
                // server's msg text.
                if (jsonObject.getIntValue("errCode") != 0) {
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Page 1 replaces the list contents, while any other page is appended after
                    // the existing rows.
                    if (page == 1) {
                        hospitals.clear();
                    }
                    // The data field holds a paging object with last_page and its own nested data
                    // array.
                    com.alibaba.fastjson.JSONObject pageDataJsonObject = JSON.parseObject(jsonObject.getString("data"));
                    // Past the end, e.g. last_page 3 with page 4, the toast is shown but parsing
                    // still continues, and page is not decremented on this path.
                    if (page > pageDataJsonObject.getIntValue("last_page")) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<HospitalInfo> hospitalInfos = JSON.parseArray(pageDataJsonObject.getString("data"), HospitalInfo.class);
                    // parseArray can yield null when the nested data is absent, so nothing is
                    // added in that case.
                    if (hospitalInfos != null) {
                        hospitals.addAll(hospitalInfos);
                    }
                    // Checks the accumulated list rather than this response, so an empty later
                    // page keeps earlier rows visible.
                    if (hospitals.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText("更多医院");
        hospitalList = (PullToRefreshListView) findViewById(R.id.listPTR);
        adapter = new HospitalAdapter();
        hospitalList.setAdapter(adapter);
        // BOTH enables both pull directions, which drive the two refresh callbacks.
        hospitalList.setMode(PullToRefreshBase.Mode.BOTH);
        // Created here because loadHospitals and bindview both use it, so initViews must run
        // before either of them.
        emptyViewManager = new EmptyViewManager(activity, hospitalList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    class HospitalAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts straight from the activity's list, so notifyDataSetChanged picks up the
            // cleared or appended rows.
            if (hospitals != null) {
                return hospitals.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not exposed; the click handler indexes hospitals directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the child views once per row view, then reuses them through the
            // tag when the list recycles the row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.hosp_show_item_layout, null);
                // The image view id comes from a different resource class than the two text views.
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.abstractText = (TextView) convertView.findViewById(R.id.abstract_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HospitalInfo hospitalInfo = hospitals.get(position);
            List<String> images = hospitalInfo.getImages();
            String url = "";
            // Uses only the first image; with none, an empty string is appended, so the URL is
            // just the image base URL.
            if (images != null && images.size() != 0) {
                url = images.get(0);
            }
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + url, holder.image,
                    R.drawable.default_pic, R.drawable.default_pic,
                    R.drawable.default_pic);
            holder.hospitalName.setText(hospitalInfo.getHospital());
            // Prefixes the description with the "简介: " label.
            holder.abstractText.setText("简介: " + hospitalInfo.getDescription());
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            TextView hospitalName;
            TextView abstractText;
        }
    }

}
