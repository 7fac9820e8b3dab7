/*
 * Shows one message as HTML in a WebView. The launch helpers put the HTML into the content extra,
 * and onCreate reads it back before building the page. initWebView sets the title, configures the
 * WebView for single-column, zoomable display, and loads the content with an image style
 * prepended. The back button is the only click handled, and it finishes the screen.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * 消息详情页
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the message HTML. It is assigned in onCreate before initWebView reads it, so the order
     * of those two calls matters.
     */
    private String content;


    //绑定点击事件
    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initWebView() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("消息详情");
        WebView mWebview = (WebView) findViewById(R.id.webview);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the superclass result keeps WebView's default link handling. The
                // override changes nothing.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        WebSettings webSettings = mWebview.getSettings();
        //网页自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否支持js脚本
        webSettings.setJavaScriptEnabled(true);
        //是否使用 viewport
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // Prepended to the content so every img is scaled to the full page width, with its height
        // following the aspect ratio.
        String imageStyle = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        // The HTML is loaded from a string with an empty base URL, so relative links in the
        // content have no base to resolve against.
        mWebview.loadDataWithBaseURL("", imageStyle + content, "text/html", "UTF-8", "");
    }





    public static void laungh(Context context,String content){
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }
    public static void laungh(Context context,String content,boolean returnHome){
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("content",content);

        // FLAG_ACTIVITY_NEW_TASK allows this variant to be started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        content = getIntent().getStringExtra("content");
        initWebView();

        bindview();
    }

    @Override
    public void onClick(View v) {
        // Only backIV is registered with this listener, so its case is the only one that can fire.
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }
}
