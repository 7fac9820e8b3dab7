/*
 * Shows the detail of one experience entry: the launching intent supplies its title, id and share
 * image path, the entry is fetched by id, and the title, time and HTML body are filled in.
 * onCreate must run initViews before loadDetail, because loadDetail puts the empty view manager
 * into its loading state straight away. Then bindview wires back, share and retry. detailInfo is
 * shared by the load callback, putData and both share handlers, and stays null until a load
 * succeeds. Sharing needs a logged-in user and offers two platforms through a share dialog.
 */
package com.solnenex.medicalonline.main;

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

import app.share.ui.dialog.ShareDialog;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RecipesDetailInfo;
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

public class ExperienceDetailActivity extends BaseActivity implements View.OnClickListener{
    private String title;
    /**
     * Sent to the server as experience_id; it stays 0 when the launching intent carries no "id"
     * extra.
     */
    private int experienceId;
    /**
     * Null until a successful load; both share handlers return early while it is null.
     */
    private RecipesDetailInfo detailInfo;
    private EmptyViewManager emptyViewManager;
    private WebView contentWebView;
    private TextView titleTextView,timeTextView;
    private ImageView shareImageView;
    /**
     * A relative image path: the share handlers prefix it with ApiUrls.IMAGE_BASE_URL.
     */
    private String shareImageUrl;
    /**
     * One callback is set on every ShareAction; onResult tells a WEIXIN_FAVORITE result (a
     * favourite) from a normal share by the enum's name and shows a different toast for each.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity,platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity,platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                String str="throw:"+t.getMessage();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {


        }
    };


    /**
     * The extra keys "title", "id" and "shareImgStr" must match the keys that onCreate reads back.
     */
    public static void laungh(Context context, String title, int id, String shareImgStr) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("shareImgStr",shareImgStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_detail);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        experienceId=intent.getIntExtra("id", 0);
        shareImageUrl=intent.getStringExtra("shareImgStr");
        // Views and the empty view manager must exist before loadDetail sets the loading state;
        // the listeners are bound afterwards.
        initViews();
        loadDetail();
        bindview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so that share flows which return through
        // another activity still reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        View root = findViewById(R.id.home_ll);
        // Wraps the page root and switches it between the loading, retry and normal states that
        // loadDetail sets.
        emptyViewManager = new EmptyViewManager(activity,root);
        ((TextView)findViewById(R.id.action_bar_text)).setText("育儿心经详情");
        shareImageView= (ImageView) findViewById(R.id.action_right_IV);
        shareImageView.setImageResource(R.drawable.share_img);
        contentWebView = (WebView) findViewById(R.id.content_tv);
        titleTextView = (TextView) findViewById(R.id.title_tv);
        timeTextView= (TextView) findViewById(R.id.time_tv);
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        // Retry simply runs the whole detail request again.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }


    private void loadDetail() {
        // The loading state is shown on every call, including retries.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        String url = ApiUrls.EXPERIENCE_DETAIL_URL;
        RequestParams params = new RequestParams();
        params.put("experience_id", experienceId);
        String urlStr = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both onFailure overloads react the same way: one handles a non-JSON error body
                // and the other a JSON one. Each leaves the retry view showing.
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
                // The view is set back to normal before errCode is checked, so a server-side error
                // shows the msg toast over an otherwise empty page.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                String str = UrlUtil.getObjectData(response);
                // The string that UrlUtil.getObjectData returns is parsed as an envelope holding
                // errCode, msg and data.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg; zero parses data into a
                // RecipesDetailInfo, and only then is anything drawn.
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    detailInfo = JSON.parseObject(object.getString("data"), RecipesDetailInfo.class);
                    putData();
                }
            }
        });

    }

    private void putData() {
        titleTextView.setText(detailInfo.getTitle());
        timeTextView.setText(detailInfo.getCreated_at());
        // Setting a client keeps links that are tapped inside this WebView; the super call returns
        // false, so the WebView loads the URL itself.
        contentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = contentWebView.getSettings();
        // Single-column layout without a wide viewport, JavaScript on, and pinch zoom allowed with
        // the on-screen zoom buttons hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // This style is put in front of the content so every image is scaled to the WebView's
        // width and keeps its aspect ratio.
        String data = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        data += detailInfo.getContent();
        // The body is an HTML fragment loaded with an empty base URL, so any relative links in it
        // have no base to resolve against.
        contentWebView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.action_right_IV:
                // A visitor who is not logged in is sent to the login screen and nothing is
                // shared; they must tap share again after logging in.
                if(MyApplication.getInstance().readLoginUser()==null){

                    LoginActivity.laungh(activity);
                }else{
                 share();
                }
                break;
        }
    }

    private void share() {
        // The dialog gets two click handlers. They are the same apart from the target platform.
        ShareDialog dialog = ShareDialog.getInstance(this);
        //--------分享微信好友
        dialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInfo == null) return;
                ShareAction shareAction = new ShareAction(activity);
                // For example, a shareImageUrl of "a/b.jpg" becomes IMAGE_BASE_URL + "a/b.jpg";
                // the string is joined as it is, with no separator added.
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_BASE_URL+shareImageUrl);
                // The share text is the raw HTML body, the title is the entry title, and the
                // target link is the entry's share address.
                shareAction.withText(detailInfo.getContent());
                shareAction.withTitle(detailInfo.getTitle());
                shareAction.withTargetUrl(detailInfo.getShare_address());
                shareAction.withMedia(image);
                ShareAction action = shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener);
                action.share();
            }
        });
        //--------分享微信朋友圈
        dialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInfo == null) return;
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, ApiUrls.IMAGE_BASE_URL + shareImageUrl);
                shareAction.withText(detailInfo.getContent());
                shareAction.withTitle(detailInfo.getTitle());
                shareAction.withTargetUrl(detailInfo.getShare_address());
                shareAction.withMedia(image);
                // Same as the other handler, but posts to WEIXIN_CIRCLE instead of WEIXIN.
                ShareAction action = shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener);
                action.share();
            }
        });
    }
}
