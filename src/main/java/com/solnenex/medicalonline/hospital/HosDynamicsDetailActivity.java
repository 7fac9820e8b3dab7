/*
 * Shows one news item, fetched by id from one of two endpoints chosen by the "index" extra, and
 * lets a logged-in user share it to WeChat once it has loaded. laungh packs index, id and a share
 * image path into an Intent. onCreate reads them, builds the views, starts the request, then
 * attaches the click and retry handlers. A successful response fills detailInfo and renders the
 * title, time and HTML body. A failure puts the empty view into retry mode, and retrying runs
 * loadData again. Share results come back through shareListener and onActivityResult.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HosDynamicsDetailInfo;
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

import app.share.ui.dialog.ShareDialog;

import org.apache.http.Header;
import org.json.JSONObject;

public class HosDynamicsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent to the server as "news_id"; it is 0 when the launching Intent carries no "id" extra.
     */
    private int newsId;
    /**
     * Stays null until the first successful load; onClick checks it before calling share, and
     * share's click handlers read it.
     */
    private HosDynamicsDetailInfo detailInfo;
    private WebView contentWeb;
    private TextView timeView;
    private TextView titleView;
    /**
     * Re-read in every onResume, so a user who logs in from LoginActivity and comes back can share
     * without reopening this screen.
     */
    private UserInfo loginUser;
    private ImageView shareView;
    private EmptyViewManager emptyView;

    // 0 医院动态  1 医界快讯
    private int sourceIndex;

    /**
     * An index of 1 selects the medical-news endpoint and title, and any other value selects
     * hospital news. shareImgStr is a path that share later appends to ApiUrls.baseUrl.
     */
    public static void laungh(Context context, int index, int id,String shareImgStr) {
        Intent intent = new Intent(context, HosDynamicsDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("id", id);
        intent.putExtra("shareImgStr", shareImgStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_dynamics_detail);
        Intent intent = getIntent();
        // Missing extras fall back to 0, so a launch without "index" shows hospital news.
        newsId = intent.getIntExtra("id", 0);
        sourceIndex = intent.getIntExtra("index", 0);
        shareImgUrl = intent.getStringExtra("shareImgStr");
        // The order matters: initViews creates emptyView and reads sourceIndex for the title, so
        // the extras must be read first. loadData sets emptyView to loading, and bindview gives it
        // a retry listener; both would dereference a null emptyView if they ran before initViews.
        initViews();
        loadData();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.action_right_IV).setOnClickListener(this);
        // A retry runs the same request again with the unchanged newsId and sourceIndex.
        emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The loading state stays until the response handler switches it to normal or retry.
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.hospitalNewsDetailUrl;
        // Index 1 swaps to the medical-news detail endpoint; every other value keeps the hospital
        // one.
        if (sourceIndex == 1) {
            url = ApiUrls.medicalNewsDetailUrl;
        }
        params.put("news_id", newsId);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                String dataStr = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg but leaves the view in the normal state
                // with no content, and detailInfo keeps its earlier value.
                if (object.getIntValue("errCode")!=0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode") == 0) {
                    // The "data" string is mapped onto HosDynamicsDetailInfo. From this point the
                    // share button can open the dialog.
                    detailInfo = JSON.parseObject(object.getString("data"), HosDynamicsDetailInfo.class);

                    putData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Both failure overloads, one for a JSON error body and one for a plain string
                // body, switch to retry mode and show the same toast.
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void initViews() {
        View homeView = findViewById(R.id.home_ll);

        // Wraps home_ll so the screen can switch between its loading, normal and retry states.
        emptyView = new EmptyViewManager(activity, homeView);
        TextView actionBarText = (TextView) findViewById(R.id.action_bar_text);
        shareView = (ImageView) findViewById(R.id.action_right_IV);
        shareView.setImageResource(R.drawable.share_img);
        actionBarText.setText(sourceIndex == 1 ? "医界快讯详情" : "医院动态详情");
        contentWeb = (WebView) findViewById(R.id.content_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        titleView = (TextView) findViewById(R.id.title_tv);
    }

    private void putData() {

        titleView.setText(detailInfo.getTitle());
        timeView.setText(detailInfo.getCreated_at());

        // The WebViewClient returns the default answer for every URL, so links tapped in the
        // content load inside this WebView instead of going to an outside browser.
        contentWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        WebSettings webSettings = contentWeb.getSettings();
        // Single-column layout fitted to the screen width, with pinch zoom enabled but the
        // on-screen zoom buttons hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮


        // Forces every image in the article to full width with proportional height, so wide
        // pictures do not overflow the screen.
        String cssStyle = "<style type=\"text/css\"> " +
                "img{ width: 100%; height: auto; display: block; }" +
                " </style>";

        // The style block is placed before the server's HTML body, and the result is loaded as
        // UTF-8 text/html.
        contentWeb.loadDataWithBaseURL("", cssStyle + detailInfo.getContent(), "text/html", "UTF-8", "");
    }

    /**
     * Sets up two dialog buttons, WeChat chat and WeChat Moments, that build the same share
     * payload and differ only in platform. Each payload uses the image at ApiUrls.baseUrl plus
     * shareImgUrl, the title, the content string shown in the WebView, and share_address as the
     * link.
     */
    private void share() {
        final ShareDialog shareDialog = ShareDialog.getInstance(this);

        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, ApiUrls.baseUrl+shareImgUrl);
                shareAction.withText(detailInfo.getContent());
                shareAction.withTitle(detailInfo.getTitle());
                shareAction.withTargetUrl(detailInfo.getShare_address());

                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, ApiUrls.baseUrl+shareImgUrl);
                shareAction.withText(detailInfo.getContent());
                shareAction.withTitle(detailInfo.getTitle());
                shareAction.withTargetUrl(detailInfo.getShare_address());
                shareAction.withMedia(umImage);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });


    }

    /**
     * Set from the "shareImgStr" extra in onCreate and read only when a share payload is built.
     */
    private String shareImgUrl ;

    /**
     * Shows a toast on success. The WEIXIN_FAVORITE platform gets a "saved to favourites" message
     * instead of "shared", failures get a failure toast, and a cancel shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        loginUser = MyApplication.getInstance().readLoginUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK can finish the share and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();

                break;
            case R.id.action_right_IV:
                // A user who is not logged in is sent to login. A logged-in user gets nothing
                // until detailInfo has loaded.
                if (loginUser == null) {
                    LoginActivity.laungh(activity);
                } else if (detailInfo != null) {
                    share();
                }

                break;
        }
    }
}
