/*
 * Shows one help article. The title and article id arrive in the intent; the article HTML is
 * fetched by id and rendered in a web view. Each tag returned with the article becomes a clickable
 * label in a flow layout, and clicking a label opens the search screen for that tag's text. The
 * title and id are saved across recreation, but tagText, the search term that led here, is not.
 * The WebView settings fit content to the view width, allow pinch zoom without on-screen buttons,
 * and bypass the cache.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.DoctorHelpDetail_Bean;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ActivityStack;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.AdvancedWebView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class DoctorHelpDetail_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.wv)
    AdvancedWebView wv;
    @BindView(R.id.id_flowlayout)
    FlowLayout flowlayout;
    /**
     * Always set to "1" in initView, and forwarded to the search screen when a tag is clicked.
     */
    String dataType;
    /**
     * Empty-string defaults mean the action bar and the request get an empty string rather than
     * null when an extra is absent.
     */
    String title = "";
    String helperId = "";
    String tagText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail_;
    }

    @Override
    protected void loadContent() {
        // Sends helperId as set from the intent or the saved state; an empty id is still sent.
        loadHelpDetail(context, helperId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        dataType = "1";
        // Each extra is copied only when present, so absent extras keep the empty defaults.
        if (getIntent().getStringExtra("tagText") != null) {
            tagText = getIntent().getStringExtra("tagText");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("helper_id") != null) {
            helperId = getIntent().getStringExtra("helper_id");
        }

        actionBarText.setText(title);

        WebSettings mWebSettings = wv.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(false);//用于设置webview使用一个比较大的视窗来适应页面
        mWebSettings.setLoadWithOverviewMode(true);//将页面加载成和WebView大小一致
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false);
        // Together with the clearing calls below, every load goes to the network rather than
        // reusing stored pages or form data.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv.clearHistory();
        wv.clearFormData();
        wv.clearCache(true);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                // Returning false leaves alert handling to the WebView's default behaviour.
                return false;
            }
        });
    }

/**
     * 恢复保存的数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is missing or holds null.
            title = savedInstanceState.getString("title", title);
            helperId = savedInstanceState.getString("helper_id", helperId);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("helper_id", helperId);
    }

    //帮助中心点点详情
    private void loadHelpDetail(Context context, String helperId) {
        // dataError and dataSucceedFlag0 are empty, so a failed request leaves the web view and
        // the tag area blank with no message.
        MedicalApiRequests.helpDetail(context, helperId, new DataCallback() {
            @Override
            public void dataError(String errorString) {

            }

            @Override
            public void dataSucceed(String netData) {
                DoctorHelpDetail_Bean detailBean = new Gson().fromJson(netData, DoctorHelpDetail_Bean.class);
                // A null parse result or missing data also leaves the page empty.
                if (detailBean != null && detailBean.getData() != null) {
                    DoctorHelpDetail_Bean.DataBean bean = detailBean.getData();
                    // The injected style stretches every img to the view width with proportional
                    // height, so large images fit the column layout.
                    wv.loadHtml("<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>"
                            + bean.getContent());

                    List<DoctorHelpDetail_Bean.DataBean.TagsBean> tags = bean.getTags();
                    if (tags != null && tags.size() > 0) {
                        for (int i = 0; i < tags.size(); i++) {
                            DoctorHelpDetail_Bean.DataBean.TagsBean tagsBean = tags.get(i);
                            // One label is built in code per tag, in the order the server returned
                            // them: 12sp white text on the pressed-label background, with 20-pixel
                            // margins on every side.
                            TextView view = new TextView(getApplicationContext());
                            view.setTextSize(12);
                            view.setBackgroundResource(R.drawable.all_label_press);
                            view.setTextColor(Color.parseColor("#ffffff"));
                            view.setText(tagsBean.getTag());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(20, 20, 20, 20);
                            view.setLayoutParams(params);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When the clicked tag equals the search term that opened this
                                    // article, the tracked search and detail screens are closed
                                    // through ActivityStack before the new search starts, so
                                    // repeating the same search does not stack more screens.
                                    if (tagText.equals(view.getText())) {

                                        if (ActivityStack.isExistenceAM(DoctorHelpSearch_Activity.class)) {
                                            ActivityStack.finishSingleActivityByClass(DoctorHelpSearch_Activity.class);
                                        }
                                        if (ActivityStack.isExistenceAM(DoctorHelpDetail_Activity.class)){
                                            ActivityStack.finishSingleActivityByClass(DoctorHelpDetail_Activity.class);
                                        }
                                    }

                                    // The search screen receives the tag text as its initial
                                    // query, which it runs as soon as it opens, together with
                                    // dataType and a parent_id of "0".
                                    startActivity(new Intent(context, DoctorHelpSearch_Activity.class)
                                            .putExtra("dataType", dataType)
                                            .putExtra("parent_id", "0")
                                            .putExtra("search", view.getText())
                                    );
                                }
                            });
                            flowlayout.addView(view);
                        }
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String errorString) {

            }
        });
    }

}
