/*
 * Shows the points mall web page in a WebView. onCreate reads the full user info and finds the
 * views, then putData configures the WebView and loads the user's point mall URL. The back key
 * steps through the page's history before closing the screen, while the back icon closes it at
 * once.
 */
package com.solnenex.medicalonline.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonlineapp.R;

public class PointShopActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * Full user info read in onCreate; only its point mall URL is used here.
     */
    private AllUserInfo userInfo;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("积分商城");
        webView = (WebView) findViewById(R.id.webview1);
    }

    public static void laungh(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context given should be an Activity; starting
        // an activity from other contexts without that flag can throw.
        Intent intent = new Intent(context, PointShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                PointShopActivity.this.finish();
                break;

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        userInfo = MyApplication.getInstance().readAllUserInfo();
        // initViews must run before putData, which uses the webView field that initViews sets.
        initViews();
        putData();
        bindview();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while history exists; only on the first page does
        // the key reach the activity and close it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void putData() {
        // The progress bar follows load progress from 0 to 100 and becomes invisible at 100;
        // nothing here makes it visible again for later navigations.
        final ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar1.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不加载页面
            }

        });
        WebSettings set = webView.getSettings();
        // JavaScript is turned on for the mall page, the wide viewport is off, and zooming with
        // the built-in controls is allowed.
        set.setJavaScriptEnabled(true);
        set.setUseWideViewPort(false);
        set.setLoadWithOverviewMode(true);
        set.setBuiltInZoomControls(true);
        set.setSupportZoom(true);
        webView.loadUrl(userInfo.getPoint_mall_url());
    }
}
