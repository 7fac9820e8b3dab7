/*
 * Lets the logged-in user ask to withdraw money from their account balance. onCreate reads the
 * cached account totals and the login user from the application and shows the withdrawable amount.
 * It then fetches the withdrawal rules from the server, and those rules fill the fee and condition
 * text and are kept in withdrawConditionInfo. When the withdraw button is tapped, doWithdraw
 * checks the typed amount against the balance and those rules before sending the request. The back
 * and record buttons close this screen or open the record list.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.bean.WithdrawConditionInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    @BindView(R.id.poundage_tv)
    TextView poundage_tv;
    @BindView(R.id.can_withdraw_tv)
    TextView can_withdraw_tv;
    @BindView(R.id.condition_tv)
    TextView condition_tv;
    @BindView(R.id.amount_et)
    EditText amount_et;

    private AllUserInfo allUserInfo;
    private UserInfo userInfo;
    /**
     * Stays null until loadWithdrawCondition gets a zero errCode; doWithdraw refuses to submit
     * while it is null, so nothing is sent while the rules are loading or after loading them
     * failed.
     */
    private WithdrawConditionInfo withdrawConditionInfo;

    private void initViews() {
        action_bar_text.setText("提现");
        action_right_IV.setImageResource(R.drawable.withdraw_book);
        // Depends on allUserInfo, so initViews may only run after onCreate has read it.
        can_withdraw_tv.setText("￥" +allUserInfo.getWithdraw_amount());
    }

    @OnClick(R.id.do_withdraw_btn)
    public void withdraw() {
        doWithdraw();
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }
    
    @OnClick(R.id.action_right_IV)
    public void gotoRecord() {
        RechargeRecordActivity.launch(activity, 2);
    }

    /**
     * Checks run in a fixed order and stop at the first one that fails, with a toast. Example with
     * balance 100, minimum 10, maximum 50: typing 60 passes the balance check but fails the
     * maximum, typing 5 fails the minimum, and typing 30 is sent.
     */
    private void doWithdraw() {
        String amount = amount_et.getText().toString().trim();
        if (amount.equals("")) {
            Toast.makeText(activity,"请输入要提现的金额!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only tests that the text parses; input such as "12a" throws NumberFormatException and
        // gets the same toast as empty input.
        try {
            Double.valueOf(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(activity,"请输入要提现的金额!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The test is strictly greater, so withdrawing exactly the whole balance is allowed; the
        // minimum check below likewise lets an amount equal to the minimum through.
        if (Double.valueOf(amount) > Double.valueOf(allUserInfo.getWithdraw_amount())) {
            Toast.makeText(activity,"可提现的金额不足!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (withdrawConditionInfo == null) {
            Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.valueOf(amount) >  Double.valueOf(withdrawConditionInfo.getWithdraw_max_limit())) {
            Toast.makeText(activity, "单笔金额不得超过" + withdrawConditionInfo.getWithdraw_max_limit() + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.valueOf(amount) <  Double.valueOf(withdrawConditionInfo.getWithdraw_min_limit())) {
            Toast.makeText(activity, "单笔金额不得小于" + withdrawConditionInfo.getWithdraw_min_limit() + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount goes out as the trimmed text the user typed, not as the parsed number, so
        // "030" is sent as "030".
        RequestParams params = new RequestParams();
        String URL = ApiUrls.withdrawUrl;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("payment_type", 2);
        params.put("amount", amount);

        String requestUrl = URL + params;
        // The request runs asynchronously and these callbacks report back later. Both failure
        // overloads show the same toast. On success, the response is unwrapped by
        // UrlUtil.getObjectData and parsed with fastjson.
        ManGoHttpClient.get(URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                // A nonzero errCode shows the server's msg and keeps the screen open so the user
                // can try again. Only zero closes it.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "提现已申请!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Called once from onCreate and needs userInfo to be set already. Its result gates doWithdraw
     * through withdrawConditionInfo.
     */
    private void loadWithdrawCondition() {
        RequestParams params = new RequestParams();
        String URL = ApiUrls.withdrawConditionUrl;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        String requestUrl = URL + params;
        ManGoHttpClient.get(URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // The nested data string becomes the rules bean that doWithdraw reads for its
                    // min and max checks.
                    withdrawConditionInfo = JSON.parseObject(jsonObject.getString("data"), WithdrawConditionInfo.class);
                    String poundage = "";
                    // Fee type 1 is shown as a percentage and any other value as a fixed amount in
                    // yuan. For example, a fee of 2 reads "2%" with type 1 and "2元" with type 0.
                    if (withdrawConditionInfo.getWithdraw_fee_type() == 1) {
                        poundage = withdrawConditionInfo.getWithdraw_fee() + "%";
                    }else {
                        poundage = withdrawConditionInfo.getWithdraw_fee() + "元";
                    }

                    // Builds two numbered lines: the limits and fee, then the server's notice. The
                    // daily limit shown here is only displayed; doWithdraw never checks it.
                    String conditionString = "1.单笔金额不超过" + withdrawConditionInfo.getWithdraw_max_limit()
                            + "元,并收取"+ poundage + "手续费,当日不得超过" + withdrawConditionInfo.getWithdraw_day_limit()
                            + "元,最低提款金额" + withdrawConditionInfo.getWithdraw_min_limit() + "\n2."
                            +withdrawConditionInfo.getWithdraw_notice();
                    condition_tv.setText(conditionString);
                    poundage_tv.setText(poundage);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(activity);
        // Both reads must happen before initViews and loadWithdrawCondition, which use these
        // objects.
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        loadWithdrawCondition();
    }

    /**
     * Starts this screen with a plain intent that carries no extras; everything the screen needs
     * is read from the application in onCreate.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }
}
