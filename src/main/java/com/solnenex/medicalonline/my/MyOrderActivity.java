/*
 * Shows the logged-in member's orders of one of three kinds in a paged pull-to-refresh list, and
 * shows recommended suits instead when kind 1 has no orders. The kind comes from the "index" extra
 * set by laungh, and it picks both the title in initViews and the endpoint in loadOrders. onCreate
 * must run initViews before bindview, because bindview registers listeners on the list and on the
 * EmptyViewManager that initViews creates. The shared page counter is moved by pull gestures and
 * onResume and then read by loadOrders. Its response handler replaces or extends orders and tells
 * OrderAdapter to redraw.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.MySuitOrderInfo;
import com.solnenex.medicalonline.bean.SuitInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.hospital.SuitDetailActivity;
import com.solnenex.medicalonline.main.FindHospitalActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Logged-in member whose id and token go with every order request; it is read once in
     * onCreate.
     */
    private UserInfo userInfo;
    /**
     * Order kind from the "index" extra, defaulting to 1: 1 selects suit orders, 2 overseas orders
     * and 3 recovery orders; any other value leaves the request URL empty.
     */
    private int orderType;

    private OrderAdapter orderAdapter;
    private PullToRefreshListView orderListView;

    /**
     * Container shown in place of the order list only when kind 1 comes back with no orders at
     * all.
     */
    private View recommendLayout;
    private ListView4ScrollView recommendListView;

    /**
     * Switches the order list between the loading, retry, no-data and normal states; its retry
     * action reloads with the loading overlay.
     */
    private EmptyViewManager emptyViewManager;

    /**
     * Orders gathered across loaded pages; they are cleared only when a page-1 response succeeds,
     * so a refresh keeps the old rows visible until new ones arrive.
     */
    private List<MySuitOrderInfo> orders = new ArrayList<>();

    /**
     * Recommended suits for kind 1 when there are no orders; each such response replaces the whole
     * list.
     */
    private List<SuitInfo> recommendSuits = new ArrayList<>();
    /**
     * 1-based page sent with the next request: pull-down resets it, pull-up raises it before
     * loading, and an error code in the response rolls a raise back.
     */
    private int page = 1;

    /**
     * Wires the back button, the "more" link and both pull gestures; it must run after initViews
     * because it uses orderListView and emptyViewManager.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.more_comm_tv).setOnClickListener(this);
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                orderListView.setRefreshing();
                // Pull-down starts again at page 1, so the success handler clears orders before it
                // adds the first page.
                page = 1;
                loadOrders(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                orderListView.setRefreshing();
                // Pull-up asks for the next page; the success handler appends its rows, or steps
                // page back if the server reports an error code.
                page++;
                loadOrders(false);
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry from the empty view reloads the current page with the loading overlay
                // shown.
                loadOrders(true);
            }
        });
    }

    /**
     * Starts this screen with index as the order kind that onCreate reads: 1 for suits, 2 for
     * overseas orders, 3 for recovery orders.
     */
    public static void laungh(Context context, int index) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * 加载订单
     */
    private void loadOrders(boolean isLoading) {

        // Pull gestures and onResume pass false, so the list stays visible while the request runs;
        // only a retry shows the overlay.
        if (isLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        RequestParams requestParams = new RequestParams();
        String url = "";
        // The endpoint is chosen by orderType; for values outside 1 to 3 url stays empty.
        if (orderType == 1) {
            url = ApiUrls.SUIT_ORDER_LIST_URL;
        } else if (orderType == 2) {
            url = ApiUrls.OVERSEAS_ORDER_LIST_URL;
        } else if (orderType == 3) {
            url = ApiUrls.RECOVERY_ORDER_LIST_URL;
        }

        requestParams.put("member_id", userInfo.getId());
        requestParams.put("token", userInfo.getToken());
        // The same page value is later compared with the server's last page number.
        requestParams.put("page", page);


        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {

            // Both failure overloads do the same thing: they show the retry state, end the refresh
            // animation and show a failure toast, without touching orders or page.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                orderListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                orderListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);


                // Any HTTP success first restores the normal state and ends the refresh animation
                // before the body is checked, so an error code still leaves the list in place.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                orderListView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(UrlUtil.getObjectData(response));

                // A non-zero errCode undoes a pull-up raise, so the next pull-up asks for the same
                // page again. For example, a rejected request for page 3 sets page back to 2; at
                // page 1 nothing changes.
                if (data.getIntValue("errCode") != 0) {
                    if (page > 1) page--;
                    Toast.makeText(activity, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (data.getIntValue("errCode") == 0) {
                    if (page == 1) {
                        orders.clear();
                    }

                    com.alibaba.fastjson.JSONObject recommendData = null;
                    // For kind 1, data holds an object with the paged orders under list and the
                    // recommendations under recommend; for the other kinds data is the paged
                    // object itself.
                    String dataStr = data.getString("data");
                    if (orderType == 1) {
                        recommendData = JSON.parseObject(dataStr);
                        dataStr = recommendData.getString("list");
                    }

                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(dataStr);
                    // The paged object carries its rows in its own data field and the last page
                    // number in last_paget.
                    List<MySuitOrderInfo> subOrders = JSON.parseArray(json.getString("data"), MySuitOrderInfo.class);
                    // Warns that there is nothing more when the requested page is past the last
                    // one, for example page 4 with last_paget 3. A last_paget of 0 never warns,
                    // and any rows returned are still appended.
                    if (page > json.getIntValue("last_paget") && json.getIntValue("last_paget") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    // A missing rows array adds nothing.
                    if (subOrders != null) {
                        orders.addAll(subOrders);
                    }

                    // When no orders have been gathered, kind 1 swaps the list for the
                    // recommendations taken from this same response, and the other kinds show the
                    // no-data state.
                    if (orders.size() == 0) {
                        if (orderType == 1) {
                            orderListView.setVisibility(View.GONE);
                            recommendLayout.setVisibility(View.VISIBLE);
                            recommendSuits = JSON.parseArray(recommendData.getString("recommend"), SuitInfo.class);
                            recommendListView.setAdapter(new RecommendSuitAdapter());
                        } else {
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                    } else {
                        // Brings back the order list for kind 1 in case an earlier empty response
                        // had replaced it with recommendations.
                        if (orderType == 1) {
                            orderListView.setVisibility(View.VISIBLE);
                            recommendLayout.setVisibility(View.GONE);
                        }
                    }
                    // Runs in every errCode 0 branch, including when recommendations are shown, so
                    // the adapter always matches orders.
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the title from orderType, builds the order list with both pull directions enabled and
     * attaches EmptyViewManager to it; onCreate must set orderType first.
     */
    private void initViews() {
        TextView actionText = (TextView) findViewById(R.id.action_bar_text);
        if (orderType == 1) {
            actionText.setText("我的套餐");
        } else if (orderType == 2) {
            actionText.setText("海外订单");
        } else if (orderType == 3){
            actionText.setText("产后康复订单");
        }

        orderListView = (PullToRefreshListView) findViewById(R.id.listviewPTR);


        orderAdapter = new OrderAdapter();
        orderListView.setAdapter(orderAdapter);
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);

        recommendLayout = findViewById(R.id.recommend_ll);
        recommendListView = (ListView4ScrollView) findViewById(R.id.recommendLv);

        emptyViewManager = new EmptyViewManager(activity, orderListView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.more_comm_tv:
                // Opens hospital search for the city stored in MyApplication, passing the city's
                // id and coordinates along with two zero arguments.
                CityInfo cityInfo = MyApplication.getInstance().readCityInfo();
                FindHospitalActivity.laungh(activity, 0,0,cityInfo.getId(), cityInfo.getLatitude(), cityInfo.getLongitude());
                break;
            default:
                break;
        }
    }

    /**
     * Draws orders row by row and reuses inflated rows through OrderViewHolder. getItem and
     * getItemId return null and 0, so row data is always read from orders by position.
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
            OrderViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new OrderViewHolder();
                view = getLayoutInflater().inflate(R.layout.my_order_item_layout, null);

                viewHolder.suitNameText = (TextView) view.findViewById(R.id.suit_name_tv);
                viewHolder.timeText = (TextView) view.findViewById(R.id.time_tv);
                viewHolder.statusText = (TextView) view.findViewById(R.id.status_tv);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);

                view.setTag(viewHolder);
            } else {
                viewHolder = (OrderViewHolder) convertView.getTag();
                view = convertView;
            }

            final MySuitOrderInfo order = orders.get(position);
            // Row title joins the goods name with the hospital name in brackets, as in
            // "Goods(Hospital)".
            viewHolder.suitNameText.setText(order.getOrder_goods().getGoods() + "(" + order.getHospital().getHospital() + ")");
            viewHolder.timeText.setText(order.getCreated_at());
            // Status 3 with is_commented 0 gets the awaiting-review label; every other case uses
            // the label StatusLabels maps from the status code.
            if (order.getStatus() == 3 && order.getIs_commented() == 0) {
                viewHolder.statusText.setText("待评价");
            } else {
                viewHolder.statusText.setText(StatusLabels.getStatusStr(order.getStatus()));
            }

            // A refund status of 1, 2 or 3 replaces the label chosen above; any other value keeps
            // it.
            switch (order.getRefund_status()) {
                case 1:
                    viewHolder.statusText.setText("退款中");
                    break;
                case 2:
                    viewHolder.statusText.setText("已退款");
                    break;
                case 3:
                    viewHolder.statusText.setText("退款已拒绝");
                    break;
            }
            // The listener is set again on every bind, so a reused row opens the order it now
            // shows; orderType goes along so the detail screen knows the kind.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MySuitOrderDetailActivity.laungh(activity, order.getOrder_goods().getOrder_id(), orderType);
                }
            });

            return view;
        }

        class OrderViewHolder {
            TextView suitNameText;
            TextView timeText;
            TextView statusText;
            View itemLayout;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        userInfo = MyApplication.getInstance().readLoginUser();
        orderType = getIntent().getIntExtra("index", 1);
        initViews();
        bindview();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example from an order detail, without the
        // loading overlay, starting again from page 1.
        page = 1;
        loadOrders(false);
    }

    /**
     * Lists the recommended suits shown for kind 1 when there are no orders, reusing rows the same
     * way OrderAdapter does.
     */
    class RecommendSuitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (recommendSuits != null) {
                return recommendSuits.size();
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
            RecommendViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new RecommendViewHolder();
                view = getLayoutInflater().inflate(R.layout.recomment_suit_item_layout, null);

                viewHolder.image = (ImageView) view.findViewById(com.lsp.R.id.image);
                viewHolder.nameText = (TextView) view.findViewById(R.id.name_tv);
                viewHolder.priceText = (TextView) view.findViewById(R.id.price_tv);
                viewHolder.hospitalText = (TextView) view.findViewById(R.id.hospital_tv);
                viewHolder.specialPriceText = (TextView) view.findViewById(R.id.specical_tv);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);

                view.setTag(viewHolder);
            } else {
                viewHolder = (RecommendViewHolder) convertView.getTag();
                view = convertView;
            }


            final SuitInfo suit = recommendSuits.get(position);
            // The suit's image path is appended to the image base URL, with default_pic passed for
            // all three fallback images.
            ImageUtil.initImage(activity,ApiUrls.IMAGE_BASE_URL + suit.getImg(), viewHolder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.nameText.setText(suit.getName());
            viewHolder.hospitalText.setText(suit.getHospital());
            viewHolder.priceText.setText("原价: ￥" + suit.getPrice());
            viewHolder.specialPriceText.setText("￥" + suit.getSpecial_price());

            // Strikes through the original price next to the special price; setFlags replaces all
            // of the paint's flags with these two.
            viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the suit detail by suit id, hospital id and the suit's order type.
                    SuitDetailActivity.laungh(activity, suit.getId(), suit.getHospital_id(), suit.getOrder_type());
                }
            });
            return view;
        }

        class RecommendViewHolder {
            ImageView image;
            TextView nameText;
            TextView priceText;
            TextView hospitalText;
            TextView specialPriceText;
            View itemLayout;
        }
    }

}
