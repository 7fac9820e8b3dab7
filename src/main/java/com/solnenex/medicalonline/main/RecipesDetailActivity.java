/*
 * Shows one recipe's detail: title, creation time and HTML body. onCreate reads the title and id
 * extras from the launching Intent, then runs initViews, loadDetail and bindview in that order.
 * loadDetail requests the detail for recipeId and, on errCode 0, stores the result in detailInfo.
 * putData then renders detailInfo into the two text views and the WebView. Failures switch the
 * empty view to retry, which calls loadDetail again.
 */
package com.solnenex.medicalonline.main;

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
import com.solnenex.medicalonline.bean.RecipesDetailInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class RecipesDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleTv;
    private TextView timeTv;
    private WebView contentWebView;
    private String title;
    /**
     * Set from the "id" extra; it becomes 0 when the extra is absent.
     */
    private int recipeId;
    private EmptyViewManager emptyViewManager;
    private RecipesDetailInfo detailInfo;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadDetail();
            }
        });
    }

    /**
     * Follows the same state flow as the home screen: loading, then retry with a toast on failure,
     * or normal. On errCode 0 it parses the detail and renders it.
     */
    private void loadDetail() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        String url = ApiUrls.RECIPE_DETAIL_URL;
        // The id travels as a request parameter next to the base detail URL passed to
        // ManGoHttpClient.get.
        params.put("id", recipeId);
        url += params;
        ManGoHttpClient.get(ApiUrls.RECIPE_DETAIL_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal style is set before errCode is checked, so a nonzero errCode shows
                // only the msg toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity,jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0){
                    // putData depends on detailInfo being set here, and it is called only from
                    // this branch.
                    detailInfo = JSON.parseObject(jsonObject.getString("data"), RecipesDetailInfo.class);
                    putData();
                }
            }
        });
    }

    /**
     * The local titleTv here is the action bar title, not the field. The field is assigned
     * separately below.
     */
    private void initViews() {
        View view = findViewById(R.id.home_ll);
        emptyViewManager = new EmptyViewManager(activity,view);
        TextView titleTv = (TextView) this.findViewById(R.id.action_bar_text);
        titleTv.setText("资讯详情");
        contentWebView = (WebView) findViewById(R.id.content_tv);
        // The this. prefix is needed because the local titleTv above shadows the field.
        this.titleTv = (TextView) findViewById(R.id.title_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
    }

    /**
     * The extra keys "title" and "id" must match the keys onCreate reads.
     */
    public static void laungh(Context context,String title,int recipeId){
        Intent intent = new Intent(context,RecipesDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",recipeId);
        context.startActivity(intent);
    }

    /**
     * Requires detailInfo to be non-null; it runs only after a successful parse.
     */
    private void putData(){
        this.titleTv.setText(detailInfo.getTitle());
        timeTv.setText(detailInfo.getCreated_at());
        // Setting a WebViewClient whose override returns the default keeps link navigation inside
        // this WebView instead of handing it to another app.
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = contentWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // Wide viewport is off and the layout is single column, so the body wraps to the screen
        // width.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);       //使用预览模式加载界面，使页面大小自适应屏幕
        settings.setBuiltInZoomControls(true);        //启用内置缩放
        settings.setSupportZoom(true);                //支持缩放
        settings.setDisplayZoomControls(false);
        // The inline style prepended to the body makes every img fill the width with proportional
        // height, so large pictures do not overflow the screen.
        contentWebView.loadDataWithBaseURL("", "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + detailInfo.getContent(), "text/html", "UTF-8","");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_detail);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        recipeId = intent.getIntExtra("id",0);
        initViews();
        loadDetail();
        bindview();
    }
}
