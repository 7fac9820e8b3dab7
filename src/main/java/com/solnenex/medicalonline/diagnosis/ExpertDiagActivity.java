/*
 * Shows one expert doctor's consultation page. onCreate reads the doctor id from the intent and
 * the stored login user, finds the views and requests the details from the server. A successful
 * response fills the header, the price button and an HTML description in a WebView. diagInfo and
 * serviceInfo stay null until then, and the buy, chat and share actions check them and the login
 * user before acting. An EmptyViewManager switches the content between loading, retry and normal
 * states, and its retry reruns the request.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.solnenex.medicalonline.bean.ExpertDiagInfo;
import com.solnenex.medicalonline.bean.ExpertServicesInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.service.ExpertDiagPayActivity;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.http.Header;
import org.json.JSONObject;

import app.share.ui.dialog.ShareDialog;

/**
 * 专家问诊详情界面
 */
public class ExpertDiagActivity extends BaseActivity implements View.OnClickListener {

    private WebView descriptionWebView;
    private CircleImageView userIconImg;
    private TextView expertTv, expertTitleTv, hospitalTv, doBuyTv;
    /**
     * Assigned by ButterKnife.bind in onCreate, not by initViews.
     */
    @BindView(R.id.online_tv)
    TextView online_tv;
    /**
     * Null means nobody is logged in. It is reread in onResume, so a login made from this page
     * counts once the user returns.
     */
    private UserInfo loginUser;

    /**
     * Both stay null until a response with errCode 0 arrives. The click handlers rely on that to
     * skip their actions before loading.
     */
    private ExpertDiagInfo diagInfo;
    private ExpertServicesInfo serviceInfo;
    /**
     * -1 when the launching intent carries no doctor_id extra.
     */
    private int doctorId;

    private EmptyViewManager emptyViewManager;

