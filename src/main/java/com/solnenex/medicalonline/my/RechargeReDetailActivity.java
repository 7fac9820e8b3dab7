/*
 * Shows the details of one recharge or withdrawal record. launch puts the record id and a type
 * flag into the Intent. onCreate reads them back, binds the views and lets initView set the title
 * and the account row from the type; loadDetail then fetches the record for the logged-in user,
 * and putData fills the views. The type flag, read once, decides the endpoint, the id parameter
 * name, the amount sign and which number and extra fields appear: 1 means recharge and any other
 * value means withdrawal, so every step must agree on it.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RechargeRecordInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 充值提现详情页
 */
public class RechargeReDetailActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    /**
     * Logged-in user read in onCreate; its id and token go with the detail request.
     */
    private UserInfo user;
    /**
     * Created in initView around the ll container; loadDetail uses it straight away, so initView
     * must run first.
     */
    private EmptyViewManager emptyViewManager;

    @BindView(R.id.ll)
    View ll;

    @BindView(R.id.account_ll)
    View account_ll;

    @BindView(R.id.note_ll)
    View note_ll;
    @BindView(R.id.note_tv)
    TextView note_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.amount_tv)
    TextView amount_tv;
    @BindView(R.id.status_name_tv)
    TextView status_name_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.rechange_no_tv)
    TextView rechange_no_tv;
    @BindView(R.id.userIconImg)
    CircleImageView userIconImg;
    /**
     * Id of the record to show, sent as recharge_id or withdraw_id depending on type.
     */
    private int rechargeId;
    /*
    * 1/充值，其他/提现
    * */
    private int type;

    /**
     * onCreate reads both extras back under these exact keys, so the key strings must match the
     * getIntExtra calls there.
     */
    public static void launch(Context context, int rechargeId, int type) {
        Intent intent = new Intent(context, RechargeReDetailActivity.class);
        intent.putExtra("recharge_id", rechargeId);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_re_detail);
        user = MyApplication.getInstance().readLoginUser();
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and it must come before initView, which writes to the bound views.
        ButterKnife.bind(activity);
        rechargeId = getIntent().getIntExtra("recharge_id", 0);
        // A missing type extra defaults to 0, which every branch here treats as a withdrawal.
        type = getIntent().getIntExtra("type", 0);
        initView();

        loadDetail();
    }

    private void loadDetail() {
        // Shows the loading state in the ll area until a response callback switches it to normal
        // or retry.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams requestParams = new RequestParams();
        String apiUrl = "";
        // Recharges and withdrawals use different endpoints and name the id differently: type 1
        // with id 7 sends recharge_id=7, while type 2 with id 7 sends withdraw_id=7.
        if (type == 1) {
            apiUrl = ApiUrls.rechargeDetailUrl;
            requestParams.put("recharge_id", rechargeId);
        } else {
            apiUrl = ApiUrls.withdrawDetailUrl;
            requestParams.put("withdraw_id", rechargeId);
        }
        requestParams.put("member_id", user.getId());
        requestParams.put("token", user.getToken());

        String url = apiUrl + requestParams;
        ManGoHttpClient.get(apiUrl, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal state is restored before errCode is checked, so a server-side error
                // still shows the content area, with only the msg toast to signal it.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                String json = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));

                // fastjson's getIntValue gives 0 when errCode is absent, so a response without it
                // is handled as a success.
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    // The parsed record is kept in a field because putData reads it from there
                    // rather than taking a parameter.
                    record = JSON.parseObject(object.getString("data"), RechargeRecordInfo.class);
                    putData();

                }
            }
        });
    }

    private RechargeRecordInfo record;

    private void putData() {

        // The sign shows the direction: an amount of 50 appears as +50 for a recharge and -50 for
        // a withdrawal.
        if (type == 1) {
            amount_tv.setText("+" + record.getAmount());
            rechange_no_tv.setText(record.getRecharge_no());
        } else {
            amount_tv.setText("-" + record.getAmount());
            rechange_no_tv.setText(record.getWithdraw_no());
            // The note row is made visible only for a withdrawal whose status is 3; otherwise its
            // visibility stays as the layout sets it.
            if(record.getStatus() == 3){
                note_ll.setVisibility(View.VISIBLE);
                note_tv.setText(record.getNote());
            }
            // The account row shows the nickname and avatar taken from the record's oauth object,
            // with default_pic passed for all three image resource arguments.
            account_tv.setText(record.getOauth().getNickname());
            ImageUtil.initImage(activity, record.getOauth().getImage(), userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

        }

        name_tv.setText(record.getPayment_type_name());
        status_name_tv.setText(record.getStatus_name());

        time_tv.setText(record.getCreated_at());


    }

    private void initView() {
        // The account row is shown only for withdrawals, which matches putData filling it only in
        // the withdrawal branch.
        if (type == 1) {
            action_bar_text.setText("充值详情");
            account_ll.setVisibility(View.GONE);
        } else {
            action_bar_text.setText("提现详情");
            account_ll.setVisibility(View.VISIBLE);
        }
        emptyViewManager = new EmptyViewManager(activity, ll);
    }
}
