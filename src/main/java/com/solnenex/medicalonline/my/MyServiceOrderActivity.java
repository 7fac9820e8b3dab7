/*
 * Shows the logged-in user's orders for one service in a pull-to-refresh list that is fetched page
 * by page from the server. laungh starts the screen with the service in the intent. onCreate reads
 * that service and the stored login user, builds the views and then attaches listeners, and each
 * onResume reloads page 1. Pull-down, retry and resume reset page to 1 and replace the list, while
 * pull-up increments page and appends to it. loadOrders and OrderAdapter share the page counter
 * and the orders list, and the adapter draws each order as a row that opens its detail screen.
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

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyServiceInfo;
import com.solnenex.medicalonline.bean.MyServiceOrderInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的购买的服务订单
 */
public class MyServiceOrderActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private OrderAdapter adapter;
    private EmptyViewManager emptyViewManager;
    private MyServiceInfo serviceInfo;
    private UserInfo userInfo;
    /**
     * One-based number of the page last requested. loadOrders sends it as it is, so each caller
     * sets it before the call, and a failed pull-up moves it back.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter. A refresh swaps in the server's list object instead of copying it
     * into this one, which works because OrderAdapter reads this field on every call.
     */
    private List<MyServiceOrderInfo.DataBeanX.DataBean> orders = new ArrayList<>();

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.setRefreshing();
                page = 1;
                loadOrders(false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.setRefreshing();
                // Advance first so that loadOrders asks for the next page. If that request fails,
                // the callback undoes the step: page 3 fails and drops back to 2, so the next
                // pull-up asks for 3 again.
                page++;
                loadOrders(false, true);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry shows the loading view, then reloads from page 1 and replaces the list.
                page = 1;
                loadOrders(true, false);
            }
        });
    }

    /**
     * Starts this screen for the given service. The extra key must match the one onCreate reads,
     * or serviceInfo would be null when initViews sets the title.
     */
    public static void laungh(Context context, MyServiceInfo info) {
        Intent intent = new Intent(context, MyServiceOrderActivity.class);
        intent.putExtra("myServiceInfo", info);
        context.startActivity(intent);
    }

    /**
     * Requests one page of orders for the current user and service. showLaoding switches the empty
     * view to its loading style first, and only retry asks for that. more decides whether a
     * successful page is appended to orders or replaces it.
     */
    private void loadOrders(boolean showLaoding, boolean more) {
        if (showLaoding) emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        String url = ApiUrls.serviceOrderListUrl;
        RequestParams params = new RequestParams();
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("service_id", serviceInfo.getId());
        params.put("page", page);
        // Both onFailure overloads below do the same work, one for a failure with a plain-text
        // body and one for a failure with a JSON body.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undo the pull-up's increment so the failed page is requested again. The page > 1
                // guard keeps the counter from dropping below 1.
                if (more && page > 1) page--;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                // Ends the pull indicator on failure as on success, so the list is not left
                // showing a refresh in progress.
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (more && page > 1) page--;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Reset to the normal view first. The size check below may then switch it to the
                // no-data style.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();
                MyServiceOrderInfo info = new Gson().fromJson(response.toString(), MyServiceOrderInfo.class);
                // A response with no data or an empty page leaves orders unchanged, so the rows
                // already shown stay on screen.
                if (info != null && info.getData() != null && info.getData().getData() != null && info.getData().getData().size() > 0) {
                    List<MyServiceOrderInfo.DataBeanX.DataBean> list = info.getData().getData();
                    if (more) {
                        orders.addAll(list);
                    } else {
                        orders = list;
                    }
                }
                // Tests the whole list rather than the page just received, so an empty later page
                // keeps the normal view while earlier rows remain.
                if (orders.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
                // The adapter reads orders directly, so this call alone makes an appended or
                // replaced list appear.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates the list, the adapter and the empty-view manager that bindview and loadOrders use,
     * so it must run before both.
     */
    private void initViews() {
        TextView title = findViewById(R.id.action_bar_text);
        title.setText(serviceInfo.getName());
        listView = findViewById(R.id.listviewPTR);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which feed the two callbacks set in bindview.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_order);
        serviceInfo = (MyServiceInfo) getIntent().getSerializableExtra("myServiceInfo");
        userInfo = MyApplication.getInstance().readLoginUser();
        // Must follow initViews, because it attaches listeners to the list and empty-view manager
        // created there.
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is fetched at startup and
        // refreshed on return. It goes back to the first page and replaces the list.
        page = 1;
        loadOrders(false, false);
    }

    /**
     * Row adapter over the orders field. Only getCount and getView use the data.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders != null ? orders.size() : 0;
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
            View view;
            // A new row is inflated and its child views are cached in a ViewHolder tag. A recycled
            // row reuses the tagged holder, so the findViewById lookups run once per row view.
            if (null == convertView) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.service_order_item_layout, null);
                holder.userIcon = view.findViewById(R.id.userIconImg);
                holder.nicknameText = view.findViewById(R.id.nickname_tv);
                holder.createdAtText = view.findViewById(R.id.created_at_tv);
                holder.statusText = view.findViewById(R.id.status_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final MyServiceOrderInfo.DataBeanX.DataBean order = orders.get(position);
            // The avatar path is appended to the image base URL, and the same default drawable
            // fills all three fallback slots.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + order.getManager().getAvatar(), holder.userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            // The row title is the manager's name, two spaces, then the name of the doctor's first
            // department.
            holder.nicknameText.setText(order.getManager().getName() + "  " + order.getDoctor().getDepartments().get(0).getName());
            holder.createdAtText.setText("下单时间:" + order.getCreated_at());
            // Status 3 with is_commented equal to 0 gets the pending-review label. Every other
            // case uses StatusLabels' text for the status code.
            if (order.getStatus() == 3&&order.getIs_commented()==0) {
                holder.statusText.setText("待评价");
            } else {
                holder.statusText.setText(StatusLabels.getStatusStr(order.getStatus()));
            }
            // A refund state takes precedence over the order status
            switch (order.getRefund_status()) {
                case 1:
                    holder.statusText.setText("退款中");
                    break;
                case 2:
                    holder.statusText.setText("已退款");
                    break;
                case 3:
                    holder.statusText.setText("退款已拒绝");
                    break;
                default:
                    break;
            }
            // The listener is set again on each bind, so a recycled row opens the order it
            // currently shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id as a string, together with the service id this screen
                    // was opened for.
                    MyServiceOrderDetailActivity.laungh(activity, "" + order.getId(), serviceInfo.getId());
                }
            });
            return view;
        }

        class ViewHolder {
            CircleImageView userIcon;
            TextView nicknameText, statusText, createdAtText;
            View itemLayout;
        }
    }
}
