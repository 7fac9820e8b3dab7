/*
 * Shows the logged-in user's gene test orders as a paged list that can be pulled down to refresh
 * and pulled up to load more. onCreate reads the saved login user, builds the list and adapter,
 * and wires the refresh and retry listeners. onResume and each pull then call loadOrders, which
 * fetches one page using the user's id and token. The response handler updates the shared orders
 * list and the page counter, and switches the empty view between its loading, retry, no-data and
 * normal states. The adapter draws rows straight from that list, and tapping a row opens the
 * detail screen for that order's id.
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
import com.solnenex.medicalonline.bean.GeneOrderInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyGeneActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private GeneOrderAdapter adapter;
    /**
     * The page number starts at 1. It is reset to 1 on pull-down and on resume, raised by one on
     * pull-up, and lowered again when the server answers with a nonzero errCode.
     */
    private int page = 1;
    private UserInfo userInfo;
    private EmptyViewManager emptyViewManager;

    /**
     * The response handler and the adapter share this list. It is cleared only when a page-1
     * response succeeds, so later pages are appended and a failed refresh keeps the rows already
     * shown.
     */
    private List<GeneOrderInfo> orders = new ArrayList<>();

    /**
     * Starts this screen from any Context. No extras are passed, because the user comes from the
     * saved login.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, MyGeneActivity.class));
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
                loadOrders(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The counter is raised before the request is sent. onSuccess lowers it again if
                // the server rejects the page.
                page++;
                loadOrders(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry is the only caller that passes true, so only a retry shows the loading
                // view. It requests whatever page the counter currently holds.
                loadOrders(true);
            }
        });

    }

    private void loadOrders(boolean needAnim) {
        if (needAnim) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }


        RequestParams params = new RequestParams();
        String path = ApiUrls.GENE_ORDER_LIST;
        // These values come from the user read in onCreate, so that read must happen before any
        // load.
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);


        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // Both failure overloads react the same way: they show the retry view, stop the
                // refresh spinner and show a short failure toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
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

                // The normal state is set before parsing, so the no-data view set further down can
                // still replace it.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                String result = UrlUtil.getObjectData(response);

                // UrlUtil.getObjectData unwraps the response, and the result is parsed with
                // fastjson. A nonzero errCode shows the server's msg text and leaves the list
                // unchanged.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    // This undoes the pull-up increment, so the next pull-up asks for the same
                    // page again. When the page is 1, it stays at 1.
                    if (page > 1) page--;
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    if (page == 1) {
                        orders.clear();

                    }
                    // The payload is nested. The outer data field holds an object whose own data
                    // field is the order array and whose last_paget field is the last page number.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    List<GeneOrderInfo> newOrders = JSON.parseArray(data.getString("data"), GeneOrderInfo.class);
                    // Example: with last_paget 3 and page 4, the "no more data" toast is shown. A
                    // last_paget of 0 never triggers the toast. The counter is not lowered here,
                    // so another pull-up asks for page 5.
                    if (page > data.getIntValue("last_paget") && data.getIntValue("last_paget") != 0) {

                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    if (newOrders != null) {
                        orders.addAll(newOrders);
                    }
                    // This check runs after merging, so the no-data view appears only when no
                    // orders are loaded at all.
                    if (orders.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    adapter.notifyDataSetChanged();
                }


            }

        });


    }


    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("检验订单");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter = new GeneOrderAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more, which map to the two listener
        // callbacks in bindview.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The manager must exist before bindview runs, because bindview registers the retry
        // listener on it.
        emptyViewManager = new EmptyViewManager(activity, listView);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // This read must come before onResume, whose load uses the user's id and token.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, and loads
        // again from page 1.
        page = 1;
        loadOrders(false);
    }

    class GeneOrderAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            if (orders != null) {

                return orders.size();
            }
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();

                // A row is inflated only when the list has no recycled view to offer. The holder
                // is stored in the view's tag, so later binds skip the findViewById calls.
                convertView = getLayoutInflater().inflate(R.layout.my_order_item_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.suit_name_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.statusView = (TextView) convertView.findViewById(R.id.status_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GeneOrderInfo orderInfo = orders.get(position);
            holder.nameView.setText(orderInfo.getOrder_gene_test().getGene_test());
            holder.timeView.setText(orderInfo.getCreated_at());
            // Status 3 with is_commented 0 is shown as awaiting a review. Any other status is
            // labelled through StatusLabels.getStatusStr.
            holder.statusView.setText((orderInfo.getStatus() == 3 && orderInfo.getIs_commented() == 0) ? "待评价" : StatusLabels.getStatusStr(orderInfo.getStatus()));

            // A refund state overrides the order status label
            int refundStatus = orderInfo.getRefund_status();
            // Refund codes other than 1, 2 and 3 fall to default and keep the status label set
            // above.
            switch (refundStatus) {
                case 1:
                    holder.statusView.setText("退款中");
                    break;
                case 2:
                    holder.statusView.setText("已退款");
                    break;
                case 3:
                    holder.statusView.setText("退款已拒绝");
                    break;
                default:
                    break;

            }


            // The listener is set again on every bind. A recycled row therefore opens the order
            // now at its position, captured in the final orderInfo.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyGeneDetailActivity.laungh(activity, orderInfo.getId());
                }
            });

            return convertView;
        }

        /**
         * The holder caches the row's child views so they are looked up once per inflated row.
         */
        class ViewHolder {
            TextView nameView, statusView, timeView;
            View itemLayout;
        }
    }

}
