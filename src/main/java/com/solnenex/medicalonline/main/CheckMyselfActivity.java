/*
 * Shows the page at the link passed in the launch intent inside a WebView with a progress bar; the
 * back key steps back through the page history before leaving. onCreate must read link before
 * initWebView, because initWebView loads it straight away.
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

import butterknife.ButterKnife;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class CheckMyselfActivity extends BaseActivity implements
		View.OnClickListener {
	private WebView webView;
	/**
	 * Set from the "link" extra; it is null if the launching code left that extra out.
	 */
	private String link;

	private void setLoading(boolean isLoading) {
	}

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);

	}

	private void initWebView() {
		TextView titleText = (TextView) findViewById(R.id.action_bar_text);
		titleText.setText("自助百科");
		webView = (WebView) findViewById(R.id.webview1);
		// 进度条
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				// The bar is hidden at 100 and never shown again, so later page loads have no
				// progress indicator.
				if (progress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
		// Keeps followed links inside this WebView; super returns false, so the WebView loads them
		// itself.
		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true); // 允许加载javascript
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
		// Zoom is supported, but the built-in zoom mechanisms, pinch included, are turned off.
		settings.setBuiltInZoomControls(false);// 设置是否支持缩放
		settings.setSupportZoom(true);
		webView.loadUrl(link);

	}

	public static void laungh(Context context,String link) {
		Intent intent = new Intent(context, CheckMyselfActivity.class);
		intent.putExtra("link", link);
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
		setContentView(R.layout.activity_check_myself);
		ButterKnife.bind(activity);
		// Must be read before initWebView, which loads the link straight away.
		link =getIntent().getStringExtra("link");
		initWebView();
		setLoading(true);
		bindview();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在网页内后退
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Going back in the page history uses up the key; with no history, super.onKeyDown
			// handles it.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;

			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
