/*
 * A screen with two tabs: the member's own activity orders and the offline activities. Both tabs
 * share one pull-to-refresh list, and switching tabs swaps its adapter. The shared fields pageNo
 * and currentTab decide which page a pull fetches and which loader runs. Each loader unwraps the
 * JSON response in layers with fastjson, clears its list on page 1 or appends to it otherwise, and
 * then notifies its adapter. When the order list ends up empty, the list is hidden and a recommend
 * list from the same response is shown instead, and noData records that state for later tab
 * switches.
 */
package com.solnenex.medicalonline.my;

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
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityOfflineInfo;
import com.solnenex.medicalonline.bean.ActivityOrderInfo;
import com.solnenex.medicalonline.bean.MoreActivityOfflineInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.main.ActivityDetailActivity;
import com.solnenex.medicalonline.main.ActivityOfflineActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyActivityActivity extends BaseActivity implements View.OnClickListener{
    private TextView myLineTv, offlineLineTv;
    private PullToRefreshListView pullListView;
    private OrderAdapter orderAdapter;
    private List<ActivityOrderInfo> orderList = new ArrayList<>();
    private List<ActivityOfflineInfo> offlineList = new ArrayList<>();
    private OfflineAdapter offlineAdapter;
    /**
     * Both tabs share one page counter. A pull-down or a tab switch resets it to 1, a pull-up adds
     * 1, and the loader matching currentTab sends it as the page parameter.
     */
    private int pageNo = 1;
    /**
     * A value of 0 selects the orders tab and any other value the offline tab. It starts at 0, so
     * the first pull on a fresh screen reloads orders.
     */
    private int currentTab;
    private View recommendLayout;
    private ListView4ScrollView recommendListView;
    private List<ActivityOfflineInfo> recommendList = new ArrayList<>();
    /**
     * Only the orders loader sets this, and only to true, when its list is empty after a load.
     * onClick reads it to choose between the recommend layout and the list.
     */
    private boolean noData;
    /**
     * This is read once in onCreate. Both loaders dereference it for member_id and token, so it
     * must be non-null before any load runs.
     */
    private UserInfo user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myactivity);
        // The user must be read before the loads start, because both loaders call user.getId() as
        // soon as they are invoked.
        user = MyApplication.getInstance().readLoginUser();
        // The views and adapters have to exist first, because the request callbacks touch
        // pullListView, orderAdapter, offlineAdapter and recommendLayout.
        initViews();
        // Page 1 of both tabs is requested up front, so the offline list already holds data when
        // the user first switches to that tab.
        loadMyActivities(false);
        loadOfflineActivities();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.myactivity_ll).setOnClickListener(this);
        findViewById(R.id.activity_offline_ll).setOnClickListener(this);
        findViewById(R.id.more_tv).setOnClickListener(this);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullListView.setRefreshing();
                // Setting the page to 1 makes whichever loader runs clear its list before adding
                // results, so a pull-down replaces the contents instead of appending.
                pageNo=1;
                if (currentTab==0){
                    loadMyActivities(false);
                }else {
                    loadOfflineActivities();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullListView.setRefreshing();
                // For example, if the last load used page 2, this requests page 3 and its rows are
                // appended. Past last_page the loader shows a toast but still appends whatever
                // rows come back.
                pageNo++;
                if (currentTab==0){
                    loadMyActivities(false);
                }else {
                    loadOfflineActivities();
                }
            }
        });
    }

    /**
     * Starts this screen from any Context with no extras. All of its state comes from the stored
     * login user.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context,MyActivityActivity.class);
        context.startActivity(intent);
    }

    private void loadMyActivities(boolean isShowLoading){
        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_ACTIVITY_ORDER_LIST;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        params.put("page",pageNo);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure and success path calls onRefreshComplete, so the pull spinner stops
                // whatever the outcome.
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                pullListView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);
                // The helper extracts a JSON string from the raw response. A non-zero errCode
                // shows the server's msg and leaves the list untouched.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    if (pageNo==1){
                        orderList.clear();
                    }
                    // The payload is nested three levels deep: data holds list and recommend, and
                    // list holds last_page together with another data array of orders.
                    com.alibaba.fastjson.JSONObject list = JSON.parseObject(jsonObject.getString("data"));
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(list.getString("list"));
                    // A last_page of 0 is excluded from the check. For example, last_page 3 with
                    // pageNo 4 shows the toast, but last_page 0 shows nothing for any page.
                    if (pageNo>object.getIntValue("last_page") && object.getIntValue("last_page")!=0){
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<ActivityOrderInfo> pageOrders = JSON.parseArray(object.getString("data"), ActivityOrderInfo.class);
                    if (pageOrders!=null){
                        for (int i=0;i<pageOrders.size();i++){
                            ActivityOrderInfo activityOrderInfo = pageOrders.get(i);
                            // orders whose activity is missing are skipped
                            if (activityOrderInfo.getActivity()!=null){
                                orderList.add(activityOrderInfo);
                            }
                        }
                    }
                    // The list can be empty even when the server returned rows, if every order
                    // lacked an activity. For example, page 1 with two such orders leaves
                    // orderList empty and shows the recommendations.
                    if (orderList.size()==0){
                        noData=true;
                        pullListView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        // Each empty result replaces recommendList with a freshly parsed list and
                        // wraps it in a new OfflineAdapter rather than reusing one.
                        recommendList = JSON.parseArray(list.getString("recommend"),ActivityOfflineInfo.class);
                        recommendListView.setAdapter(new OfflineAdapter(recommendList));
                    }else {
                        pullListView.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.GONE);
                    }
                    // The adapter is notified on every successful parse, even when the list is
                    // hidden behind the recommend layout.
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadOfflineActivities(){
        RequestParams params = new RequestParams();
        String url = ApiUrls.OFFLINE_ACTIVITY_LIST;
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        params.put("page",pageNo);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                pullListView.onRefreshComplete();
                UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Only page 1 clears the list, so later pages append to the rows already held.
                    if (pageNo==1){
                        offlineList.clear();
                    }
                    // The offline payload maps straight onto MoreActivityOfflineInfo, which
                    // supplies both last_page and the row list.
                    MoreActivityOfflineInfo info = JSON.parseObject(jsonObject.getString("data"),MoreActivityOfflineInfo.class);
                    // This check has no zero guard. A response with last_page 0 on page 1 gives 1
                    // > 0, so the toast shows.
                    if (pageNo>info.getLast_page()){
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<ActivityOfflineInfo> pageActivities = info.getData();
                    // A null or empty page adds nothing, and the adapter is still notified
                    // afterwards.
                    if(pageActivities!=null&&pageActivities.size()>0){
                        offlineList.addAll(pageActivities);
                        offlineList.size();
                    }
                    offlineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews(){
        myLineTv = (TextView) findViewById(R.id.myactivity_line_tv);
        offlineLineTv = (TextView) findViewById(R.id.offline_line_tv);
        pullListView = (PullToRefreshListView) findViewById(R.id.myActivityPTR);
        orderAdapter = new OrderAdapter();
        pullListView.setAdapter(orderAdapter);
        // Mode.BOTH enables both pull directions, so onPullDownToRefresh and onPullUpToRefresh can
        // each fire.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The offline adapter is built here but not attached. onClick sets it on the list when the
        // offline tab is chosen.
        offlineAdapter = new OfflineAdapter(offlineList);
        recommendLayout = findViewById(R.id.recommend_ll);
        recommendListView = (ListView4ScrollView) findViewById(R.id.recommendLv);
        // setFocusable(false) keeps the recommend list from taking focus.
        recommendListView.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Switching tabs resets the page but triggers no request, so the list shows whatever
            // that tab already holds.
            case R.id.myactivity_ll:
                myLineTv.setVisibility(View.VISIBLE);
                offlineLineTv.setVisibility(View.GONE);
                // While noData is set, returning to the orders tab shows the recommendations again
                // instead of the empty order list.
                if (noData){
                    recommendLayout.setVisibility(View.VISIBLE);
                    pullListView.setVisibility(View.GONE);
                }else {
                    pullListView.setVisibility(View.VISIBLE);
                    // The order adapter has to be reattached, because the offline tab replaced it
                    // on the same list view.
                    pullListView.setAdapter(orderAdapter);
                }
                currentTab=0;
                pageNo=1;
                break;
            case R.id.activity_offline_ll:
                myLineTv.setVisibility(View.GONE);
                offlineLineTv.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);
                // The one offline adapter is set again on each switch; it holds offlineList itself
                // rather than a copy.
                pullListView.setAdapter(offlineAdapter);
                // pageNo is reset here so the next pull-up on this tab requests page 2.
                currentTab=1;
                pageNo=1;
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.more_tv:
                ActivityOfflineActivity.laungh(activity);
                break;
        }
    }

    /**
     * One adapter class serves both the offline tab and the recommend list. It keeps the list
     * reference it was given, so the offline instance sees rows appended to offlineList without
     * being rebuilt.
     */
    class OfflineAdapter extends BaseAdapter{

        List<ActivityOfflineInfo> items;
        public OfflineAdapter(List<ActivityOfflineInfo> items){
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return fixed values. getView reads items directly by position,
            // so nothing in this screen depends on them.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OfflineViewHolder holder;
            // A new row is inflated only when no recycled view is passed in. Its child views are
            // cached in a holder stored as the view's tag, so reuse skips the lookups.
            if (view==null){
                holder = new OfflineViewHolder();
                view = getLayoutInflater().inflate(R.layout.activity_offline_item_layout,null);
                holder.nameTv = (TextView) view.findViewById(R.id.activity_name_tv);
                holder.hospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
                holder.startTimeTv = (TextView) view.findViewById(R.id.start_time_tv);
                holder.endTimeTv = (TextView) view.findViewById(R.id.end_time_tv);
                holder.peopleTv = (TextView) view.findViewById(R.id.people_tv);
                holder.signUpBtn = (TextView) view.findViewById(R.id.sign_up_btn);
                holder.imageIv = (ImageView) view.findViewById(com.lsp.R.id.image);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            }else {
                holder = (OfflineViewHolder) view.getTag();
            }
            // The position comes from the list view and is assumed to be below getCount(), which
            // is the current size of items.
            final ActivityOfflineInfo offlineInfo = items.get(i);
            // The image address is the base URL joined with the item's image path, with the same
            // default drawable used for each fallback state.
            ImageUtil.initImage(activity,ApiUrls.IMAGE_BASE_URL+offlineInfo.getImage(),holder.imageIv,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            holder.nameTv.setText(offlineInfo.getName());
            // getHospital() is dereferenced directly, so each item must carry a hospital object.
            holder.hospitalTv.setText("主办医院: "+offlineInfo.getHospital().getHospital());
            holder.startTimeTv.setText("开始时间: "+offlineInfo.getStarted_at());
            holder.endTimeTv.setText("结束时间: "+offlineInfo.getEnded_at());
            holder.peopleTv.setText("已有"+offlineInfo.getJoined()+"人报名(限"+offlineInfo.getMax()+"人)");
            // Statuses 0 through 4 each set the button's text, colour and border. Any other value
            // sets none of them, so a recycled row keeps what its previous item set.
            switch (offlineInfo.getStatus()){
                case 0:
                    holder.signUpBtn.setText("已满");
                    holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;
                case 1:
                    holder.signUpBtn.setText("我要报名");
                    holder.signUpBtn.setTextColor(getResources().getColor(R.color.app_red));
                    holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
                    break;
                case 2:
                    holder.signUpBtn.setText("我已报名");
                    holder.signUpBtn.setTextColor(getResources().getColor(R.color.blue_title));
                    holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
                    break;
                case 3:
                    holder.signUpBtn.setText("未开始");
                    holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;
                case 4:
                    holder.signUpBtn.setText("已结束");
                    holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
                    holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
                    break;
            }
            // The listener is set again on every bind, so a recycled row opens the detail page for
            // the item it currently shows, not the one it was created for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityDetailActivity.laungh(activity,offlineInfo.getId());
                }
            });
            return view;
        }

        class OfflineViewHolder{
            View itemLayout;//item
            TextView nameTv;//活动名称
            TextView hospitalTv;//主办医院
            TextView startTimeTv,endTimeTv;//开始结束
            TextView peopleTv;//已有人数
            TextView signUpBtn;//报名
            ImageView imageIv;
        }

    }

    /**
     * Unlike OfflineAdapter, this adapter reads the activity's orderList field directly, so
     * clearing or appending to that list changes what it shows.
     */
    class OrderAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if (orderList != null) {
                return orderList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OrderViewHolder holder;
            if (view==null){
                holder = new OrderViewHolder();
                view = getLayoutInflater().inflate(R.layout.my_attivity_item_layout,null);
                holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                holder.statusTv = (TextView) view.findViewById(R.id.status_tv);
                holder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(holder);
            }else {
                holder = (OrderViewHolder) view.getTag();
            }
            final ActivityOrderInfo orderInfo = orderList.get(i);
            // getActivity() is safe to dereference here only because the loader skipped orders
            // without an activity.
            holder.nameTv.setText(orderInfo.getActivity().getName());
            holder.timeTv.setText(orderInfo.getCreated_at());
            // The order status label is set first, then the refund switch below may overwrite it.
            // For example, refund_status 2 replaces any status text with the refunded label.
            holder.statusTv.setText(StatusLabels.getStatusStr(orderInfo.getStatus()));
            // a refund state replaces the order status text
            switch (orderInfo.getRefund_status()){
                case 1:
                    holder.statusTv.setText("退款中");
                    break;
                case 2:
                    holder.statusTv.setText("已退款");
                    break;
                case 3:
                    holder.statusTv.setText("退款已拒绝");
                    break;
            }
            // The listener is rebound on each call, so it captures the order for this position and
            // passes that order's id to the detail screen.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyActivityDetailActivity.laungh(activity,orderInfo.getId());
                }
            });
            return view;
        }

        class OrderViewHolder{
            View itemLayout;//item
            TextView nameTv;//name
            TextView timeTv;//time
            TextView statusTv;//status
        }
    }
}
