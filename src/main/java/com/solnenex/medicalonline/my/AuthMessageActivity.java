/*
 * Lets the signed-in user approve or reject an authorization request, identified by the "link_id"
 * extra and titled by the "content" extra. onCreate reads the stored login user and the extras,
 * then initViews finds the views and fills the title and masked phone line, and then bindview
 * wires the clicks and the day choice. Tapping the code button disables it and asks the server for
 * an SMS code, and a successful reply starts a countdown that enables it again. Approve posts the
 * code and chosen days, while reject posts only the ids, and either success closes the screen.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 授权消息
 *
 */

public class AuthMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate, and its id and token go with both request kinds, so it must be set
     * before any click can fire.
     */
    private UserInfo loginUser;
    private Button getCodeButton;

    private TextView titleView;
    private RadioGroup radioGroup;
    private EditText authCodeEditText;

    private String title; //标题
    /**
     * Comes from the "link_id" extra, defaulting to 0 when absent, and is sent as auth_id with
     * both the code request and the submit.
     */
    private int authId;

    /**
     * Starts at -1, the same value the third radio button sets, so an approval with nothing
     * selected sends -1 days.
     */
    private int authDays = -1;

    /**
     * Must run after initViews, because getCodeButton and radioGroup are still null until it has
     * found them.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.pass_btn).setOnClickListener(this);
        findViewById(R.id.reject_btn).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the day count sent with an approval: 1, 30 or -1.
                if (checkedId == R.id.radiobutton1) {
                    authDays = 1;
                } else if (checkedId == R.id.radiobutton2) {
                    authDays = 30;
                } else if (checkedId == R.id.radiobutton3) {
                    authDays = -1;
                }
            }
        });


    }

    private void submitAuth(final int type) { //2同意 3拒绝

        String code = authCodeEditText.getText().toString().trim();
        // Only approval needs a code, so a reject goes through with an empty field.
        if (TextUtils.isEmpty(code) && type == 2) {
            Toast.makeText(activity, "请输入您的授权码", Toast.LENGTH_SHORT).show();
            return;
        }

        String url;
        RequestParams params = new RequestParams();

        // Only approval carries code and days; both kinds share the three id fields added below.
        if (type == 2) {
            url = ApiUrls.AUTH_AGREE_URL;
            params.put("code", code);
            params.put("days", authDays);
        } else {
            url = ApiUrls.AUTH_REJECT_URL;
        }

        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("auth_id", authId);

        String requestInfo = url + params;

        // The dialog is shown before the request, and every callback path cancels it, whether the
        // request fails or succeeds.
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                String data = UrlUtil.getObjectData(response);

                // The payload comes out through UrlUtil.getObjectData and is parsed with fastjson,
                // whose getIntValue gives 0 for a missing errCode, so a reply without one counts
                // as success.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                // A nonzero errCode shows the server's msg and leaves the screen open so the user
                // can try again.
                if (jsonObject.getIntValue("errCode") != 0) { //失败
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, type == 2 ? "授权成功" : "已拒绝", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("授权信息");

        authCodeEditText = (EditText) findViewById(R.id.auth_code_et);

        titleView = (TextView) findViewById(R.id.title_tv);
        TextView mobileView = (TextView) findViewById(R.id.mobile_tv);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        getCodeButton = (Button) findViewById(R.id.get_code_btn);

        titleView.setText(title);

        String mobile = loginUser.getMobile();
        // Shows the number from index 7 on, so an 11-digit mobile shows its last four digits.
        mobileView.setText("授权码已发送到您尾号" + mobile.substring(7, mobile.length()) + "的手机上");
    }

    public static void laungh(Context context, String content, int id) {
        Intent intent = new Intent(context, AuthMessageActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("link_id", id);
        // Needed so that a caller holding a non-Activity context can still start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reject_btn:
                submitAuth(3);
                break;
            case R.id.pass_btn:
                submitAuth(2);
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.get_code_btn:
                getCode();
        }
    }

    /**
     * Runs a 60-second resend countdown, ticking once a second. Once it runs, the button is
     * enabled again in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4,500 ms remaining shows "4".
            getCodeButton.setText("已发送 " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // This is the only place that enables the button after a successful send, so it stays
            // disabled for the full 60 seconds.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新发送");
        }
    };

    public void getCode() {
        // Disabled before the request so repeated taps cannot fire several SMS requests; both
        // failure handlers and a nonzero errCode enable it again.
        getCodeButton.setEnabled(false);
        String url = ApiUrls.AUTH_CODE_URL;
        RequestParams params = new RequestParams();
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("auth_id", authId);

        String requestInfo = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                getCodeButton.setEnabled(true);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                getCodeButton.setEnabled(true);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

                if (jsonObject.getIntValue("errCode") != 0) { //失败
                    getCodeButton.setEnabled(true);
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    // The countdown starts only after the server confirms the send; on errors the
                    // button is already enabled again.
                    countDownTimer.start();
                    Toast.makeText(activity, "短信发送成功!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_message);
        CommonUtil.keyboardHide(activity);
        // The user and extras are read before initViews, which uses title and the user's mobile,
        // and initViews runs before bindview, which needs the views it finds.
        loginUser = MyApplication.getInstance().readLoginUser();

        Intent intent = getIntent();
        title = intent.getStringExtra("content");
        authId = intent.getIntExtra("link_id", 0);

        initViews();
        bindview();
    }
}
