/*
 * Opens a web page whose address the server returns. loadBusinessUrl sends the logged-in member's
 * id, token and mobile, and on success putData loads the returned URL in a WebView. The user is
 * read once in onCreate, before the request is made. The back key first steps back through the
 * WebView's history and only then leaves the screen.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class BusinessActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in onCreate; it is null when nobody is logged in.
	 */
	private UserInfo userInfo;
	/**
	 * Assigned in initViews, which onCreate calls before the request, so the success callback
	 * finds it set.
	 */
	private WebView webView;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);

	}

	private void loadBusinessUrl() {
		String url = ApiUrls.businessUrl;
		RequestParams params = new RequestParams();
		// Without a logged-in user the request goes out with no parameters at all.
		if (userInfo != null) {
			params.put("member_id", userInfo.getId());
			params.put("token", userInfo.getToken());
			params.put("mobile", userInfo.getMobile());
		}
		String requestUrl = url + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {

				// This screen has no retry view, so a failure only shows a toast and leaves the
				// page blank.
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();

				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {

				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil
						.getObjectData(response));
				// A non-zero errCode shows the server's msg; a zero errCode means data holds the
				// page URL itself as a plain string.
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				} else if (jsonObject.getIntValue("errCode") == 0) {
					String url = jsonObject.getString("data");

					putData(url);

				}
			}

		});
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.action_bar_text);
		titleText.setText("有赞母婴商城");
		webView = (WebView) findViewById(R.id.webview1);

	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, BusinessActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		loadBusinessUrl();
		bindview();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在网页内后退
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Stepping back inside the page history uses up the key; once the history is empty,
			// super.onKeyDown handles it.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;

			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The progress bar is looked up on each call and hidden when loading reaches 100. It is not
	 * made visible again for later page loads.
	 */
	public void putData(String url) {
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// onProgressChanged reports 0 to 100, and that value goes straight into the progress bar.
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
		// A WebViewClient keeps link navigation inside this WebView instead of handing it to an
		// external browser.
		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true); // 允许加载javascript
		// Together with overview mode this fits the page to the screen width, and built-in zoom
		// lets the user pinch to zoom.
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
		settings.setBuiltInZoomControls(true);// 设置是否支持缩放
		settings.setSupportZoom(true);
		webView.loadUrl(url);
	}
}
