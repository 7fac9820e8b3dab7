/*
 * Shows a payment-success screen that gets its title, order type and order id as intent extras
 * from laungh. From it the user can open the matching order detail, go back home, or contact
 * customer service. onCreate reads the extras and the logged-in user, closes the entry just below
 * the top of ActivityStack, and sets labels in initViews. It then refreshes the saved user info
 * from the server and attaches the click handlers. The shared orderType field drives the labels in
 * initViews, the home button's action in onClick and the target screen in gotoDetail.
 */
package com.solnenex.medicalonline.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.ComboPaymentOrderDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementDetail_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.my.MyActivityDetailActivity;
import com.solnenex.medicalonline.my.MyGeneDetailActivity;
import com.solnenex.medicalonline.my.MyNannyDetailActivity;
import com.solnenex.medicalonline.my.MyProjectOrderDetailActivity;
import com.solnenex.medicalonline.my.MyServiceOrderDetailActivity;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.my.MyWatsonDetailActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    /**
     * Together with orderId, set once in onCreate from the extras; a missing extra gives 0, which
     * matches no case in gotoDetail.
     */
    private int orderType;
    private int orderId;
    /**
     * The logged-in user read in onCreate; refreshUserInfo needs its id and token, so it must run
     * after that read.
     */
    private UserInfo userInfo;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(PaySuccessActivity.this);
        findViewById(R.id.back_home_btn).setOnClickListener(PaySuccessActivity.this);
        findViewById(R.id.goto_detail_btn).setOnClickListener(PaySuccessActivity.this);
    }
    /**
     * Requests ALL_USER_INFO with member_id and token, and on success saves the parsed AllUserInfo
     * through MyApplication. Both failure handlers only call super, so a failed request leaves the
     * saved info as it was.
     */
    private void refreshUserInfo() {
        RequestParams params=new RequestParams();
        String url= ApiUrls.ALL_USER_INFO;
        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());
        String requestUrl=url+params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String dataString=UrlUtil.getObjectData(response);

                UrlUtil.getObjectData(response);

                dataString=UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject= JSON.parseObject(dataString);
                // An errCode other than 0 in the unwrapped data returns before anything is saved.
                if(jsonObject.getIntValue("errCode")!=0){
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    AllUserInfo allUserInfo = JSON.parseObject(jsonObject.getString("data"), AllUserInfo.class);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);
                }
            }

        });

    }
    /**
     * Opens the detail screen for orderType, mostly passing orderId. Case 5 passes the diagnosis
     * id from AppStateHelper instead, and types with no case open nothing.
     */
    private void gotoDetail() {
        Intent intent;
        switch (orderType){
            case 2:
                MyServiceOrderDetailActivity.launghPay(activity, orderId+"");
                break;
            case 4:
                MyNannyDetailActivity.laungh(PaySuccessActivity.this.activity,orderId);
                break;
            case 3:
                MyActivityDetailActivity.laungh(PaySuccessActivity.this.activity, orderId);
                break;
            case 1:
                MyProjectOrderDetailActivity.laungh(PaySuccessActivity.this.activity, orderId);
                break;
            case 5:
                ExpertAnswerDetailActivity.laungh(PaySuccessActivity.this.activity, AppStateHelper.getDiagId(activity),1);
                break;
            case 7:
                // MySuitOrderDetailActivity serves types 17, 7, 9 and 12, with a third argument of
                // 1, 2, 3 and 4 in that order.
                MySuitOrderDetailActivity.laungh(PaySuccessActivity.this.activity, orderId,2);
                break;
            case 9:
                MySuitOrderDetailActivity.laungh(PaySuccessActivity.this.activity, orderId,3);
                break;
            case 12:
                MySuitOrderDetailActivity.laungh(PaySuccessActivity.this.activity, orderId,4);
                break;
            case 22:
            case 11:
                PaySuccessActivity.this.finish();
                break;
            case 10:
                // The stored live status is split into id, status and flag. For example, "15,3,1"
                // opens VodLiveActivity for 15, and "15,2,0" opens LivingHorizontalActivity. It
                // needs at least three fields and a numeric id, or the split indexing or
                // Integer.valueOf throws. A status other than 1, 2 or 3 opens nothing.
                String liveStatus= AppStateHelper.getLiveStatus(activity);

                String[] statusFields=liveStatus.split(",");
                if(statusFields[1].equals("2")){

                    if(statusFields[2].equals("1")){
                        LivingNowActivity.laungh(activity, Integer.valueOf(statusFields[0]));
                    }else{
                        LivingHorizontalActivity.laungh(activity, Integer.valueOf(statusFields[0]));
                    }
                }else if(statusFields[1].equals("3")){
                    if(statusFields[2].equals("1")){
                        VodLiveActivity.laungh(activity,Integer.valueOf(statusFields[0]));
                    }else{
                        VodHorizontalActivity.laungh(activity,Integer.valueOf(statusFields[0]));
                    }
                }else if(statusFields[1].equals("1")){
                    LiveIntroduceActivity.laungh(activity,Integer.valueOf(statusFields[0]));
                }
                break;
            case 18:
                intent = new Intent(activity, SettlementDetail_Activity.class);
                // The order id goes as a String extra here and in case 23, unlike the int passed
                // to the laungh helpers.
                startActivity(intent.putExtra("order_id", orderId + ""));
                break;
            case 8:
                MyGeneDetailActivity.laungh(PaySuccessActivity.this.activity, orderId);
                break;
            case 14:
                MyWatsonDetailActivity.laungh(activity, orderId);
                break;
            case 17:
                MySuitOrderDetailActivity.laungh(PaySuccessActivity.this.activity,orderId,1);
                break;
            case 19:
                PaySuccessActivity.this.finish();
                break;
            case 23://综合支付订单
                intent = new Intent(activity, ComboPaymentOrderDetail_Activity.class);
                startActivity(intent.putExtra("order_id", orderId+""));
                break;
        }
        // Runs after every case, so the success screen closes whichever branch ran.
        PaySuccessActivity.this.finish();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText(title);
        TextView state_tv = (TextView) findViewById(R.id.state_tv);
        TextView summary_tv = (TextView) findViewById(R.id.summary_tv);
        Button back_home_btn = (Button) findViewById(R.id.back_home_btn);
        Button goto_detail_btn = (Button) findViewById(R.id.goto_detail_btn);
        // Type 22 relabels the detail button and then still goes on to the checks below.
        if(orderType == 22){
            goto_detail_btn.setText("完成");
        }

        state_tv.setText(title);
        // A type 2 order whose id equals the stored send-mind id hides the bottom buttons and
        // swaps in a thank-you summary.
        if (orderType == 2 && AppStateHelper.getFromSendMind(activity) == orderId) {
            findViewById(R.id.bottom_ll).setVisibility(View.GONE);
            summary_tv.setText("专家已收到您的心意,感谢您的支持");
        }
        // Types 1 and 19 return early and keep their own labels; every other type reaches the home
        // label at the end.
        if (orderType == 1) {
            back_home_btn.setText("联系客服");
            return;
        }
        if (orderType == 19) {
            goto_detail_btn.setText("完成");
            return;

        }
        back_home_btn.setText("返回首页");
    }

    /**
     * The extra keys must match what onCreate reads; order_id is put as an int, so getIntExtra
     * finds it.
     */
    public static void laungh(Context context, String title, int order_type, int order_id) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("order_type", order_type);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.goto_detail_btn:
                gotoDetail();
                break;
            case R.id.back_home_btn:
                // For type 1 the home button opens a customer service chat for the suit hospital
                // id; otherwise it finishes through ActivityStack and broadcasts the
                // solnenex_toMain action.
                if (this.orderType == 1) {
                    CustomerServiceUtils.getInstance(activity).startChatActivity(AppStateHelper.getSuitHospitalid(activity)+"" ,orderType + "", "1");
                } else {
                    ActivityStack.finishActivity();
                    PaySuccessActivity.this.sendBroadcast(new Intent("solnenex_toMain"));
                }
                break;
            case R.id.backIV:
                PaySuccessActivity.this. finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls in initViews and bindview.
        setContentView(R.layout.activity_pay_success);
        userInfo=MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderType = intent.getIntExtra("order_type", 0);
        orderId = intent.getIntExtra("order_id", 0);
        // Finishes the entry at size - 2, the one just below the last added entry; with fewer than
        // two entries get throws.
        ActivityStack.finishSingleActivity(ActivityStack.activities.get(ActivityStack.activities.size() - 2));

        initViews();
        // Runs asynchronously, so the screen is usable before the refreshed user info is saved.
        refreshUserInfo();
        bindview();
    }
}
