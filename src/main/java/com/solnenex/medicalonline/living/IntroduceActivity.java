/*
 * Displays a caller-supplied title and HTML notice on one screen. laungh packs both strings into
 * the Intent under "title" and "notice", onCreate reads them back before showNotice renders them,
 * and the finish button only closes the screen.
 */
package com.solnenex.medicalonline.living;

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

public class IntroduceActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    private String notice;

    private void bindview() {
        findViewById(R.id.finish_btn).setOnClickListener(this);
    }

    private void showNotice() {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        WebView noticeWv = (WebView) findViewById(R.id.notice_wv);
        titleTv.setText(title);
        // Installing a WebViewClient whose override defers to the default keeps link taps loading
        // inside this WebView rather than handing them to an external browser.
        noticeWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings webSettings = noticeWv.getSettings();
        // Single-column layout without a wide viewport, plus overview mode, fits the page to the
        // screen width; pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // The prepended style rule stretches each image to the view width with proportional
        // height, so wide pictures in the notice fit the view instead of overflowing it.
        String data = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + notice;
        noticeWv.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    public static void laungh(Context context, String title, String notice) {
        Intent intent = new Intent(context, IntroduceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("notice", notice);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        notice = intent.getStringExtra("notice");
        showNotice();
        bindview();
    }
}
