/*
 * Shows the logged-in user's nanny orders in a paged pull-to-refresh list, and shows recommended
 * nannies instead when the user has no orders. onCreate reads the login user and wires the views
 * and listeners. onResume, pull-down, pull-up and the empty-view retry all lead into loadOrders,
 * which uses the shared page counter and clears or appends to the shared orders list. The success
 * handler switches between the order list and the recommendation layout. Three inner adapters draw
 * orders, recommendations and each recommendation's credential strings, and tapping a row opens
 * the order detail or the nanny's home screen.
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
import com.solnenex.medicalonline.bean.MyNannyOrderInfo;
import com.solnenex.medicalonline.bean.MyNannyRecommentInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.nanny.BabyNannyActivity;
import com.solnenex.medicalonline.nanny.BabyNannyHomeActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyNannyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh wrapper that also hosts emptyViewManager; initViews enables both refresh
     * directions.
     */
    private PullToRefreshListView listView;
    private EmptyViewManager emptyViewManager;
    private OrderAdapter orderAdapter;
    /**
     * One-based page number sent with each request. Pull-down and onResume reset it to 1, pull-up
     * raises it before loading, and a nonzero errCode lowers it by one when it is above 1.
     */
    private int page = 1;
    private UserInfo userInfo;
    private View recommendLayout;
    private ListView4ScrollView recommendListView;
    /**
     * Collects rows across pages: only a successful page-1 response clears it, and later pages are
     * appended, so OrderAdapter positions index straight into it.
     */
    private List<MyNannyOrderInfo> orders = new ArrayList<>();
    /**
     * Replaced with the response's recommend array each time a successful load leaves orders
     * empty; RecommendAdapter reads it.
     */
    private List<MyNannyRecommentInfo> recommends = new ArrayList<>();

    /**
     * Must run after initViews, since it uses listView and emptyViewManager, which are created
     * there.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.more_comm_tv).setOnClickListener(this);

        // Both directions call setRefreshing before loading; the response handlers end the refresh
        // with onRefreshComplete on success and on failure.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
                loadOrders(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page++;
                loadOrders(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry passes true so the empty view shows its loading style while the request
                // runs; the other callers leave the current display as it is.
                loadOrders(true);
            }
        });
    }

    /**
     * Static entry point that starts this screen with no extras; the user comes from the stored
     * login, not from the intent.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyNannyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Requests the current page for the logged-in user and merges the result into orders. Needs
     * userInfo, which onCreate sets before onResume can call this.
     */
    private void loadOrders(boolean isInit) {

        if (isInit) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams params = new RequestParams();

        String api = ApiUrls.orderListUrl;

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("page", page);


        ManGoHttpClient.get(api, params, new JsonHttpResponseHandler() {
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
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                UrlUtil.getObjectData(response);

                // The unwrapped payload carries errCode, msg and data; a nonzero errCode is shown
                // as a toast with the server's msg.
                com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(UrlUtil.getObjectData(response));

                if (resultJson.getIntValue("errCode") != 0) {

                    // Undoes the pull-up increment so the same page is requested again. For
                    // example, a failed page-3 request returns page to 2, and the next pull-up
                    // asks for 3 again.
                    if (page > 1) page--;
                    Toast.makeText(activity, resultJson.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultJson.getIntValue("errCode") == 0) {

                    // A page-1 result replaces the list instead of extending it, so a pull-down or
                    // resume does not repeat rows already shown.
                    if (page == 1) {
                        orders.clear();
                    }

                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(resultJson.getString("data"));

                    // Orders sit two levels down: data.list holds the paging value last_paget and,
                    // in its own data field, the rows.
                    com.alibaba.fastjson.JSONObject listJson = JSON.parseObject(dataJson.getString("list"));

                    // With last_paget 3, pulling up from page 3 requests page 4, and 4 > 3 shows
                    // the no-more-data toast. A last_paget of 0 suppresses the toast. The page
                    // counter is not rolled back here.
                    if (page > listJson.getIntValue("last_paget") && listJson.getIntValue("last_paget") != 0) {

                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    List<MyNannyOrderInfo> list = JSON.parseArray(listJson.getString("data"), MyNannyOrderInfo.class);
                    // Rows are appended only when the array parsed to a list; otherwise orders
                    // keeps what it held, which on page 1 is nothing after the clear.
                    if (list != null) {

                        orders.addAll(list);
                    }

                    // Without orders, show recommended nannies instead of the list
                    if (orders.size() == 0) {
                        listView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        recommends = JSON.parseArray(dataJson.getString("recommend"), MyNannyRecommentInfo.class);
                        // A new adapter is set each time instead of notifying, because recommends
                        // now points to a newly parsed list.
                        recommendListView.setAdapter(new RecommendAdapter());

                    } else {
                        listView.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.GONE);
                    }

                    // Runs in both branches, so the order list reflects clears and appends even
                    // while it is hidden.
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Creates the views and adapters that bindview and loadOrders use later. The order adapter
     * reads orders directly, so no data is handed to it.
     */
    private void initViews() {

        ((TextView) findViewById(R.id.action_bar_text)).setText("我的月嫂");

        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        orderAdapter = new OrderAdapter();
        listView.setAdapter(orderAdapter);
        // BOTH lets the user pull down to reload page 1 and pull up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        recommendLayout = findViewById(R.id.recommend_ll);
        recommendListView = (ListView4ScrollView) findViewById(R.id.recommendLv);
        // The empty-view manager is attached to listView, so its loading, retry and normal styles
        // cover the order list area.
        emptyViewManager = new EmptyViewManager(activity, listView);
    }

    @Override
    public void onClick(View v) {

        // Back closes the screen; the more-recommendations text opens the nanny browsing screen.
        switch (v.getId()) {

            case R.id.backIV:
                finish();
                break;

            case R.id.more_comm_tv:

                BabyNannyActivity.laungh(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nanny_order);

        // Read before initViews and before onResume starts the first load, because loadOrders
        // sends this user's id and token.
        userInfo = MyApplication.getInstance().readLoginUser();

        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, starting again from page 1.
        page = 1;
        loadOrders(false);
    }

    /**
     * Draws one row per collected order. getItem and getItemId return placeholders, so no code
     * should rely on them.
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

            OrderHolder holder = null;
            // On first use, the row is inflated and its child views are cached in a holder stored
            // as the tag; recycled rows reuse the holder and only rebind data.
            if (convertView == null) {

                holder = new OrderHolder();

                convertView = getLayoutInflater().inflate(R.layout.nanny_order_item_layout, null);

                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_tv);
                holder.createdAtView = (TextView) convertView.findViewById(R.id.created_at_tv);
                holder.statusView = (TextView) convertView.findViewById(R.id.status_tv);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(holder);

            } else {
                holder = (OrderHolder) convertView.getTag();
            }

            final MyNannyOrderInfo order = orders.get(position);

            // The manager's avatar path is prefixed with ApiUrls.imageBaseUrl, and the default
            // picture is used for every placeholder state.
            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + order.getManager().getAvatar(), holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.nicknameView.setText(order.getManager().getName());
            holder.hospitalView.setText(order.getHospital().getHospital());
            holder.createdAtView.setText("下单时间:" + order.getCreated_at());
            // Status 3 with is_commented 0 gets the fixed pending-review label; every other
            // combination uses the StatusLabels text.
            if (order.getStatus() == 3 && order.getIs_commented() == 0) {
                holder.statusView.setText("待评价");

            } else {
                holder.statusView.setText(StatusLabels.getStatusStr(order.getStatus()));
            }
            // A refund state replaces the order status label
            switch (order.getRefund_status()) {

                // Refund statuses other than 1, 2 and 3 fall through and keep the label set above.
                case 1:
                    holder.statusView.setText("退款中");
                    break;

                case 2:
                    holder.statusView.setText("已退款");
                    break;

                case 3:
                    holder.statusView.setText("退款已拒绝");
                    break;
            }

            // The listener is set on every bind because a recycled row may now show another order;
            // the final local captures this row's order id.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyNannyDetailActivity.laungh(activity, order.getId());
                }
            });

            return convertView;
        }

        class OrderHolder {
            View itemLayout;
            CircleImageView avatarView;
            TextView nicknameView;
            TextView createdAtView;
            TextView statusView;
            TextView hospitalView;
        }
    }

    /**
     * Used only after a successful load finds no orders; draws each recommended nanny with a
     * nested credentials list.
     */
    class RecommendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recommends != null ? recommends.size() : 0;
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

            RecommendHolder holder = null;

            if (convertView == null) {

                holder = new RecommendHolder();

                convertView = getLayoutInflater().inflate(R.layout.mynanny_recom_item_layout, null);

                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital_tv);
                holder.ageView = (TextView) convertView.findViewById(R.id.age_tv);
                holder.workTimeView = (TextView) convertView.findViewById(R.id.work_time_tv);
                holder.addressView = (TextView) convertView.findViewById(R.id.address_tv);
                holder.credentialsListView = (ListView4ScrollView) convertView.findViewById(R.id.credentialsLv);
                convertView.setTag(holder);

            } else {

                holder = (RecommendHolder) convertView.getTag();
            }

            final MyNannyRecommentInfo recommend = recommends.get(position);

            ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + recommend.getAvatar(), holder.avatarView,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            holder.hospitalView.setText(recommend.getHospital().getHospital());
            holder.nameView.setText(recommend.getName());
            // Age and working life are raw numbers with unit suffixes appended.
            holder.ageView.setText(recommend.getAge() + "岁");
            holder.workTimeView.setText(recommend.getWorking_life() + "年");
            holder.addressView.setText(recommend.getNative_place());
            // Each bind builds a new CredentialAdapter over this nanny's credential strings, so a
            // recycled row never shows another nanny's credentials.
            holder.credentialsListView.setAdapter(new CredentialAdapter(recommend.getCredentials()));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the recommended nanny's own page by id.
                    BabyNannyHomeActivity.laungh(activity, recommend.getId());
                }
            });

            return convertView;
        }

        class RecommendHolder {
            View itemLayout;
            CircleImageView avatarView;
            TextView nameView;
            TextView hospitalView;
            TextView ageView;
            TextView workTimeView;
            TextView addressView;
            ListView4ScrollView credentialsListView;
        }
    }

    /**
     * Lists plain strings, one per row; a null list gives zero rows through getCount.
     */
    class CredentialAdapter extends BaseAdapter {

        List<String> credentials;

        public CredentialAdapter(List<String> credentials) {
            this.credentials = credentials;
        }

        @Override
        public int getCount() {
            return credentials != null ? credentials.size() : 0;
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

            CredentialHolder holder = null;

            if (convertView == null) {

                holder = new CredentialHolder();

                convertView = getLayoutInflater().inflate(R.layout.myconcern_circle_item_layout, null);
                // The text view id is looked up through the com.hyphenate.easeui R class, not the
                // app's own R.
                holder.textView = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);

            } else {

                holder = (CredentialHolder) convertView.getTag();
            }

            holder.textView.setText(credentials.get(position));

            return convertView;
        }

        class CredentialHolder {
            TextView textView;
        }
    }


}
