/*
 * Shows one recipe page in an AdvancedWebView under a title bar with a share icon. initView takes
 * the title and url extras, turns on JavaScript, disables and clears the cache, and installs the
 * web clients. loadContent then loads pageUrl as a web address if it starts with "http", and
 * otherwise passes it to loadHtml. The title and url are also saved in and restored from the
 * instance state.
 */
package com.solnenex.medicalonline.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;

public class ReciprsDetail_Activity extends ErshuBaseActivity {


    @BindView(R.id.wv)
    AdvancedWebView wv;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    /**
     * These defaults stay in place when the Intent lacks an extra, so a missing url falls to the
     * loadHtml branch.
     */
    String pageTitle = "";
    String pageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reciprs_detail_;
    }

    @Override
    protected void loadContent() {
        // The prefix test also matches https addresses; any other string, such as markup, goes to
        // loadHtml.
        if (pageUrl.startsWith("http")) {
            wv.loadUrl(pageUrl);
        } else {
            wv.loadHtml(pageUrl);
        }
    }

    @Override
    protected void initData() {
        // The share icon only shows a bottom toast; nothing is shared.
        actionRightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showBottomToast("分享");

            }
        });

    }

    @Override
    protected void initView() {
        actionRightIV.setVisibility(View.VISIBLE);
        actionRightIV.setImageResource(R.drawable.circle_share);
        if (getIntent().getStringExtra("title") != null) {
            pageTitle = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("url") != null) {
            pageUrl = getIntent().getStringExtra("url");
        }

        actionBarText.setText(pageTitle);
        wv.getSettings().setJavaScriptEnabled(true);

        // No-cache mode, together with clearing the cache, history and form data, makes each visit
        // fetch the page fresh.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.clearHistory();
        wv.clearFormData();
        wv.clearCache(true);

        // Any SSL certificate error cancels the load instead of proceeding.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Returning false leaves alerts to the WebView's default handling.
                return false;
            }

        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved title and url replace the defaults; getString keeps the current
        // value if a key is absent.
        if (savedInstanceState != null) {
            pageTitle = savedInstanceState.getString("title", pageTitle);
            pageUrl = savedInstanceState.getString("url", pageUrl);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so onCreate can restore both values after the activity is recreated.
        outState.putString("title", pageTitle);
        outState.putString("url", pageUrl);
    }
}
