/*
 * Shows the member's points page in a WebView, loading the point URL from the stored user info.
 * onCreate reads the user info before putData runs, so the URL is there when it is needed.
 * initViews must run before putData, which configures webView. The Back key moves through the
 * page's own history before it closes the screen.
 */
package com.solnenex.medicalonline.my;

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

public class MyPointActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews; putData and onKeyDown both need it to be set.
     */
    private WebView webView;

    private AllUserInfo userInfo;

    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initViews(){
        TextView title = (TextView)findViewById(R.id.action_bar_text);
        title.setText("我的积分");

        webView = (WebView)findViewById(R.id.webview1);
    }

    public static void laungh(Context context){
        Intent intent = new Intent(context,MyPointActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        userInfo = MyApplication.getInstance().readAllUserInfo();
        initViews();
        putData();
        bindview();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages visited inside the WebView first; only when there is no history
        // does it fall through to the default handling, which closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    public void putData() {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // The progress bar tracks the page load and hides at 100; nothing in this class shows it
        // again on later loads.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // On any TLS certificate error the load is cancelled rather than continued.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = webView.getSettings();
        //支持js加载
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        //启用webview 放大缩小功能
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // Loads the points page URL taken from the user info read in onCreate.
        webView.loadUrl(userInfo.getPoint_url());
    }
}
