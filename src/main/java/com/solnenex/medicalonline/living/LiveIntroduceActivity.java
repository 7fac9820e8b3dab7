/*
 * Shows the details of one live broadcast and routes the viewer to payment when it is paid and not
 * yet ordered. onCreate reads the logged-in user and the "id" extra, then loadLiveInfo fetches the
 * detail. Only the successful callback fills livingInfo and calls putData, which lays out the
 * price button, the pay dialog, the before-start label and the HTML notice. Until that callback
 * runs livingInfo is null, which is why the play-button handler checks it. goToPay hands title,
 * amount and id to LivePayActivity and closes this screen.
 */
package com.solnenex.medicalonline.living;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import org.apache.http.Header;
import org.json.JSONObject;

public class LiveIntroduceActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView avatarImg;
    private TextView nicknameTv;
    private ImageView coverImg;
    private Button playBtn;
    private TextView titleTv;
    private TextView beforeStartTv;
    private WebView noticeWv;
    /**
     * Live id taken from the "id" extra; it is 0 when the extra is absent.
     */
    private int liveId;
    private LivingInfo livingInfo;
    /**
     * Null when nobody is logged in; loadLiveInfo then sends the request without member_id and
     * token.
     */
    private UserInfo userInfo;

    private void bindview() {
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.play_btn).setOnClickListener(this);
    }

    private void loadLiveInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.LIVE_DETAIL;
        if (userInfo != null) {
            params.put("member_id", userInfo.getId());
            params.put("token", userInfo.getToken());
        }

        params.put("id", liveId);
        String requestUrl = url + params;
        // The loading dialog is cancelled in each of the three callbacks, so every outcome of the
        // request closes it.
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
                String newString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg and closes the screen instead of
                // leaving an empty detail page.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    if (jsonObject.getIntValue("errCode") == 0) {
                        // The "data" member is parsed separately into LivingInfo; putData reads
                        // from this field, so it must be assigned first.
                        livingInfo = JSON.parseObject(jsonObject.getString("data"), LivingInfo.class);
                        putData();
                    }
                }
            }
        });

    }



    private void goToPay() {
        // The amount string is parsed to a double for the payment screen. Finishing afterwards
        // removes this page from the back stack, so leaving the payment screen does not return
        // here.
        LivePayActivity.launchLive(activity, livingInfo.getTitle(), Double.valueOf(livingInfo.getAmount()), livingInfo.getId());
        // Stores id, live_status and screen_status as one comma-joined string; for example, id 12,
        // live_status "1" and screen_status "0" give "12,1,0".
        AppStateHelper.putLiveStatus(activity, livingInfo.getId() + "," + livingInfo.getLive_status() + "," + livingInfo.getScreen_status());
        finish();
    }

    private void initViews() {
        nicknameTv = (TextView) findViewById(R.id.nickname_tv);
        avatarImg = (CircleImageView) findViewById(R.id.userIconImg);
        coverImg = (ImageView) findViewById(R.id.live_img);
        playBtn = (Button) findViewById(R.id.play_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        beforeStartTv = (TextView) findViewById(R.id.before_start_tv);
        noticeWv = (WebView) findViewById(R.id.notice_wv);
    }

    /**
     * Opened by putData for a paid, unordered broadcast. Both buttons end this activity: back
     * simply finishes it, and pay goes through goToPay, which also finishes it.
     */
    private void showPayDialog() {
        Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.live_dialog_layout);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Button payButton = (Button) dialogWindow.findViewById(R.id.do_pay_btn);
        Button backButton = (Button) dialogWindow.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });
    }

    public static void laungh(Context context, int liveId) {
        Intent intent = new Intent(context, LiveIntroduceActivity.class);
        intent.putExtra("id", liveId);
        // NEW_TASK lets callers start this screen from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void putData() {
        nicknameTv.setText(livingInfo.getNickname());
        titleTv.setText(livingInfo.getTitle());
        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + livingInfo.getAvatar(), avatarImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + livingInfo.getImg(), coverImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        // An order_live_count of "0" selects the unpurchased branch. There, a nonzero amount shows
        // the price in red and immediately opens the pay dialog, while a zero amount shows the
        // free label in blue; any other count shows the grey purchased label.
        if (livingInfo.getOrder_live_count().equals("0")) {
            if (Double.valueOf((livingInfo.getAmount())) != 0) {
                playBtn.setText("￥" + livingInfo.getAmount());
                playBtn.setTextColor(getResources().getColor(R.color.app_red));
                playBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
            } else {
                playBtn.setText("免费");
                playBtn.setTextColor(getResources().getColor(R.color.blue_title));
                playBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
            }

            if (Double.valueOf((livingInfo.getAmount())) != 0) {
                showPayDialog();
            }
        } else {
            playBtn.setText("已购买");
            playBtn.setTextColor(getResources().getColor(R.color.word_gray));
            playBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));

        }
        // && binds tighter than ||, so the label is hidden when the broadcast is unpurchased and
        // paid, or when live_status is anything but "1". For example, count "0", amount "0" and
        // status "1" show it, while count "0" with amount "9.9" hides it whatever the status.
        if (livingInfo.getOrder_live_count().equals("0") && Double.valueOf(livingInfo.getAmount()) != 0 || !livingInfo.getLive_status().equals("1"))
            beforeStartTv.setVisibility(View.GONE);
        else
            beforeStartTv.setVisibility(View.VISIBLE);

        noticeWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // These are the same web settings and image style as the plain notice screen: the page
        // fits the screen width, pinch zoom works without on-screen buttons, and images are scaled
        // to the view width.
        WebSettings webSettings = noticeWv.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        String data = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + livingInfo.getNotice();
        noticeWv.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.play_btn:
                // The button opens payment only after the detail has loaded, and only for an
                // unpurchased broadcast with a nonzero amount; for free or purchased ones the tap
                // does nothing here.
                if (livingInfo != null && livingInfo.getOrder_live_count().equals("0") && Double.valueOf((livingInfo.getAmount())) != 0) {
                    goToPay();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_introduce);
        userInfo = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        liveId = intent.getIntExtra("id", 0);
        // Views are looked up before the request starts so that putData, called from the response
        // callback, finds them assigned.
        initViews();
        loadLiveInfo();
        bindview();
    }
}
