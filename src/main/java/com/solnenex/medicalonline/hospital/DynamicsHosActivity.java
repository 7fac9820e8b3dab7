/*
 * Shows a paged, pull-to-refresh list of hospital news, or of medical news when launched with
 * index 1. onCreate reads the mode and hospital id, builds the list and EmptyViewManager, loads
 * page 1 under the loading view, then wires the back, refresh and retry handlers. loadData fetches
 * one page: page 1 replaces list, later pages append, and a failed later page moves the shared
 * page counter back so the next pull-up asks for it again. DynamicsAdapter renders list directly,
 * and tapping an item's image opens its detail screen.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospDynamicInfo;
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
 * 医院动态
 */
public class DynamicsHosActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private DynamicsAdapter adapter;
    private EmptyViewManager emptyViewManager;
    /**
     * 1 selects the medical news feed with no hospital filter; any other value, including the
     * default 0, selects the hospital feed and sends hospitalId.
     */
    private int type;
    /**
     * Page the current or next request asks for: reset to 1 by pull-down and retry, raised by
     * pull-up and lowered again when that later page fails.
     */
    private int page = 1;
    private int hospitalId;
    /**
     * Backing data for DynamicsAdapter; only the success callback changes it.
     */
    private List<HospDynamicInfo> list = new ArrayList<>();

    /**
     * Opens the feed with a hospital id; index is read back as type, so passing 1 here still shows
     * the unfiltered medical news.
     */
    public static void Hoslaungh(Context context, int index,int hospitol_id) {
        Intent it = new Intent(context, DynamicsHosActivity.class);
        it.putExtra("index", index);
        it.putExtra("hospitol_id", hospitol_id);
        context.startActivity(it);
    }

    /**
     * Both refresh directions call loadData(false), so the list stays visible under the pull
     * indicator; only retry from the empty view brings back the full loading state.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The counter moves before the request: at page 2 a pull-up asks for page 3, and
                // if that fails the failure path puts page back to 2.
                page += 1;
                loadData(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                page = 1;
                loadData(true);
            }
        });
    }

    /**
     * showEmpty decides whether the full-screen loading state covers the list during this request.
     */
    private void loadData(boolean showEmpty) {
        if (showEmpty) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.HOSPITAL_DYNAMICS_URL;
        if (type == 1) {
            url = ApiUrls.MEDICAL_NEWS_URL;
        } else {
            params.put("hospital_id", hospitalId);
        }

        params.put("page", page);
        // Snapshot of the page this request asks for, since page can change again (a pull-down
        // resets it to 1) before the response arrives.
        final int requestedPage = page;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Rolls back only for a later page that no other refresh has moved since:
                // requestedPage 3 with page still 3 gives page 2, but if a pull-down already set
                // page to 1 it is left alone.
                if (requestedPage > 1 && page == requestedPage) {
                    page -= 1;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            // Same rollback, retry view and toast as the plain-text failure above, for a JSON
            // error body.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (requestedPage > 1 && page == requestedPage) {
                    page -= 1;
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Loading or retry state and the refresh animation are cleared before errCode is
                // checked, so a server error keeps the current rows and only toasts msg.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                String dataString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    // A rejected later page is undone the same way as a network failure.
                    if (requestedPage > 1 && page == requestedPage) {
                        page -= 1;
                    }
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // Page 1 replaces the list, covering both the first load and pull-down; any
                    // higher page appends to it.
                    if (page == 1) {
                        list.clear();
                    }
                    // data is itself an object that carries last_page and, in its own data field,
                    // the items of this page.
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(jsonObject.getString("data"));
                    int last_page = dataObject.getIntValue("last_page");
                    // Asking past last_page only shows a toast; the counter is not lowered and any
                    // items returned are still appended.
                    if (page > last_page) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<HospDynamicInfo> pageItems = JSON.parseArray(dataObject.getString("data"), HospDynamicInfo.class);
                    if (pageItems != null) {
                        list.addAll(pageItems);
                    }
                    // The no-data view appears only when the whole list is empty, such as page 1
                    // returning no items; an empty later page keeps the earlier rows on screen.
                    if (list.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        });


    }

    /**
     * Opens without a hospital id, so hospitalId ends up 0; with index 1 that is the medical news
     * feed, which never sends it.
     */
    public static void laungh(Context context, int index) {
        Intent it = new Intent(context, DynamicsHosActivity.class);
        it.putExtra("index", index);
        context.startActivity(it);
    }

    /**
     * The title depends on type, so onCreate reads the extras first; Mode.BOTH enables pull-down
     * and pull-up, which drive the two refresh callbacks set in bindview.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText(type == 1 ? "医界快讯" : "医院动态");

        listView = (PullToRefreshListView) findViewById(R.id.listPTR);
        adapter = new DynamicsAdapter();
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * Extras are read before initViews because the title and request URL depend on type; bindview
     * runs last since it needs listView and emptyViewManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamics_hos);

        Intent intent = getIntent();
        type = intent.getIntExtra("index", 0);
        hospitalId = intent.getIntExtra("hospitol_id", 0);
        initViews();
        loadData(true);
        bindview();

    }

    class DynamicsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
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
         * Rows are recycled through convertView: a new row inflates hospital_item_layout and keeps
         * its child views in a ViewHolder tag, a reused row reads that holder back, and every
         * field is then rebound for the new position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View rowView = null;
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.hospital_item_layout, null);
                holder.icon = (ImageView) rowView.findViewById(R.id.iv_icon);
                holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
                holder.timeView = (TextView) rowView.findViewById(R.id.tv_time);
                holder.countView = (TextView) rowView.findViewById(R.id.tv_count);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }
            final HospDynamicInfo item = list.get(position);

            // Image paths are joined to IMAGE_BASE_URL, and the same default picture is passed for
            // all three fallback slots.
            ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + item.getImage(), holder.icon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getCreated_at());
            holder.countView.setText(item.getViewed_times());

            // A new listener on each bind captures this position's item, so recycled rows open the
            // right entry; the detail mode is 1 for medical news and 2 for hospital news.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HosDynamicsDetailActivity.laungh(activity, type == 1 ? 1 : 2, item.getId(), item.getImage());
                }
            });
            return rowView;
        }

        /**
         * Holds a row's child views so getView does not search the row again on every bind.
         */
        class ViewHolder {
            ImageView icon;
            TextView titleView, timeView, countView;
        }
    }


}
