/*
 * Shows one banner's detail page in a WebView, either from a URL passed in the launch intent or
 * from HTML content fetched by banner id. onCreate reads the extras and builds the views, then
 * either calls loadBannerDetail or goes straight to putData. The network callback stores
 * hospitalId and hands the HTML to putData. Once a response sets hospitalId to a non-zero value,
 * both the back icon and the hardware back key open that hospital's home page before this screen
 * closes. EmptyViewManager shows the loading, retry and normal states around the request, and its
 * retry hook reruns the same request.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.solnenex.medicalonline.hospital.HospitalHomePageActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class BannerDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Created in initViews, so initViews must run before loadBannerDetail or bindview use it.
	 */
	private EmptyViewManager emptyViewManager;
	private int bannerId;
	private WebView webView;
	/**
	 * Stays 0 unless a successful banner response supplies hospital_id; 0 means back simply closes
	 * this screen.
	 */
	private int hospitalId;
	/**
	 * Non-null only when launched through the URL overload; it selects URL mode in onCreate and in
	 * putData.
	 */
	private String url;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		// A retry reruns the whole request, which first puts the view back into the loading state.
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

			@Override
			public void doRetry() {
				loadBannerDetail();
			}
		});
	}

	private void loadBannerDetail() {
		emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		String url = ApiUrls.bannerDetailUrl;
		RequestParams params = new RequestParams();
		params.put("banner_id", bannerId);
		String requestUrl = url + params;
		// Only the base URL and the params are passed, and the client adds banner_id; for example,
		// bannerId 42 sends banner_id=42.
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				// Both failure overloads do the same thing, so a failure with a JSON body or a
				// plain-text body leaves the retry view shown.
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The normal state is set before errCode is checked, so a non-zero errCode only
				// shows the server's msg and does not bring back the retry view.
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil
						.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				} else if (jsonObject.getIntValue("errCode") == 0) {
					com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(jsonObject
							.getString("data"));
					// A missing hospital_id reads as 0 through getIntValue, so back just closes
					// the screen.
					hospitalId = jsonData.getIntValue("hospital_id");
					putData(jsonData.getString("content"));

				}
			}
		});
	}

	private void initViews() {
		View emptyLayout = findViewById(R.id.home_ll);
		emptyViewManager = new EmptyViewManager(activity, emptyLayout);
		TextView titleText = (TextView) findViewById(R.id.action_bar_text);
		titleText.setText("详情");
		webView = (WebView) findViewById(R.id.content_tv);
	}

	/**
	 * Banner-id mode: url stays null in the new activity, so onCreate fetches the detail.
	 */
	public static void laungh(Context context, int bannerId) {
		Intent intent = new Intent(context, BannerDetailActivity.class);
		intent.putExtra("id", bannerId);
		context.startActivity(intent);
	}

	/**
	 * URL mode: bannerId reads as the default 0 and no request is made.
	 */
	public static void laungh(Context context, String url) {
		Intent intent = new Intent(context, BannerDetailActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	private void putData(String jsonContent) {
		// Setting any WebViewClient keeps link clicks inside this WebView, and calling super
		// returns false, so the WebView loads the link itself.
		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		WebSettings settings = webView.getSettings();
		// SINGLE_COLUMN layout, overview mode and no wide viewport together fit the content to the
		// screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true); // 允许加载javascript
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
		settings.setBuiltInZoomControls(true);// 设置是否支持缩放
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件

		// The branch depends on the url field, not on the argument. In URL mode onCreate passes
		// that same URL, and in banner mode the argument is HTML content.
		if (url != null) {
			webView.loadUrl(url);
		} else {
			// Prepending this style scales every image to the page width, so content images stay
			// inside the single column.
			String html = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";

			String content = html + jsonContent;

			// An empty base URL and an empty history URL are passed, so the HTML renders as a
			// standalone document.
			webView.loadDataWithBaseURL("", content, "text/html", "UTF-8",
					"");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			// Only a banner tied to a hospital redirects there; otherwise back just closes the
			// screen.
			if (hospitalId != 0) {
				HospitalHomePageActivity
						.laungh(activity, hospitalId, "");
			}
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_detail);
		Intent intent = getIntent();
		bannerId = intent.getIntExtra("id", 0);
		// Read before initViews, so the choice below stays fixed for the activity's life.
		url = getIntent().getStringExtra("url");
		initViews();
		// The network path needs emptyViewManager and webView, and initViews sets both just above.
		if (url == null) {
			loadBannerDetail();
		} else {
			putData(url);
		}
		bindview();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// When hospitalId is 0 the key goes to super.onKeyDown, and the WebView history is not
			// checked.
			if (hospitalId != 0) {
				HospitalHomePageActivity.laungh(activity, hospitalId, "");
				finish();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
