/*
 * Shows the logged-in member's balance figures and a paged list of expense or income records, with
 * tabs to switch between the two. onCreate reads the cached account summary and login user from
 * the application, binds views, fills the balance labels, installs the adapter and loads page 1.
 * onResume refetches the summary, stores it globally and redraws the labels. Pulls and tab
 * switches set page, then loadAccountList replaces or appends to accountList, which the inner
 * adapter reads directly. Tapping a row routes by record kind to a recharge/withdraw detail screen
 * or, for orders and refunds, by order type to a matching detail screen.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.RegisterOrderDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementPay_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AccountIncomeInfo;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.main.LivingActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {
    /**
     * 0 selects the expense endpoint and shows amounts with a minus sign; 1 selects income with a
     * plus sign. It starts at 0, so the first load is the expense list.
     */
    private int accountType;
    /**
     * Shared by the fetch callbacks and the adapter: a successful page 1 reply replaces its
     * contents, later pages are appended.
     */
    List<AccountIncomeInfo> accountList = new ArrayList<>();
    private AccountAdapter adapter;
    @BindView(R.id.all_money_tv)
    TextView all_money_tv;
    @BindView(R.id.withdraw_tv)
    TextView withdraw_tv;
    @BindView(R.id.frozen_tv)
    TextView frozen_tv;
    @BindView(R.id.card_money_tv)
    TextView card_money_tv;
    @BindView(R.id.income_tv)
    TextView income_tv;
    @BindView(R.id.expend_tv)
    TextView expend_tv;
    @BindView(R.id.listviewPTR)
    PullToRefreshListView listviewPTR;
    /**
     * 1-based page sent with each list request; reset to 1 by pull-down and tab switches,
     * incremented by pull-up, and stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * Summary shown in the balance labels; read from the application cache in onCreate and
     * replaced by each successful loadAllUserInfo.
     */
    private AllUserInfo allUserInfo;
    /**
     * Login user whose id and token go into every request on this screen; read once in onCreate.
     */
    private UserInfo userInfo;

    /**
     * Installs the pull handlers; page is changed before loadAccountList runs because the request
     * reads page when it is built.
     */
    private void bindview() {
        listviewPTR.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                MyAccountActivity.this.page = 1;
                loadAccountList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                // Example: with page 2 shown, pull-up sets page to 3 and requests it; if that
                // request fails, the callback steps page back to 2 so the next pull-up asks for 3
                // again.
                MyAccountActivity.this.page++;
                loadAccountList();
            }
        });
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void laungh(Context activity) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Fetches one page for the current tab and page, merges it into accountList and notifies the
     * adapter. The list is not cleared before the request, so old rows stay visible until a page 1
     * reply arrives.
     */
    private void loadAccountList() {
        String url;
        RequestParams params = new RequestParams();


        if (accountType == 0) {
            url = ApiUrls.expendListUrl;
        } else{
            url = ApiUrls.incomeListUrl;
        }

        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());
        params.put("page",page);
        // Snapshot of the page being requested; the callbacks only step page back while it still
        // equals this value, so a newer pull or tab switch that changed page meanwhile is not
        // undone.
        final int requestPage = page;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                listviewPTR.onRefreshComplete();
                // Never goes below 1: a failed page 1 stays at 1, a failed page 3 returns to 2.
                if (page == requestPage && page > 1) page--;
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {

                listviewPTR.onRefreshComplete();
                if (page == requestPage && page > 1) page--;
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                listviewPTR.onRefreshComplete();
                UrlUtil.getObjectData(response);
                // The response is unwrapped by UrlUtil.getObjectData into a JSON string and parsed
                // with fastjson to read errCode, msg and data.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server msg, leaves the current list untouched and
                // steps a pull-up page back.
                if (json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (page == requestPage && page > 1) page--;
                    return;
                }
                if (json.getIntValue("errCode") == 0) {
                    // Clearing happens only on a successful page 1 reply, so a failed refresh
                    // keeps the previous rows on screen.
                    if (page == 1) {
                        accountList.clear();
                    }

                    // data is a paging object whose own data field holds the record array and
                    // whose last_paget field holds the last page number.
                    com.alibaba.fastjson.JSONObject objectData = JSON.parseObject(json.getString("data"));
                    List<AccountIncomeInfo> dataList = JSON.parseArray(objectData.getString("data"), AccountIncomeInfo.class);

                    // Example: with last_paget 3, a reply for page 4 shows the no-more-data toast
                    // and page stays 4; a last_paget of 0 never shows it.
                    if (page > objectData.getIntValue("last_paget") && objectData.getIntValue("last_paget") != 0) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    // A missing or null record array adds nothing, but the adapter is still
                    // notified, so a page 1 reply without records leaves the list empty.
                    if (dataList != null) {
                        accountList.addAll(dataList);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /*
     * 请求个人中心数据
     */
    private void loadAllUserInfo() {

        // Called on every onResume. Both failure handlers only pass through to the base handler,
        // so after a network error the labels keep their cached values.
        String url = ApiUrls.allUserInfoUrl;
        RequestParams params = new RequestParams();

        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {

                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server message and keeps the previous summary and
                // labels.
                if (json.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (json.getIntValue("errCode") == 0) {
                    // The parsed summary replaces both this field and the application-wide copy
                    // that doWithdraw reads, before the labels are redrawn.
                    allUserInfo = JSON.parseObject(json.getString("data"),AllUserInfo.class);
                    //全局保存AllUserinfo
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);

                    // 渲染界面数据
                    putData();
                }
            }
        });
    }

    /**
     * Picks a detail screen from order_type parsed as an integer, passing order_id parsed as an
     * integer to most targets. Types 7, 9, 12, 15 and 17 open the same screen and differ only in
     * the number passed; 5 and 6 open another, with 5 adding a 1. Types not listed, such as 13 or
     * 16, open nothing.
     */
    private void openOrderDetail(AccountIncomeInfo order) {

        int type = Integer.valueOf(order.getOrder_type());
        switch (type) {
            case 1:     //計劃
                MyProjectOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 1);
                break;
            case 2:
                MyServiceOrderDetailActivity.launghPay(activity, order.getOrder_id() + "");
                break;
            case 3:     // 活動
                MyActivityDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                break;
            case 4:     // 保姆
                MyNannyDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                break;
            case 5:
                ExpertAnswerDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 1);
                break;
            case 6:
                ExpertAnswerDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                break;
            case 7:
                MySuitOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 2);
                break;
            case 8:     // 基因
                MyGeneDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                break;
            case 17:
                MySuitOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 1);
                break;
            case 9:
                MySuitOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 3);
                break;
            // Status 2 opens LivingNowActivity or LivingHorizontalActivity and status 3 opens
            // VodLiveActivity or VodHorizontalActivity, chosen by screen_status 1 versus any other
            // value; status 1 opens LiveIntroduceActivity; other statuses open nothing.
            case 10:        //直播
                if(order.getStatus() == 2){
                    if(order.getScreen_status() == 1) {
                        LivingNowActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                    }else{
                        LivingHorizontalActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                    }
                }else if(order.getStatus() == 3){
                    if(order.getScreen_status() == 1) {
                        VodLiveActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                    }else{
                        VodHorizontalActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                    }
                }else if(order.getStatus() == 1){
                    LiveIntroduceActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                }
                break;
            case 11:
                LivingActivity.laungh(activity,Integer.valueOf(order.getOrder_id()));
                break;
            case 12:
                MySuitOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 4);
                break;
            case 15:
                MySuitOrderDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()), 15);
                break;
            case 14:
                MyWatsonDetailActivity.laungh(activity, Integer.valueOf(order.getOrder_id()));
                break;
            case 18:
                // Type 18 cannot choose a screen yet: the settlement record is fetched first to
                // decide between the pay and detail screens.
                openSettlementDetail(activity, userInfo.getId()+ "", userInfo.getToken(), order.getOrder_id() + "");
                break;
            case 19:
                // Unlike the other targets, this screen gets order_id as a string extra rather
                // than an int argument.
                startActivity(new Intent(activity, RegisterOrderDetail_Activity.class).
                        putExtra("order_id", Integer.valueOf(order.getOrder_id()) + ""));
                break;
        }
    }

    /**
     * Shows a loading dialog, requests the settlement detail, and on success opens either the pay
     * screen or the detail screen with order_id as a string extra. Every callback dismisses the
     * dialog; error and flag-0 replies show their message as a bottom toast and open nothing.
     */
    private void openSettlementDetail(Context context, String member_id, String token, String order_id) {
        final Dialog loading = LoadingDialog.showDialog(context);

        MedicalApiRequests.settlementDetail(context, member_id, token, order_id, new DataCallback() {
            @Override
            public void dataSucceed(String s) {
                if (loading != null) {
                    loading.dismiss();
                }
                SettlementDetail_Bean bean = new Gson().fromJson(s, SettlementDetail_Bean.class);
                // A reply that parses to null or has no data closes the dialog and opens nothing.
                if (bean != null && bean.getData() != null) {
                    SettlementDetail_Bean.DataBean data = bean.getData();
                    // The pay screen opens only when the charge channel is missing or is_online is
                    // nonzero and status is 1 or 7; is_online 0 always opens the detail screen.
                    // Example: is_online 1 with status 7 opens SettlementPay_Activity, with status
                    // 3 SettlementDetail_Activity.
                    if (bean.getData().getDuring() == null || bean.getData().getDuring().getCharge_channel() == null
                            || bean.getData().getDuring().getCharge_channel().getIs_online() != 0) {
                        if (data.getStatus() == 1 || data.getStatus() == 7) {
                            startActivity(new Intent(context,
                                    SettlementPay_Activity.class).putExtra("order_id", order_id));
                        } else {
                            startActivity(new Intent(context,
                                    SettlementDetail_Activity.class).putExtra("order_id", order_id));
                        }
                    } else {
                        startActivity(new Intent(context,
                                SettlementDetail_Activity.class).putExtra("order_id", order_id));
                    }
                }
            }

            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast(msg);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void dataSucceedFlag0(String message) {
                ToastUtil.showBottomToast(message);
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Reads accountList directly, so every change to it must be followed by notifyDataSetChanged;
     * row views are recycled with a ViewHolder stored as the view tag.
     */
    class AccountAdapter extends BaseAdapter {

        class ViewHolder {
            TextView nameText;
            TextView amountText;
            TextView timeText;
            TextView orderText;
            View     itemLayout;
        }

        @Override
        public int getCount() {
            if (accountList != null) {
                return accountList.size();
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
            View v;

            if (convertView == null) {
                holder = new ViewHolder();
                v = getLayoutInflater().inflate(R.layout.account_item_layout, null);
                holder.nameText = (TextView) v.findViewById(R.id.name_tv);
                holder.timeText = (TextView) v.findViewById(R.id.time_tv);
                holder.amountText = (TextView) v.findViewById(R.id.amount_tv);
                holder.itemLayout = v.findViewById(R.id.item_ll);
                holder.orderText = (TextView) v.findViewById(R.id.tv_order);
                v.setTag(holder);
            } else {
                // A recycled row already carries its holder, so the findViewById lookups run only
                // when a row view is first inflated.
                holder = (ViewHolder) convertView.getTag();
                v = convertView;
            }

            // 渲染列表数据
            final AccountIncomeInfo info = accountList.get(position);
            holder.nameText.setText(info.getTitle());
            holder.timeText.setText(info.getCreated_at());

            // A non-empty refund number is shown masked as *** plus its last four characters; for
            // example one ending in 7788 shows ***7788.
            if (info.getRefund_no() != null && !info.getRefund_no().equals("")) {
                holder.orderText.setVisibility(View.VISIBLE);
                holder.orderText.setText("***" + info.getRefund_no().substring(info.getRefund_no().length() - 4, info.getRefund_no().length()));
            } else {
                holder.orderText.setVisibility(View.GONE);
            }
            // The sign comes from the current tab, not the record: expense rows get a minus and
            // income rows a plus in front of the amount text as received.
            if (accountType == 0) {
                holder.amountText.setText("-" + info.getAmount());
            } else {
                holder.amountText.setText("+" + info.getAmount());
            }

            // A new listener is set on every bind so it captures the record of the current
            // position, not the one a recycled view last showed.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // other_type is mapped to a code first and an unknown kind leaves -1, so the
                    // tap does nothing. withdraw opens RechargeReDetailActivity with 2, recharge
                    // and rechargecard with 1, and order and refund go to openOrderDetail.
                    int type = -1;
                    String other_type = info.getOther_type();
                    switch (other_type) {
                        case "withdraw":
                            type = 0;
                            break;
                        case "recharge":
                            type = 1;
                            break;
                        case "rechargecard":
                            type = 2;
                            break;
                        case "order":
                            type = 3;
                            break;
                        case "refund":
                            type = 4;
                            break;
                    }

                    switch (type) {
                        case 0:
                            RechargeReDetailActivity.launch(activity, info.getOther_id(), 2);
                            break;
                        case 1:
                            RechargeReDetailActivity.launch(activity, info.getOther_id(), 1);
                            break;
                        case 2:
                            RechargeReDetailActivity.launch(activity, info.getOther_id(), 1);
                            break;
                        case 3:
                        case 4:
                            openOrderDetail(info);
                            break;
                    }


                }
            });


            return v;
        }
    }

    /**
     * Fills the balance labels from the cached summary before any network reply, installs the
     * adapter and enables both pull directions.
     */
    private void initList() {
        putData();
        adapter = new AccountAdapter();
        listviewPTR.setAdapter(adapter);
        //集成下拉刷新、上拉加载
        listviewPTR.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Copies the summary into the four balance labels: the total as received, the other three
     * after a fixed prefix character; card_money_tv shows the frozen_withdraw value.
     */
    private void putData() {
        all_money_tv.setText(allUserInfo.getTotal_amount());

        withdraw_tv.setText("\uffe5" + allUserInfo.getWithdraw_amount());

        frozen_tv.setText("\uffe5" + allUserInfo.getFrozen_amount());

        card_money_tv.setText("\uffe5" + allUserInfo.getFrozen_withdraw());

    }


    /**
     * Order matters: both cached objects are read before binding, views must be bound before
     * initList touches the labels and list, and loadAccountList needs userInfo for its parameters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        userInfo = MyApplication.getInstance().readLoginUser();
        ButterKnife.bind(activity);
        initList();
        loadAccountList();
        bindview();
    }

    /**
     * Runs after onCreate and on every return to this screen, so the summary and balance labels
     * are refetched each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadAllUserInfo();
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @OnClick(R.id.do_recharge_tv)
    public void dorecharge() {
        RechargeActivity.launch(activity);
    }

    @OnClick(R.id.withdraw_iv)
    public void doWithdraw() {
        // Reads the global copy that loadAllUserInfo refreshes; before it has loaded the tap does
        // nothing. is_bind_wechat 0 sends the user to settings instead of withdrawing.
        if (MyApplication.getInstance().readAllUserInfo() == null) {
            return;
        }
        if (MyApplication.getInstance().readAllUserInfo().getIs_bind_wechat() == 0) {
            Toast.makeText(activity, "请先绑定微信帐户", Toast.LENGTH_LONG).show();
            SettingActivity.laungh(activity);
            return;
        }

        WithdrawActivity.laungh(activity);
    }

    /**
     * A tap on the tab already active is ignored; otherwise both tabs are recolored, page resets
     * to 1 and the list reloads, and the page 1 reply replaces the old rows.
     */
    @OnClick(R.id.income_tv)
    public void income() {
        if (accountType == 1) {
            return;
        }
        income_tv.setTextColor(getResources().getColor(R.color.red_new));
        expend_tv.setTextColor(getResources().getColor(R.color.word_gray_deep));
        accountType = 1;
        page = 1;
        loadAccountList();
    }

    /**
     * Same steps as income for the expense tab, accountType 0.
     */
    @OnClick(R.id.expend_tv)
    public void expend() {
        if (accountType == 0) {
            return;
        }
        expend_tv.setTextColor(getResources().getColor(R.color.red_new));
        income_tv.setTextColor(getResources().getColor(R.color.word_gray_deep));
        accountType = 0;
        page = 1;
        loadAccountList();
    }
}
