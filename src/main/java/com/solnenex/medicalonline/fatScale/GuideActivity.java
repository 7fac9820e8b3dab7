/*
 * Shows the operation guide. It fetches guide HTML from the server with a fixed id and renders the
 * response's "data" string in a WebView. An EmptyViewManager wraps the WebView and switches among
 * loading, retry and normal states. Its retry callback re-runs the same request. initViews must
 * run before loadGuideData and bindview, because both use the manager it creates.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Created in initViews around the WebView, and null before that. loadGuideData and bindview
     * both dereference it, so they depend on initViews having run.
     */
    private EmptyViewManager emptyViewManager;
    private void bindview(){
        this.findViewById(R.id.backIV).setOnClickListener(this);
        // When a failed fetch has left the manager in its retry state, retrying issues the whole
        // request again. That request first resets the state to loading.
        this.emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadGuideData();
            }
        });
    }

    private void loadGuideData()
    {
        // Loading state is set before the request. Each outcome replaces it: failure switches to
        // retry, and success switches to normal even when the server's errCode is nonzero.
        this.emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams requestParams = new RequestParams();
        String url= ApiUrls.GUIDE_URL;
        // A fixed id of 1 selects the guide entry on the server.
        requestParams.put("id", 1);
        String urlSting=url+requestParams;
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The two onFailure overloads cover a non-JSON error body and a JSON error body.
                // Both show the same toast and leave the retry state showing.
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
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData (response);
                // The response is unwrapped by UrlUtil.getObjectData and parsed with fastjson.
                // errCode 0 means "data" holds the HTML to render. Any other code shows the
                // server's "msg" and leaves the WebView empty.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    String content=jsonObject.getString("data");
                    putData(content);
                }
            }
        });
    }

    private WebView webView;
    private void initViews(){
        ((TextView) findViewById(R.id.action_bar_text)).setText("操作指南");
        webView=(WebView)findViewById(R.id.content_wv);
        emptyViewManager = new EmptyViewManager(activity,webView);
    }

    public static void laungh(Context context)
    {
        context.startActivity(new Intent(context,GuideActivity.class));
    }


    private void putData(String data)
    {

        // The default WebViewClient behaviour lets the WebView load clicked links itself, so they
        // do not open an external browser.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = webView.getSettings();
        // SINGLE_COLUMN layout, a disabled wide viewport and overview mode together fit the
        // fetched content to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);//设置使用的是WebView属性，加载进来的页面自适应手机屏幕
        // Pinch zoom stays available even though the on-screen zoom buttons are hidden below.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);// 隐藏缩放工具栏
        // 图片按屏幕宽度显示
        webView.loadDataWithBaseURL("", "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + data, "text/html", "UTF-8", "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up views. initViews must come before
        // loadGuideData and bindview because it creates emptyViewManager.
        this.setContentView(R.layout.activity_guide);
        initViews();
        loadGuideData();
        bindview();
    }
}
