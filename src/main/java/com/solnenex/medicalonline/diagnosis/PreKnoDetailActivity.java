/*
 * Shows one recipe article fetched by id and lets a logged-in user share it to WeChat or WeChat
 * Moments. onCreate reads the title and id extras and builds the views. loadDetail then requests
 * the article, and putData renders its title and HTML body in a WebView. An EmptyViewManager over
 * the page switches between loading, retry and normal states, and its retry calls loadDetail
 * again. The share icon opens a ShareDialog whose two buttons build Umeng ShareActions from the
 * loaded detail, and onActivityResult forwards results to UMShareAPI.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RecipesDetailInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.share.ui.dialog.ShareDialog;

import org.apache.http.Header;
import org.json.JSONObject;

public class PreKnoDetailActivity extends BaseActivity implements
		View.OnClickListener {

	// 布局
    private EmptyViewManager emptyView;

	private WebView contentView;
	private TextView titleView;
	private TextView timeView;

	private ImageView shareIcon;
	private TextView actionBarText;

    /**
     * Null until loadDetail succeeds; putData and both share buttons read it.
     */
    private RecipesDetailInfo detail;

    private String title;
    private int recipeId;

    /**
     * Reports share outcomes as toasts. A WEIXIN_FAVORITE result gets a "saved" message instead of
     * a "shared" one.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                String msg = "throw:"+t.getMessage();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

	private void bindview(){
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.action_right_IV).setOnClickListener(this);
		emptyView.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                loadDetail();
            }
        });
	}

	/**
	 * Shows the loading state, then GETs the article by recipeId. Either failure callback switches
	 * to the retry state. Any reply switches to the normal state, but only errCode 0 fills detail
	 * and calls putData; other codes show the server's msg.
	 */
	private void loadDetail() {
        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

		RequestParams params = new RequestParams();
		String url = ApiUrls.RECIPES_DETAIL_URL;
		params.put("id", recipeId);

		String req = url + "" + params;

		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
                        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
						Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
								.show();
						super.onFailure(statusCode, headers, responseString,
								throwable);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
                        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
						Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT)
								.show();
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						super.onSuccess(statusCode, headers, response);
                        emptyView.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
						UrlUtil.getObjectData(response);
						com.alibaba.fastjson.JSONObject ojData = JSON.parseObject(UrlUtil
								.getObjectData(response));
						if (ojData.getIntValue("errCode") != 0) {
							Toast.makeText(activity, ojData.getString("msg"),
									Toast.LENGTH_SHORT).show();
						}
						if (ojData.getIntValue("errCode") == 0) {
							detail = JSON.parseObject(ojData.getString("data"),
									RecipesDetailInfo.class);
							putData();

						}
					}

				});
	}

	private void initViews(){
		View root=findViewById(R.id.home_ll);
		emptyView=new EmptyViewManager(activity,root);
		actionBarText= (TextView) findViewById(R.id.action_bar_text);
		actionBarText.setText(title);

		shareIcon= (ImageView) findViewById(R.id.action_right_IV);
		shareIcon.setImageResource(R.drawable.share_img);
		contentView = (WebView) findViewById(R.id.content_tv);
		titleView= (TextView) findViewById(R.id.title_tv);
		timeView= (TextView) findViewById(R.id.time_tv);
	}


	public static void laungh(Context context,String title,int recipeId) {
		Intent intent = new Intent(context, PreKnoDetailActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("id",recipeId);
		context.startActivity(intent);
	}

	/**
	 * Replaces the title passed in at launch with the article's own title, then renders its
	 * content as HTML.
	 */
	private void putData(){
		actionBarText.setText(detail.getTitle());
		titleView.setText(detail.getTitle());
		// With a WebViewClient set, link clicks load inside this WebView instead of being handed
		// to another app. The override keeps the default decision.
		contentView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		WebSettings webSettings = contentView.getSettings();
		// Single-column layout with overview mode fits the text to the screen width. Pinch zoom
		// works while the on-screen zoom buttons stay hidden.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		// The prepended style stretches every image to full width with proportional height and
		// puts each on its own line, so pictures in the content do not overflow the screen.
		contentView.loadDataWithBaseURL("",
				"<style type=\"text/css\"> img{ "
						+ "width: 100%; " + "height: auto; " + "display: block;"
						+ " } </style>" + detail.getContent(), "text/html",
				"UTF-8", "");
	}

	/**
	 * Each dialog button builds a ShareAction from the loaded detail: the content as text, its
	 * title, share_address as the link and the launcher icon as image. Only the target platform
	 * differs between the two. Both rely on detail having been loaded.
	 */
	private void share(){
		ShareDialog shareDialog=ShareDialog.getInstance(this);
		shareDialog.setWx(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareAction shareAction = new ShareAction(activity);
				UMImage image = new UMImage(activity, R.mipmap.ic_launcher);
				shareAction.withText(detail.getContent());
				shareAction.withTitle(detail.getTitle());
				shareAction.withTargetUrl(detail.getShare_address());
				shareAction.withMedia(image);
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
			}
		});
		shareDialog.setWxCirxle(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareAction shareAction = new ShareAction(activity);
				UMImage image = new UMImage(activity, R.mipmap.ic_launcher);
				shareAction.withText(detail.getContent());
				shareAction.withTitle(detail.getTitle());
				shareAction.withTargetUrl(detail.getShare_address());
				shareAction.withMedia(image);
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on so the Umeng share SDK receives the results of screens it launched.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.action_right_IV:
                // Sharing needs a stored login user; without one the login screen opens and no
                // dialog is shown.
                if(MyApplication.getInstance().readLoginUser() == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                share();
                break;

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
		setContentView(R.layout.activity_prekno_detail);
		Intent intent = getIntent();
		// The title fills the action bar until the article loads, and a missing id defaults to 0.
		title = intent.getStringExtra("title");
		recipeId = intent.getIntExtra("id",0);
		// initViews creates emptyView, which loadDetail and bindview both use, so it runs first.
		initViews();
		loadDetail();
		bindview();
	}

}
