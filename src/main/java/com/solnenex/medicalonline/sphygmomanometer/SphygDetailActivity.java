/*
 * Shows one blood-pressure record fetched by id and lets the user share it. A caller starts the
 * screen through laungh or authLaungh, which put the record id, and optionally a hide-share flag,
 * into the Intent. onCreate reads these values, looks up the views and then issues an asynchronous
 * GET. Its success callback fills the text views, maps the proposal id to a status label and
 * renders the proposal HTML in a WebView. The parsed record is kept in pressureInfo, which the
 * share handlers read and which they skip while it is still null.
 */
package com.solnenex.medicalonline.sphygmomanometer;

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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PressureChildInfo;
import com.solnenex.medicalonline.bean.PressureInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import org.apache.http.Header;
import org.json.JSONObject;

public class SphygDetailActivity  extends BaseActivity implements View.OnClickListener {
    private TextView stateTv;
    private TextView bloodTv;
    private TextView heartRateTv;
    private TextView timeTv;
    private WebView proposalWebView;
    private TextView reportTv;
    /**
     * Sent as the "id" query parameter; 0 when the launching Intent carries no "id" extra.
     */
    private int recordId;
    /**
     * Null until loadDetail succeeds with errCode 0; both share handlers return early while it is
     * null.
     */
    private PressureInfo pressureInfo;
    /**
     * Read from the "isShowShare" extra; true hides the share icon in initViews, and the false
     * default leaves it visible.
     */
    private boolean hideShareButton;

    /**
     * Attached to both share actions; it only reports the outcome per platform with a toast, and a
     * cancellation shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                String message = "throw:" + t.getMessage();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is reported as saved to favourites; every other platform gets the
            // shared message.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The hideShare argument is stored under the "isShowShare" key, and true hides the share icon
     * on the opened screen.
     */
    public static void authLaungh(Context context,int id,boolean hideShare) {
        Intent i = new Intent(context, SphygDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("isShowShare", hideShare);
        context.startActivity(i);
    }

    /**
     * Routes the back and share icons to onClick; onCreate calls it after initViews.
     */
    private void bindview()
    {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.action_right_IV).setOnClickListener(this);
    }

    /**
     * Puts no share flag, so hideShareButton reads false and the share icon stays visible.
     */
    public static void laungh(Context context, int id) {
        Intent i = new Intent(context, SphygDetailActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    /**
     * Fetches the record for recordId and writes straight into the views from the success
     * callback, so initViews must have run first.
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.PRESSURE_DETAIL_URL;
        params.put("id", recordId);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads show the same toast; loopj picks one depending on whether
                // the error body parsed as JSON.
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
                // The unwrapped response text is parsed with fastjson; a nonzero errCode shows the
                // server's msg and leaves the views unchanged.
                com.alibaba.fastjson.JSONObject retObj = JSON.parseObject(UrlUtil.getObjectData(response));

                if (retObj.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, retObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                } else if (retObj.getIntValue("errCode") == 0) {
                    // The "data" field becomes the stored PressureInfo; its proposal object
                    // supplies the report, the status id and the HTML.
                    pressureInfo = JSON.parseObject(retObj.getString("data"), PressureInfo.class);
                    PressureChildInfo childInfo = pressureInfo.getPressure_proposal();
                    timeTv.setText(pressureInfo.getCreated_at());
                    // Shown as systolic over diastolic, e.g. 120 and 80 give "120/80".
                    bloodTv.setText(pressureInfo.getSystolic() + "/" + pressureInfo.getDiastolic());
                    heartRateTv.setText(pressureInfo.getHeart_rate());
                    reportTv.setText(childInfo.getReport());
                    // Proposal id picks the status label: 3 normal, 2 high blood pressure, 1 low;
                    // any other id leaves the label as it was.
                    switch (childInfo.getId()) {
                        case 3:
                            stateTv.setText("正常");
                            break;
                        case 2:
                            stateTv.setText("高血压");
                            break;
                        case 1:
                            stateTv.setText("低血压");
                            break;
                        default:
                            break;
                    }
                    // With a client set, links tapped in the proposal load inside this WebView
                    // rather than being handed to another app.
                    proposalWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });

                    WebSettings webSettings = proposalWebView.getSettings();
                    // 可选，适应缩放
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Pinch zoom works but the on-screen zoom buttons are hidden, and the page is
                    // laid out at view width without a wide viewport.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(false);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setDisplayZoomControls(false);

                    // The prepended style makes every image in the proposal HTML span the full
                    // width with proportional height.
                    String html = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
                    html += childInfo.getProposal();
                    // Loaded from a string with empty base and history URLs, decoded as UTF-8.
                    proposalWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                }
            }

        });
    }

    /**
     * Looks up the views that the loadDetail callback fills, and sets the title text.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("数据详情");
        stateTv = (TextView) findViewById(R.id.state_tv);
        bloodTv = (TextView) findViewById(R.id.blood_tv);
        heartRateTv = (TextView) findViewById(R.id.heart_rate_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        proposalWebView = (WebView) findViewById(R.id.proposal_wv);
        reportTv = (TextView) findViewById(R.id.report_tv);

        ImageView shareIV = (ImageView) findViewById(R.id.action_right_IV);
        // GONE takes the icon out of the layout; hideShareButton must already be read from the
        // Intent, as onCreate does.
        if (hideShareButton) {
            findViewById(R.id.action_right_IV).setVisibility(View.GONE);
        }
    }

    /**
     * Registers handlers for WEIXIN and WEIXIN_CIRCLE on the dialog from ShareDialog.getInstance;
     * both build the same content and differ only in the platform.
     */
    private void share() {
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shared until the detail request has stored pressureInfo.
                if (pressureInfo == null) {
                    return;
                }
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, R.drawable.log);
                // The text is a label plus the proposal summary, the link is the record's
                // share_url and the image is the log drawable.
                String content = "血压情况: " + pressureInfo.getPressure_proposal().getSummary();
                shareAction.withText(content);
                shareAction.withTitle("安心宝贝智能血压计为您提供精准数据");
                shareAction.withTargetUrl(pressureInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pressureInfo == null) {
                    return;
                }
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, R.drawable.log);
                String content = "血压情况: " + pressureInfo.getPressure_proposal().getSummary();
                shareAction.withText(content);
                shareAction.withTitle("安心宝贝智能血压计为您提供精准数据");
                shareAction.withTargetUrl(pressureInfo.getShare_url());
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so share flows that come back through an activity
        // result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the share icon runs share().
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_right_IV:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sphyg_detail);
        recordId = getIntent().getIntExtra("id", 0);
        hideShareButton = getIntent().getBooleanExtra("isShowShare", false);
        // Order matters: the views are found and the share icon hidden first, then the request
        // starts, then the click listeners are attached; the callback fills the views later.
        initViews();
        loadDetail();
        bindview();
    }
}
