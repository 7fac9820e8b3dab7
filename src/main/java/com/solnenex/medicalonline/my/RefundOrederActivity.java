/*
 * Lets the user request a refund for one order, up to an amount the caller supplies. The launcher
 * passes the order id and the ceiling amount as intent extras, and onCreate reads them together
 * with the logged-in user. Pressing submit checks the input locally and then posts it to the
 * refund endpoint while a loading dialog is shown. A response with errCode 0 closes the screen;
 * any other errCode shows the server's message and leaves the form open.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class RefundOrederActivity extends BaseActivity implements View.OnClickListener {


    private EditText moneyEditText;
    private EditText contentEditText;

    private UserInfo userInfo;
    /**
     * Order id from the launch intent. It is 0 when the extra is missing.
     */
    private int orderId;
    /**
     * Upper limit for the requested amount. It defaults to 0 when the extra is missing, so any
     * positive request is then rejected.
     */
    private double amount;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText("申请退款");
        moneyEditText = (EditText) findViewById(R.id.money_et);
        contentEditText = (EditText) findViewById(R.id.content_et);
    }

    /**
     * Checks run in order: amount present, amount numeric, amount within the limit, reason
     * present. The first failure shows a toast and returns, so no request is sent.
     */
    private void submitRefund() {
        String money = moneyEditText.getText().toString().trim();
        String content = contentEditText.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            Toast.makeText(activity, "请输入申请金额", Toast.LENGTH_SHORT).show();
            return;
        }

        double requested;
        try {
            // Input such as "abc" throws and gets the same prompt as an empty field. Input such as
            // "12.5" parses to 12.5.
            requested = Double.valueOf(money);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "请输入申请金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a strictly larger value is refused. With amount 100, "100" passes and "120" is
        // rejected.
        if(requested>amount){
            Toast.makeText(activity, "申请金额已超出", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请填写申请理由", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();

        String url = ApiUrls.APPLY_REFUND;
        // Member id and token from the stored login identify the caller. userInfo must have been
        // read in onCreate before this runs.
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("order_id", orderId);
        // The trimmed text is sent as typed rather than the parsed double, so "12.50" reaches the
        // server unchanged.
        params.put("apply_amount", money);
        params.put("desc", content);

        // The dialog is shown before the post, and every callback below cancels it.
        Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

            // Failure overload for a response that is not JSON. Like the JSON overload below, it
            // closes the dialog and shows the same generic toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                dialog.cancel();

                UrlUtil.getObjectData(response);

                // UrlUtil extracts the payload, and fastjson reads errCode from it. A non-zero
                // code displays the server's "msg" field.
                com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonData.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonData.getIntValue("errCode") == 0) {

                    Toast.makeText(activity, "退款提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

    /**
     * Starts the screen with the "order_id" and "amount" extras that onCreate reads back under the
     * same keys.
     */
    public static void laungh(Context context, int order_id, double amount) {
        Intent intent = new Intent(context, RefundOrederActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("amount",amount);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.submit_btn:
                submitRefund();
                break;
        }
    }

    /**
     * The user and the extras are read before the views are wired, so submitRefund always has them
     * when the button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_oreder);
        userInfo = MyApplication.getInstance().readLoginUser();


        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id", 0);
        amount = intent.getDoubleExtra("amount",0);

        initViews();
        bindview();
    }
}
