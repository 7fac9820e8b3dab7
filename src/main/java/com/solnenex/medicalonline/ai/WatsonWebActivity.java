/*
 * Shows a web page in a WebView and turns a custom-scheme payment link into native navigation.
 * onCreate reads the url and order_id extras and builds the view; putData then installs the
 * clients and settings before it loads the page. Back presses walk the page history first.
 */
package com.solnenex.medicalonline.ai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class WatsonWebActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	/**
	 * Is 0 when the extra is missing; it decides whether a payment link opens the payment screen
	 * or just finishes.
	 */
	private int orderId;
	private String url;

	private void bindview()
	{
		findViewById(R.id.backIV).setOnClickListener(this);
	}
	private void initViews()
	{
		TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
		action_bar_text.setText("沃森医生");
		webView = (WebView) findViewById(R.id.content_tv);
	}
	/**
	 * Pass 0 as orderId for payment links to open WatsonPayActivity.
	 */
	public static void laungh(Context context,String url,int orderId)
	{
		Intent intent = new Intent(context,WatsonWebActivity.class);
		intent.putExtra("url",url);
		intent.putExtra("order_id",orderId);
		context.startActivity(intent);
	}

	private void putData(String url) {
		// The bar follows loading progress and is hidden once progress reaches 100.
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links with scheme bjonlineapp and the payment host are handled natively from
				// their id, price and disease_name query parameters, and return true so the
				// WebView does not load them. Any other link loads into this same WebView.
				Uri selectuUri = Uri.parse(url);
				if (selectuUri.getScheme().equals("bjonlineapp")) {
					if (selectuUri.getHost().equals("pay.clinic.example")) {
						int id = Integer.valueOf(selectuUri.getQueryParameter("id"));
						String price = selectuUri.getQueryParameter("price");
						String diseaseName = selectuUri.getQueryParameter("disease_name");
						// With orderId 0 the payment screen opens and this page stays; otherwise a
						// toast confirms and the screen closes.
						if (orderId == 0) {
							WatsonPayActivity.launch(activity,id,price,diseaseName);
						} else {
							Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
							finish();
						}


						return true;
					} else {
						view.loadUrl(url);
					}
				} else {
					view.loadUrl(url);
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		// 图片按比例大小适应屏幕的大小
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is on for the loaded pages; pinch zoom works while the on-screen zoom
		// controls stay hidden.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBlockNetworkImage(false);
		// SDK_INT above LOLLIPOP means API 22 and up; from there, http content is blocked inside
		// https pages.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webView.loadUrl(url);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the WebView history while any exists; only after that does it close
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// 返回键退回
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.backIV){
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_online_service);
		url=getIntent().getStringExtra("url");
		orderId=getIntent().getIntExtra("order_id",0);
		initViews();
		putData(url);
		bindview();
	}
}
