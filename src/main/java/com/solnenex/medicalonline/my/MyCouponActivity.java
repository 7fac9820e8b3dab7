/*
 * Shows the logged-in user's coupons in a paged pull-to-refresh list and lets the user redeem a
 * promo code. ButterKnife binds the views in onCreate. After that, initView sets up the adapter
 * and empty view, the first page loads with the loading style, and bindview wires pull and retry.
 * A shared page counter drives loadCoupons, which clears coupons on page 1 and appends later
 * pages. Redeeming a code goes through MedicalApiRequests.exchange and reloads from page 1 on
 * success, so the new coupon appears.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity{

    /**
     * Read in onCreate. Supplies the member id and token for both the list and exchange requests.
     */
    private UserInfo user;
    /**
     * This and the other annotated views are filled by ButterKnife.bind in onCreate, and are null
     * before that.
     */
    @BindView(R.id.listviewPTR)
    PullToRefreshListView listviewPTR;
    @BindView(R.id.et_exchange)
    EditText etExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    private CouponAdapter adapter;

    private int page = 1;   //当前显示页的page

    private EmptyViewManager emptyViewManager;

    /**
     * Rows for CouponAdapter. A page 1 load replaces them and later pages append to them.
     */
    List<CouponInfo> coupons = new ArrayList<>();

    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    private void bindview() {
        listviewPTR.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                page = 1;
                loadCoupons(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listviewPTR.setRefreshing();
                page += 1;
                loadCoupons(false);
            }
        });
        // Retry reloads whatever page is current, without resetting it, and shows the loading
        // style.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadCoupons(true);
            }
        });
    }

    /**
     * On success the list is requested again from page 1. dataError shows nothing.
     * dataSucceedFlag0 shows the server's message.
     */
    private void exchangeCoupon(Context context, String member_id, String token, String promo_code) {
        // The promo code arrives trimmed and non-empty from onViewClicked.
        MedicalApiRequests.exchange(context, member_id, token, promo_code, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                ToastUtil.showBottomToast("兑换成功");
                page = 1;
                loadCoupons(false);
            }

            @Override
            public void dataError(String errorMsg) {

            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                ToastUtil.showBottomToast(errorMsg);
            }
        });
    }

    /**
     * Loads the current page of coupons. The loading style appears only when needShowLoading is
     * true, which onCreate and retry pass.
     */
    private void loadCoupons(final boolean needShowLoading) {
        if (needShowLoading)
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.couponListUrl;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", page);//当前的页码

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listviewPTR.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listviewPTR.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Normal style is set before the errCode check, so an error reply keeps the list
                // in place and only toasts.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listviewPTR.onRefreshComplete();
                String objString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject obj = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg and returns without touching coupons.
                if (obj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (obj.getIntValue("errCode") == 0) {
                    //拉数据追加需要清空
                    if (page == 1) {
                        coupons.clear();
                    }
                    // The data field is parsed again as an object holding last_page and a nested
                    // data array of coupons.
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(obj.getString("data"));
                    int totalPage = dataObject.getIntValue("last_page");
                    // Past the last page a toast says there is no more data, but the nested array
                    // is still parsed and added. With last_page 3, a pull up to page 4 shows the
                    // toast and appends whatever the array holds.
                    if (page > totalPage) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }
                    List<CouponInfo> couponInfoList = JSON.parseArray(dataObject.getString("data"), CouponInfo.class);
                    // A null result from parseArray is skipped rather than added.
                    if (couponInfoList != null) {
                        coupons.addAll(couponInfoList);
                    }
                    // The NODATA style is set only when the list is still empty after appending,
                    // e.g. a page 1 reply with no coupons.
                    if (coupons.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The back icon, bound by ButterKnife, closes the screen.
     */
    @OnClick(R.id.backIV)
    public void finishBack(){
        finish();
    }

    /**
     * Uses the ButterKnife-bound views, so it runs only after ButterKnife.bind.
     */
    private void initView() {
        action_bar_text.setText("优惠券");
        adapter = new CouponAdapter();
        listviewPTR.setAdapter(adapter);
        // BOTH enables pull down for refresh and pull up for the next page.
        listviewPTR.setMode(PullToRefreshBase.Mode.BOTH);
        emptyViewManager = new EmptyViewManager(activity, listviewPTR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(activity);
        this.user = MyApplication.getInstance().readLoginUser();
        initView();
        // The first load uses the loading style, and bindview then wires pull and retry.
        loadCoupons(true);
        bindview();
    }

    class CouponAdapter extends BaseAdapter {

        /**
         * Counts straight from coupons, so adapter.notifyDataSetChanged must follow any change to
         * that list.
         */
        @Override
        public int getCount() {
            if (coupons != null)
                return coupons.size();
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
            CouponViewHolder holder = null;
            // A recycled row brings its holder in its tag, so views are looked up only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new CouponViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.coupon_item_layout, null);
                holder.moneySignTv = (TextView) convertView.findViewById(R.id.money_sign_tv);
                holder.amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.conditionTv = (TextView) convertView.findViewById(R.id.condition_tv);
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }
            CouponInfo ci = coupons.get(position);
            // Type 1 is an amount shown with the money sign. Any other type is a discount, e.g.
            // amount 8 shows 8折 with no sign.
            if (ci.getType() == 1){
                //优惠卷
                holder.moneySignTv.setVisibility(View.VISIBLE);
                holder.amountTv.setText(ci.getAmount());
            }else {
                //折扣
                holder.moneySignTv.setVisibility(View.GONE);
                holder.amountTv.setText(ci.getAmount()+"折");
            }
            holder.nameTv.setText(ci.getName());
            holder.timeTv.setText(ci.getStarted_at() + "--" + ci.getEnded_at());
            String promoSign="";
            // Condition 0 reads 立减. Any other value reads as a threshold, e.g. 100 gives 满100元.
            if (ci.getCondition().equals("0")) {
                promoSign="立减";
            } else {
                promoSign="满"+ci.getCondition()+"元";
            }
                // The condition line joins member grade, promo text, hospital and order type with
                // 、.
                holder.conditionTv.setText(ci.getMember_grade()
                + "、" + promoSign + "、" + ci.getHospital() + "、" + ci.getOrder_type());
            return convertView;
        }

        //viewholder复用item子view的对象
        class CouponViewHolder {
            TextView  moneySignTv,amountTv,nameTv,timeTv,conditionTv;
        }
    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        // Empty or whitespace-only input shows a prompt and sends nothing.
        if (etExchange.getText().toString().trim().equals("")){
            ToastUtil.showBottomToast("请输入您的优惠码");
            return;
        }
        // The user id is made a string by concatenation for the exchange call.
        exchangeCoupon(this, user.getId() + "", user.getToken(), etExchange.getText().toString().trim());
    }
}
