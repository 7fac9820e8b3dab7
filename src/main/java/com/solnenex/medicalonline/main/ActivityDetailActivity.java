/*
 * Shows one activity's details: it reads the activity id from the launching intent, fetches the
 * detail from the server, fills the header views, the join button and an HTML description, and
 * routes taps to back, online chat, joining or sharing. onCreate must call initViews before
 * loadActivityDetail and bindview, because the empty-view manager and buyButton they use are
 * created there. The logged-in user is read in onCreate and again in every onResume, so after
 * returning from the login screen later taps act as logged in, but the detail is not reloaded
 * then. Chat, joining and sharing all do nothing until activityDetail is set by a successful
 * response.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityDetailInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.http.Header;
import org.json.JSONObject;

import app.share.ui.dialog.ShareDialog;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set by ActivityDetailActivity_ViewBinding, which also makes a tap on it call doShare.
     */
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;

    private EmptyViewManager emptyViewManager;
    /**
     * Read from the "activity_id" intent extra, or 0 when the extra is absent.
     */
    private int activityId;
    /**
     * Null until a successful response parses; click handlers and share check it before use.
     */
    private ActivityDetailInfo activityDetail;
    /**
     * Null when nobody is logged in; the request then omits member_id and token, and the chat,
     * join and share actions open the login screen instead.
     */
    private UserInfo user;
    private ImageView headImage;
    private TextView goodsNameText;
    private TextView priceText;
    private TextView joinedText;
    private WebView contentWebView;
    private Button buyButton;



    /**
     * Must run after initViews, because buyButton is still null before it.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_online_service_btn).setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * Puts the empty view into its loading state and sends a GET with activity_id, adding
     * member_id and token only when a user is logged in. Both failure overloads switch the empty
     * view to retry and show a toast.
     */
    private void loadActivityDetail() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.ACTIVITY_DETAIL_URL;
        if (user != null) {
            params.put("member_id", user.getId());
            params.put("token", user.getToken());
        }
        params.put("activity_id", activityId);
        url = url + params;
        ManGoHttpClient.get(ApiUrls.ACTIVITY_DETAIL_URL, params, new JsonHttpResponseHandler() {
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
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg and closes the screen, so no retry
                // state is shown in that case.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0) {
                    // The "data" string is parsed into ActivityDetailInfo. If that yields null,
                    // the empty view is already in its normal state but the views stay unfilled.
                    activityDetail = JSON.parseObject(jsonObject.getString("data"), ActivityDetailInfo.class);
                    if (activityDetail != null) {
                        putData();
                    }
                }
            }
        });

    }

    /**
     * The home_rl container is given to EmptyViewManager, which switches it between the loading,
     * retry and normal states.
     */
    private void initViews() {
        View view = findViewById(R.id.home_rl);
        emptyViewManager = new EmptyViewManager(activity, view);
        headImage = (ImageView) findViewById(R.id.head_image);
        goodsNameText = (TextView) findViewById(R.id.goods_name);
        priceText = (TextView) findViewById(R.id.price_tv);
        joinedText = (TextView) findViewById(R.id.joined_num_tv);
        contentWebView = (WebView) findViewById(R.id.content_tv);
        buyButton = (Button) findViewById(R.id.buynowBtn);
    }

    /**
     * The extra key here must match the "activity_id" key read in onCreate.
     */
    public static void laungh(Context context, int activityId) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);
    }


    /**
     * Fills the views from activityDetail. The image path is appended to IMAGE_BASE_URL, and the
     * joined count sits inside fixed text, so 12 gives "活动已加入12人".
     */
    private void putData() {
        MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL + activityDetail.getImage(), headImage, MyApplication.getInstance().getOptions());
        goodsNameText.setText(activityDetail.getName());
        priceText.setText("￥" + activityDetail.getPrice());
        joinedText.setText("活动已加入" + activityDetail.getJoined() + "人");

        // Only status 1 keeps the button's own background, with the label "参加活动"; 0 and 2 to 5 set
        // a label and the greyed shape. A value outside 0 to 5 leaves the label and background
        // from the layout.
        int status = activityDetail.getStatus();
        switch (status) {
            case 0:
                buyButton.setText("未开始");
                buyButton.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                break;
            case 1:
                buyButton.setText("参加活动");
                break;
            case 2:
                buyButton.setText("我已报名");
                buyButton.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                break;
            case 3:
                buyButton.setText("已开始");
                buyButton.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                break;
            case 4:
                buyButton.setText("已结束");
                buyButton.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                break;
            case 5:
                buyButton.setText("已满");
                buyButton.setBackgroundResource(R.drawable.bg_noclick_back_shape);
                break;

        }
        // With a WebViewClient set, links tapped in the description open inside this WebView and
        // not in an external browser.
        contentWebView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                //覆写这个方法，当某个链接被点击时自动调用，参数是链接的url
                                                return super.shouldOverrideUrlLoading(view, url);
                                            }
                                        }
        );
        WebSettings settings = contentWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        //支持缩放
        settings.setSupportZoom(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        // Shows text at 85% of normal size.
        settings.setTextZoom(85);
        // Prepended to the description so each image fills the page width and keeps its aspect
        // ratio.
        String css = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        // The description is loaded as an HTML string with an empty base URL.
        contentWebView.loadDataWithBaseURL("", css+activityDetail.getDescription(), "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV: {
                finish();
            }
            break;
            case R.id.do_online_service_btn: {
                if (user != null) {
                    // The hospital id is passed as a string along with the fixed arguments "3" and
                    // "1"; a tap before the detail has loaded does nothing.
                    if (activityDetail != null) CustomerServiceUtils.getInstance(activity).startChatActivity(activityDetail.getHospital_id() + "", "3", "1");
                    return;
                }
                // Reached only when no user is logged in.
                LoginActivity.laungh(activity);
            }
            break;
            case R.id.buynowBtn: {
                if (user != null) {
                    // Only status 1 opens the payment screen; for other statuses, or before the
                    // detail loads, the tap does nothing.
                    if (activityDetail != null && activityDetail.getStatus() == 1) {
                        ActivityOffPayActivity.launch(activity, activityDetail);
                    }
                    return;
                }
                LoginActivity.laungh(activity);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(activity);
        // Falls back to 0 when the intent has no id.
        activityId = getIntent().getIntExtra("activity_id", 0);
        user = MyApplication.getInstance().readLoginUser();
        initViews();
        loadActivityDetail();
        bindview();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread so a login done on another screen takes effect here without restarting.
        user = MyApplication.getInstance().readLoginUser();
    }

    @OnClick(R.id.action_right_IV)
    public void doShare(){
        share();
    }

    /**
     * Reports share outcomes with toasts: WEIXIN_FAVORITE gets a "saved" message and every other
     * platform a "shared" message. Cancelling shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity , platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity , platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity , platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                String s="throw:"+t.getMessage();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK can handle replies from the platform
        // apps it opened.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs a logged-in user and a loaded detail. Title, link, image URL and text are built once
     * and captured by the three handlers, which differ only in the target platform. For example,
     * start "2" and end "5" give the text "活动时间: 2----5".
     */
    public void share(){
        if(MyApplication.getInstance().readLoginUser()==null){
            LoginActivity.laungh(activity);
            return;
        }
        if (activityDetail == null) return;
        //分享详情、标题
        String shareTitle = activityDetail.getName();
        //分享链接
        String shareUrl = activityDetail.getShare_url();
        //分享图片
        String shareImage = ApiUrls.IMAGE_BASE_URL + activityDetail.getImage();
        //分享文字：活动时间
        String shareText = "活动时间: "+activityDetail.getStarted_at()+"----"+activityDetail.getEnded_at();
        ShareDialog shareDialog=null;
        // The handlers are attached to the instance returned by ShareDialog.getInstance.
        shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {//微信好友
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity,shareImage);
                action.withText(shareText);
                action.withTitle(shareTitle);
                action.withTargetUrl(shareUrl);
                action.withMedia(umImage);
                // The outcome is reported through shareListener.
                action.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {//朋友圈
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity,shareImage);
                action.withText(shareText);
                action.withTitle(shareTitle);
                action.withTargetUrl(shareUrl);
                action.withMedia(umImage);
                // Same content as the WeChat handler, sent to the WeChat Moments platform.
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {//新浪微博
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity,shareImage);
                action.withText(shareText);
                action.withTitle(shareTitle);
                action.withTargetUrl(shareUrl);
                action.withMedia(umImage);
                // Same content again, sent to Sina Weibo.
                action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }
}
