/*
 * Shows one encyclopedia entry in a WebView and lets the user share it. initView reads the title,
 * the address or HTML, and the image path from intent extras, and the saved-state bundle keeps
 * them across recreation. loadContent later uses them to load the page, and the share buttons use
 * them to build the shared message. A cookie marking the request as coming from the app is set
 * before loading. Share results from every platform go to one shared listener, which reports them
 * as toasts.
 */
package com.solnenex.medicalonline.activity;

import app.share.ui.dialog.ShareDialog;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class EncyclopediaSelfDetail_Activity extends ErshuBaseActivity {

    @BindView(R.id.wv)
    AdvancedWebView wv;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    /**
     * These start as empty strings and are replaced only by non-null intent extras or by restored
     * state.
     */
    String title = "";
    String url = "";
    String imgUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_encyclopedia_self_detail_;
    }

    @Override
    protected void loadContent() {
        // Cookies are cleared before the flag is set, so the page request carries is_app=1 without
        // cookies left over from earlier pages.
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setCookie(url, "is_app=1");
        // Remote addresses are loaded as pages, anything else as raw HTML
        if (url.startsWith("http")) {
            wv.loadUrl(url);
        } else {
            wv.loadHtml(url);
        }
        String cookieInfo = "cookie:" + CookieManager.getInstance().getCookie(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The share icon on the right of the action bar is made visible here; tapping it opens the
        // share dialog through onViewClicked.
        actionRightIV.setVisibility(View.VISIBLE);
        actionRightIV.setImageResource(R.drawable.circle_share);
        // Each extra overwrites its field only when present, so a missing extra leaves the field's
        // current value in place.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().getStringExtra("img") != null) {
            imgUrl = getIntent().getStringExtra("img");
        }

        actionBarText.setText(title);
        // JavaScript is enabled, the cache is bypassed, and history, form data and cache are
        // cleared, so every visit fetches the page fresh.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.clearHistory();
        wv.clearFormData();
        wv.clearCache(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page served with an invalid
                // certificate is not shown.
                handler.cancel();
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning false hands alert() calls back to the WebView's default handling.
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fields are restored from the keys written in onSaveInstanceState,
        // so loadContent and the share buttons keep the same entry.
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
            imgUrl = savedInstanceState.getString("img");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("title", title);
        outState.putString("url", url);
        outState.putString("img", imgUrl);

    }

    /**
     * 分享功能
     */
    @OnClick(R.id.action_right_IV)

    public void onViewClicked() {
        // All three buttons build the same message: the title as text and heading, the page
        // address as the link, and one image. They differ only in the target platform.
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction((Activity) context);
                // The image address is the server base address joined with imgUrl, so imgUrl is
                // expected to be a path relative to that base.
                UMImage imageWX = new UMImage(context, ApiUrls.baseUrl + imgUrl);
                shareAction.withText(title);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(imageWX);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction((Activity) context);
                UMImage imageWC = new UMImage(context, ApiUrls.baseUrl + imgUrl);
                shareAction.withText(title);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(imageWC);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = new ShareAction((Activity) context);
                UMImage imageWB = new UMImage(context, ApiUrls.baseUrl + imgUrl);
                shareAction.withText(title);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(imageWB);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });

    }

    /**
     * 回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WeChat favourites target gets a "saved" message, and every other platform gets a
            // "shared" message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A toast is shown for any failure; the throwable's message is read only when one is
            // given.
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                String errorInfo = "throw:" + t.getMessage();
            }
        }

        // Cancelling a share shows nothing.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