    /**
     * Needs emptyViewManager, which initViews creates. The retry hook lets the user rerun the
     * request after a failure.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.do_buy_tv).setOnClickListener(this);
        findViewById(R.id.do_online_service_ll).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDiagInfo();
            }
        });
    }

    /**
     * Sends doctor_id on every request. member_id and token are added only when a user is logged
     * in, so anonymous users can still load the page.
     */
    private void loadDiagInfo() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.EXPERT_DIAG_DETAIL;
        params.put("doctor_id", doctorId);
        if (loginUser != null) {
            params.put("member_id", loginUser.getId());
            params.put("token", loginUser.getToken());
        }
        // The two onFailure overloads cover a plain-text error body and a JSON error body. Both
        // switch to the retry state and show a toast.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
                // The state becomes normal as soon as any response arrives; errCode is checked
                // only afterwards.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(UrlUtil.getObjectData(response));
                // The envelope carries errCode, msg and data, where data is itself a JSON string
                // holding info and service. A nonzero errCode shows msg and leaves the stored
                // objects unchanged.
                if (data.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, data.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (data.getIntValue("errCode") == 0) {
                    //success
                    data = JSON.parseObject(data.getString("data"));
                    diagInfo = JSON.parseObject(data.getString("info"), ExpertDiagInfo.class);
                    serviceInfo = JSON.parseObject(data.getString("service"), ExpertServicesInfo.class);
                    // Runs only after both objects are parsed, because putData reads both.
                    putData();
                }
            }
        });
    }

    /**
     * The manager overlays its loading and retry views on the home_ll content.
     */
    private void initViews() {
        View contentview = findViewById(R.id.home_ll);
        emptyViewManager = new EmptyViewManager(activity, contentview);
        userIconImg = (CircleImageView) findViewById(R.id.userIconImg);
        expertTv = (TextView) findViewById(R.id.expert_tv);
        expertTitleTv = (TextView) findViewById(R.id.expert_title_tv);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);
        descriptionWebView = (WebView) findViewById(R.id.description_tv);
        doBuyTv = (TextView) findViewById(R.id.do_buy_tv);
    }

    /**
     * The doctor_id extra set here is the one onCreate reads back.
     */
    public static void laungh(Context context, int doctorId) {
        Intent intent = new Intent(context, ExpertDiagActivity.class);
        intent.putExtra("doctor_id", doctorId);
        context.startActivity(intent);
    }

    /**
     * Expects the loaded info to have a manager, a hospital and at least one department, and the
     * service to have a numeric price string.
     */
    private void putData() {
        ImageUtil.initImage(activity, ApiUrls.IMG_BASE_URL + diagInfo.getManager().getAvatar(), userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        expertTv.setText(diagInfo.getManager().getName());
        // Shows the first department name, a space, then the title, e.g. "Cardiology Chief".
        expertTitleTv.setText(diagInfo.getDepartments().get(0).getName() + " " + diagInfo.getTitle());
        hospitalTv.setText(diagInfo.getHospital().getHospital());
        Drawable drawable = getResources().getDrawable(R.drawable.doctor_home_outline_img);
        online_tv.setBackground(drawable);
        // A price of "0" or "0.00" parses to 0 and shows the free label. "120" shows the ￥ label
        // with the server's string as received.
        double price = Double.valueOf(serviceInfo.getPrice());
        doBuyTv.setText(price == 0 ? "立即预约(免费)" : "立即预约(￥" + serviceInfo.getPrice() + ")");
        // With a client set, the inherited method returns false, so link taps load inside this
        // WebView instead of leaving the app.
        descriptionWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings webSettings = descriptionWebView.getSettings();
        // Fits content to one column with no wide viewport. Pinch zoom is allowed, but the
        // on-screen zoom buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // The prepended CSS scales every image in the description to the WebView's width.
        String html = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + diagInfo.getDescription();
        // The empty base URL and UTF-8 encoding apply to the HTML string built above.
        descriptionWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        // Buy and chat both send a logged-out user to login. When logged in, they act only after
        // the details have loaded.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.do_buy_tv:
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                } else if (serviceInfo != null) {
                    //do buy
                    ExpertDiagPayActivity.launch(activity, diagInfo, serviceInfo, "特约专家");
                }
                break;
            // Opens a chat keyed by the hospital id as text, with the fixed arguments "2" and "1".
            case R.id.do_online_service_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                } else if (diagInfo != null) {
                    //do online
                    CustomerServiceUtils.getInstance(activity).startChatActivity(diagInfo.getHospital_id()+"", "2", "1");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_diag);
        // Must follow setContentView, because it binds online_tv and the share_iv click handler
        // from the layout just set.
        ButterKnife.bind(activity);


        doctorId = getIntent().getIntExtra("doctor_id", -1);

        loginUser = MyApplication.getInstance().readLoginUser();

        // Order matters: initViews creates emptyViewManager, which both loadDiagInfo and bindview
        // use.
        initViews();
        loadDiagInfo();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginUser = MyApplication.getInstance().readLoginUser();
    }

    /**
     * Reports share results by toast. WEIXIN_FAVORITE is reported as a save rather than a share,
     * and a cancel shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity,platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity,platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,platform + " 分享失败啦",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Needs a logged-in user and loaded details. It sets three handlers on the dialog that
     * ShareDialog.getInstance returns, and each builds the same text, title, target URL and avatar
     * image for a different platform.
     */
    @OnClick(R.id.share_iv)
    public void share(){
        if (loginUser == null) {
            LoginActivity.laungh(activity);
            return;
        }
        if (diagInfo == null) {
            return;
        }
        // Built once and made final, so all three handlers share the same title.
        final String title=diagInfo.getManager().getName()+" "+diagInfo.getTitle()+" "+diagInfo.getDepartments().get(0).getName()+" "+diagInfo.getHospital();
        ShareDialog shareDialog=ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMG_BASE_URL+diagInfo.getManager().getAvatar());
                shareAction.withText(diagInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(diagInfo.getShare_url());
                shareAction.withMedia(image);
                // shareListener turns the share result into a toast.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();

            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMG_BASE_URL+diagInfo.getManager().getAvatar());
                shareAction
                        .withText(diagInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(diagInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMG_BASE_URL+diagInfo.getManager().getAvatar());
                shareAction
                        .withText(diagInfo.getDescription());
                shareAction.withTitle(title);
                shareAction.withTargetUrl(diagInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }
}
