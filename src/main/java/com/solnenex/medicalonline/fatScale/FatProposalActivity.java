/*
 * Shows a titled page of advice. The title and an HTML fragment arrive as intent extras sent by
 * laungh, and the fragment is rendered in a WebView with a stylesheet placed in front of it.
 */
package com.solnenex.medicalonline.fatScale;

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

public class FatProposalActivity extends BaseActivity {

    public static void laungh(Context context, String title, String content){
        Intent intent=new Intent(context, FatProposalActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("contentStr",content);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat_proposal);
        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        String contentStr = intent.getStringExtra("contentStr");
        WebView webView = (WebView) findViewById(R.id.webview);
        TextView titleTv=findViewById(R.id.action_bar_text);
        titleTv.setText(title);
        WebViewClient client = new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(client);
        WebSettings settings = webView.getSettings();
        // A single-column layout with overview mode and no wide viewport fits the text to the
        // screen width. Pinch zoom is allowed, but the on-screen zoom controls are hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);

        // Forces every img in the content to full width with proportional height, so large images
        // do not spill past the column.
        String imageStyle = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        String htmlStr;
        String mimeType = "text/html";
        String encoding = "UTF-8";
        htmlStr = imageStyle + contentStr;
        // Loads the page straight from the string as UTF-8 HTML with an empty base URL, with the
        // style block placed ahead of the advice content.
        webView.loadDataWithBaseURL("", htmlStr, mimeType, encoding, "");
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
