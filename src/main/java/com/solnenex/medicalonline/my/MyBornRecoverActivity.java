/*
 * Fetches the logged-in user's orders from the recover order list endpoint one page at a time and
 * shows them in a pull-to-refresh list. Each page's orders go into the shared `orders` list, which
 * `OrderAdapter` reads directly to draw rows. Pulling down and every `onResume` reload from page
 * 1. Pulling up asks for the next page. `EmptyViewManager` switches between the loading, retry,
 * normal and no-data styles, and its retry button reloads the current page. Tapping a row opens
 * the detail screen for that order.
 */
package com.solnenex.medicalonline.my;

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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MySuitOrderInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 产后康复订单
 */

public class MyBornRecoverActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read once in `onCreate`; its id and token go into every list request, so `loadOrders`
     * depends on it being set first.
     */
    private UserInfo user;
    private PullToRefreshListView refreshListView;
    private OrderAdapter adapter;
    /**
     * One-based page number sent as "page". A successful page 1 replaces the list and later pages
     * append. A failed request leaves the value as it was, so a retry asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * Changed only inside the success callback, and always followed by `notifyDataSetChanged` so
     * the adapter's count matches its contents.
     */
    private List<MySuitOrderInfo> orders = new ArrayList<MySuitOrderInfo>();
    private EmptyViewManager emptyViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        // Must run after `initViews`, because it registers listeners on `refreshListView` and
        // `emptyViewManager`, which only `initViews` creates.
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the indicator showing until `onRefreshComplete` runs in one of the
                // response callbacks.
                refreshListView.setRefreshing();
                page = 1;
                loadOrders(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListView.setRefreshing();
                // Example: once pages 1 and 2 are loaded, this requests page 3, whose orders are
                // appended.
                page++;
                loadOrders(false);

            }
        });


        //重试按钮点击后的操作
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Passes true so the loading style is shown while the current page is fetched
                // again.
                loadOrders(true);
            }
        });
    }

    private void loadOrders(boolean isRetry) {
        // Only retries switch to the loading style; pull and resume loads rely on the list's own
        // refresh indicator.
        if (isRetry) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();

        String url = ApiUrls.recoverOrderList;

        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", page);

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads do the same three things: show the retry style, stop the
                // refresh indicator, and toast a fetch failure. One handles a non-JSON error body
                // and the other a JSON one.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                refreshListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Set before the body is checked, so a non-zero errCode leaves the normal style
                // showing, with the previous rows kept.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                refreshListView.onRefreshComplete();

                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    // Clearing only after a successful page-1 response means a failed refresh
                    // keeps the old rows on screen.
                    if (page == 1) {
                        orders.clear();
                    }

                    // The outer "data" holds an object. Its own "data" field is the order array,
                    // and its "last_paget" field is the last page number.
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(jsonObject.getString("data"));

                    List<MySuitOrderInfo> orderInfos = JSON.parseArray(dataObject.getString("data"), MySuitOrderInfo.class);
                    // Example: with last_paget 3, a request for page 4 toasts that there is no
                    // more data. A missing or zero last_paget reads as 0 through `getIntValue`,
                    // and then no toast is shown.
                    if (page > dataObject.getIntValue("last_paget") && dataObject.getIntValue("last_paget") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    // A missing array comes back as null and is skipped, so the list stays as it
                    // was.
                    if (orderInfos != null) {
                        orders.addAll(orderInfos);
                    }

                    // Judged on the accumulated list, so an empty later page after non-empty pages
                    // still shows the rows.
                    if (orders.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    adapter.notifyDataSetChanged();

                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, starting again from page 1.
        page = 1;
        loadOrders(false);
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.action_bar_text);
        titleText.setText("产后康复订单");
        refreshListView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new OrderAdapter();
        refreshListView.setAdapter(adapter);
        // Enables both pull directions, which map to the two listener methods above.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Needs the list view from the lines above, so it must be created after them.
        emptyViewManager = new EmptyViewManager(activity, refreshListView);
    }

    /**
     * Starts the screen with no extras; the list depends only on the stored login user.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyBornRecoverActivity.class);
        context.startActivity(intent);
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
     * Reads the outer `orders` list by position. `getItem` and `getItemId` return null and 0, so
     * nothing in this class relies on them.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (orders != null) {
                return orders.size();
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
            View view;
            ViewHolder holder;
            // Rows are inflated once and then recycled, with the holder stored as the tag to avoid
            // repeated lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.recover_order_item_layout, null);
                holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                holder.statusTv = (TextView) view.findViewById(R.id.status_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final MySuitOrderInfo orderInfo = orders.get(position);

            // The hospital name comes from a nested hospital object, and the status code is turned
            // into text by `StatusLabels`.
            holder.nameTv.setText(orderInfo.getHospital().getHospital());
            holder.timeTv.setText(orderInfo.getCreated_at());
            holder.statusTv.setText(StatusLabels.getStatusStr(orderInfo.getStatus()));

            // A new listener is set on each bind so that a recycled row opens the order now bound
            // to it, identified by the order id inside `order_goods`.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyBornRecoverDetailActivity.laungh(activity,orderInfo.getOrder_goods().getOrder_id());
                }
            });
            return view;
        }

        class ViewHolder {
            TextView nameTv;
            TextView timeTv;
            TextView statusTv;
            View itemLayout;
        }
    }


}
