/*
 * Signs a user in with a phone number and an SMS code. getCode checks the number, disables its
 * button and requests a code; once the server confirms, it starts a 60-second countdown that
 * re-enables the button. register checks the input, posts the phone, the code and any saved share
 * id, then stores the returned UserInfo. It then calls fetchUserInfo to load and save the full
 * profile. If the login nickname is empty, a dialog asks for one and calls setNickname; otherwise
 * a "refresh_main_data" broadcast is sent and the screen finishes.
 */
package com.solnenex.medicalonlineapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.recriver.SMSBroadcastReceiver;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.view.viewmy.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * fuction:登录注册
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEditText;
    private EditText codeEditText;
    private Button getCodeButton;
    private Button registerButton;
    /**
     * Loading dialog opened by register and left open through fetchUserInfo. Each failure or
     * rejection in either request cancels it, as does fetchUserInfo's success handler.
     */
    private Dialog progressDialog;

    /**
     * Runs for 60000 ms in 1000 ms ticks and is started only after the send-code request succeeds.
     * Each tick shows whole seconds left by integer division; for example, 45500 ms left displays
     * 45.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText("已发送 " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that getCode disabled, allowing a new code request once the
            // minute has passed.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
        }
    };

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("登录注册");

        phoneEditText = (EditText) findViewById(R.id.reg_phone);
        codeEditText = (EditText) findViewById(R.id.reg_code);
        getCodeButton = (Button) findViewById(R.id.get_code_btn);

        registerButton = (Button) findViewById(R.id.btn_register);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        findViewById(R.id.goto_main_btn).setOnClickListener(this);
    }

    /**
     * laungh2 adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
     * context that is not an Activity; laungh suits callers that are activities.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void laungh2(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run before bindview, which sets listeners on the getCodeButton and registerButton
        // fields assigned in initViews.
        initViews();

        bindview();
        // The code the SMS receiver extracts from the login SMS fills the code field.
        new SMSBroadcastReceiver().setOnReceivedMessageListener(new SMSBroadcastReceiver.OnReceivedListener() {
            @Override
            public void onReceived(String message) {
                codeEditText.setText(message);
            }
        });
    }

    /**
     * 检查手机号是否合理
     *
     * @param phoneNumber 手机号地址
     * @return true，可用；false，不合法。
     */
    private boolean checkPhone(String phoneNumber) {
        // A blank number shows one message and a non-blank number rejected by
        // ValidateUtil.validatePhone shows another. Both return false, so register stops before
        // any request is sent.
        if (!StringUtils.isNotBlank(phoneNumber)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (StringUtils.isNotBlank(phoneNumber) && !ValidateUtil.validatePhone(phoneNumber)) {
                Toast.makeText(activity, "电话号码不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 注册
     */
    private void register() {
        String phone = phoneEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        if (!checkPhone(phone)) return;
        // The code is compared after trimming, so a code of only spaces is also rejected here.
        if ("".equals(code)) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.LOGIN_URL;
        params.put("mobile", phone);
        params.put("code", code);
        // The saved "shareId" is sent as spread_code only when it is present and not empty.
        if (SpUtils.getString(this, "shareId") != null && !SpUtils.getString(this, "shareId").equals("")) {
            params.put("spread_code", SpUtils.getString(this, "shareId"));
        }
        String requestUrl = url + params;
        // Shown before the post and kept open on success, because fetchUserInfo cancels it when
        // the profile request ends.
        progressDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                // errCode is read from the object that UrlUtil.getObjectData extracts. Any
                // non-zero value is a server rejection: the dialog closes and the server's msg is
                // shown.
                if (result.getIntValue("errCode") != 0) {
                    progressDialog.cancel();
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    // Clearing shareId makes the check above skip spread_code on later logins, so
                    // the share id is sent only with the first successful login.
                    SpUtils.setString(activity, "shareId", "");
                    UserInfo userInfo = JSON.parseObject(result.getString("data"), UserInfo.class);
                    // The login result is saved before the profile request, so it is kept even if
                    // fetchUserInfo later fails.
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    fetchUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * Requests the full profile with the member_id and token from the login result. Every outcome
     * of this request cancels the shared progressDialog opened in register.
     */
    private void fetchUserInfo(final UserInfo userInfo) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.USER_INFO_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取用户数据失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(activity, "获取用户数据失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Cancelled before the errCode check, so both the rejection and the success paths
                // close the dialog.
                progressDialog.cancel();
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    AllUserInfo allUserInfo = JSON.parseObject(result.getString("data"), AllUserInfo.class);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);
                    // The nickname test uses the login UserInfo passed in, not the AllUserInfo
                    // just saved.
                    if (TextUtils.isEmpty(userInfo.getNickname())) {
                        showNicknameDialog(userInfo);
                    } else {
                        // Broadcasts the "refresh_main_data" action so any receivers listening for
                        // it can reload, then closes the login screen.
                        sendBroadcast(new Intent("refresh_main_data"));
                        finish();
                    }
                }
            }
        });
    }

    //昵称对话框
    private void showNicknameDialog(final UserInfo userInfo) {
        // Not cancelable, so the user must choose Skip or Confirm. Skip finishes without a
        // nickname, and the login saved earlier stays in place.
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder()
                .setTitle("给自己起个响亮的名字吧")
                .setEditText("请输入昵称");
        dialog.setCancelable(false);
        dialog.setNegativeButton("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setPositiveButtonSetNickName("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only shows a toast and sends no request.
                if (TextUtils.isEmpty(dialog.getResult())) {
                    Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else {
                    //设置昵称
                    setNickname(dialog.getResult(), userInfo);
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置昵称
     *
     * @param nickName 昵称
     */
    private void setNickname(String nickName, UserInfo user) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.SET_NICKNAME_URL;
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("nickname", nickName);
        String requestUrl = url + params;
        // A local dialog that hides the field of the same name, so this request does not reuse the
        // dialog that fetchUserInfo already cancelled.
        final Dialog progressDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressDialog.cancel();
                Toast.makeText(activity, "昵称设置失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                progressDialog.cancel();
                Toast.makeText(activity, "昵称设置失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.cancel();
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                // On rejection only the server's msg is shown and the activity stays open; only
                // errCode 0 finishes it.
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "昵称设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        String phoneNumber = phoneEditText.getText().toString().trim();
        // Applies the same blank and format checks as checkPhone, with its own messages, before
        // anything is sent.
        if (!StringUtils.isNotBlank(phoneNumber)) {
            Toast.makeText(activity, "请先输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (StringUtils.isNotBlank(phoneNumber) && !ValidateUtil.validatePhone(phoneNumber)) {
                Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Disabled before the request so repeated taps cannot send several codes. Each failure or
        // rejection re-enables it; a success leaves it disabled until the countdown's onFinish.
        getCodeButton.setEnabled(false);
        RequestParams params = new RequestParams();
        String url = ApiUrls.SEND_CODE_URL;
        params.put("mobile", phoneNumber);
        String requestUrl = url + params;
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
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                if (result.getIntValue("errCode") != 0) {
                    getCodeButton.setEnabled(true);
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (result.getIntValue("errCode") == 0) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send never locks the button for a minute.
                    countDownTimer.start();
                    Toast.makeText(activity, "短信发送成功!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV://返回
                finish();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.get_code_btn:
                getCode();
                break;
            case R.id.goto_main_btn:
                ActivityStack.finishActivity();
                // Sends the "solnenex_toMain" broadcast after ActivityStack.finishActivity().
                sendBroadcast(new Intent("solnenex_toMain"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
