/*
 * Lets the logged-in user top up a balance in one of two ways: pay an entered amount through
 * Alipay or WeChat, or redeem a card number and password. onCreate binds the views and reads the
 * user whose id and token go into every request. The tab and payment-method handlers only switch
 * the visible panel or the paymentType sent with the amount request. Both requests are GETs shown
 * under a loading dialog, and a nonzero errCode just shows the reply's msg. A successful amount
 * order goes either to Alipay on a new thread, with the result returned through payHandler, or to
 * the WeChat SDK.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PayInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

import com.tencent.mm.sdk.modelpay.PayReq;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recharge_normal_tv)
    TextView recharge_normal_tv;
    @BindView(R.id.recharge_card_tv)
    TextView recharge_card_tv;

    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;

    @BindView(R.id.money_recharge_et)
    EditText money_recharge_et;

    @BindView(R.id.wx_img)
    ImageView wx_img;
    //支付宝支付
    @BindView(R.id.alipay_img)
    ImageView alipay_img;

    @BindView(R.id.card_ll)
    View card_ll;
    @BindView(R.id.normal_ll)
    View normal_ll;

    @BindView(R.id.card_et)
    EditText card_et;
    @BindView(R.id.password_et)
    EditText password_et;

    //默认微信支付
    private int paymentType = 2;

    /**
     * Read once in onCreate. Its id and token are sent with both recharge requests, so a logged-in
     * user is a precondition for submitting.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(activity);
        userInfo = MyApplication.getInstance().readLoginUser();
        initView();
    }



    private void initView() {
        action_bar_text.setText("充值");
        action_right_IV.setImageResource(R.drawable.recharge_book);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @OnClick(R.id.action_right_IV)
    public void gotoRecord() {
        RechargeRecordActivity.launch(activity, 1);
    }

    @OnClick(R.id.recharge_normal_tv)
    public void rechargeNormal() {
        // The two tab handlers mirror each other. The chosen tab's text turns red and the other
        // turns grey, and only the chosen panel stays visible, since GONE removes the other from
        // layout.
        recharge_normal_tv.setTextColor(getResources().getColor(R.color.red_new));
        recharge_card_tv.setTextColor(getResources().getColor(R.color.word_gray_deep));
        normal_ll.setVisibility(View.VISIBLE);
        card_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.recharge_card_tv)
    public void rechargeCard() {
        recharge_card_tv.setTextColor(getResources().getColor(R.color.red_new));
        recharge_normal_tv.setTextColor(getResources().getColor(R.color.word_gray_deep));
        card_ll.setVisibility(View.VISIBLE);
        normal_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.wx_ll)
    public void dowx() {
        wx_img.setImageResource(R.drawable.recharge_c_yes);
        alipay_img.setImageResource(R.drawable.recharge_c_no);
        // paymentType 2 selects the WeChat branch in submitMoneyRecharge, and doalipay sets 1 for
        // Alipay. Only the check images and this value change; no request is made until the
        // recharge button is pressed.
        paymentType = 2;
    }

    @OnClick(R.id.alipay_ll)
    public void doalipay() {
        wx_img.setImageResource(R.drawable.recharge_c_no);
        alipay_img.setImageResource(R.drawable.recharge_c_yes);
        paymentType = 1;
    }


    @OnClick(R.id.do_recharge_btn)
    public void recharge() {
        submitMoneyRecharge();
    }

    @OnClick(R.id.do_card_btn)
    public void docard() {
        rechargeByCard();
    }



    /**
     * 金额充值
     */
    private void submitMoneyRecharge() {

        // Only an empty string is rejected, and trim makes all-space input count as empty. Any
        // other text is sent unchanged as amount.
        String money = money_recharge_et.getText().toString().trim();
        if (money.equals("")) {
            Toast.makeText(activity, "请输入要充值的金额!", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = ApiUrls.recharge;

        RequestParams params = new RequestParams();
        params.put("member_id", userInfo.getId());
        params.put("token",  userInfo.getToken());
        params.put("payment_type", paymentType);
        params.put("amount", money);
        String requestUrl = url + params;

        // Each of the three callbacks below cancels this dialog, so it is removed on success and
        // on either kind of failure.
        final Dialog load_dialog = LoadingDialog.showDialog(activity);

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            // Runs when the failure body is plain text rather than JSON. The toast is generic and
            // the body is not shown.
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                load_dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            // Runs when the failure body parses as JSON, and is handled the same way as the text
            // case.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                load_dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

                super.onSuccess(statusCode, headers, jsonObject);
                load_dialog.cancel();
                UrlUtil.getObjectData(jsonObject);
                UrlUtil.getObjectData(jsonObject);
                // The reply is turned into a string by UrlUtil.getObjectData and parsed again with
                // fastjson. getIntValue yields 0 when errCode is absent, and 0 is the only value
                // treated as success.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(jsonObject));

                String msg = json.getString("msg");
                int statusCode1 = json.getIntValue("errCode");

                // Any nonzero errCode ends here with the reply's msg as the toast. For example,
                // errCode 1 shows whatever msg holds, and no payment starts.
                if (statusCode1 != 0) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                if (statusCode1 == 0) {
                    //判断支付方式，是支付宝还是微信支付
                    if (paymentType == 1) {
                        // For Alipay only the callback field of the data object is used, and it is
                        // passed to PayTask.payV2 as the order string.
                        PayInfo payInfo = JSON.parseObject(json.getString("data"), PayInfo.class);
                        startAlipayPay(payInfo.getCallback());
                    } else {
                        //得到支付信息
                        PayInfo payInfo = JSON.parseObject(json.getString("data"), PayInfo.class);
                        // Order type and order id are both stored as 0 in app state before
                        // startWechatPay sends the request and closes this screen.
                        AppStateHelper.putOrderType(activity, 0);
                        AppStateHelper.putOrderId(activity, 0);
                        startWechatPay(payInfo);
                    }
                }

            }
        });

    }


    /**
     * 使用充值虚拟充值卡来充值
     */
    private void rechargeByCard() {
        // Both fields are trimmed. The card is checked before the password, so when both are empty
        // only the card prompt shows.
        String card = card_et.getText().toString().trim();
        String password = password_et.getText().toString().trim();

        if (card.equals("")) {
            Toast.makeText(activity, "请输入充值卡号!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (password.equals("")) {
            Toast.makeText(activity, "请输入充值密码!", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = ApiUrls.rechargeCard;
        RequestParams params = new RequestParams();
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("card_no", card);
        params.put("card_password", password);
        String requestUrl = url + params;

        // As in the amount request, every callback cancels this dialog first.
        final Dialog load_dialog = LoadingDialog.showDialog(activity);

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                load_dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                load_dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

                super.onSuccess(statusCode, headers, jsonObject);
                load_dialog.cancel();
                UrlUtil.getObjectData(jsonObject);
                UrlUtil.getObjectData(jsonObject);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(UrlUtil.getObjectData(jsonObject));

                String msg = json.getString("msg");
                int statusCode1 = json.getIntValue("errCode");

                if (statusCode1 != 0) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // No payment SDK is involved for a card. errCode 0 alone shows the success toast
                // and closes the screen.
                if (statusCode1 == 0) {
                    //充值成功后的操作
                    Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });


    }





    /**
     * 处理支付结果
     **/
    private Handler payHandler = new Handler() {

        // payHandler is created during field initialization on the main thread, and with no looper
        // given it runs handleMessage there. This lets the Alipay result from the payment thread
        // safely reach the toasts and finish.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the map returned by payV2 in startAlipayPay.
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "充值成功!",
                                Toast.LENGTH_SHORT).show();
                        // Any other resultStatus shows the failure toast and leaves the activity
                        // open for another attempt.
                        finish();
                    } else {
                        Toast.makeText(activity, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // what 2 expects an Alipay auth result map. Success needs both the status check
                // and the result-code check to pass, and the auth code is shown in the toast
                // either way.
                case 2:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult(
                            (Map<String, String>) msg.obj, true);
                    String resultStatu = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatu, "9000")
                            && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        Toast.makeText(activity,
                                "授权成功\n" + String.format("authCode:%s",
                                        authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "授权失败" + String.format("authCode:%s",
                                        authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始支付宝
     */
    private void startAlipayPay(final String payInfo) {
        // payV2 blocks while the Alipay flow runs, so it is called on a new thread and its result
        // map is posted to payHandler rather than handled here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                // what 1 selects the payment branch in payHandler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 开始微信支付
     */
    private void startWechatPay(PayInfo data) {
        // The app id from the server reply is used both to create the API and to register it
        // before sendReq.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, data.getAppid());
        wxapi.registerApp(data.getAppid());
        // Each PayReq field is copied from the PayInfo value of the matching name, except
        // packageValue, which comes from getPackages.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackages();
        req.sign = data.getSign();

        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        wxapi.sendReq(req);

        // The activity closes right after sendReq, so nothing here waits for or shows the WeChat
        // result.
        finish();
    }


    /**
     * Starts the screen from any Context without extras, since onCreate reads the user itself.
     */
    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

}
