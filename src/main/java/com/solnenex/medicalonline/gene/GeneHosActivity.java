/*
 * Loads and shows a hospital's introduction, meaning its name, description and an image banner,
 * for the id passed in by laungh. onCreate builds the views and then calls loadHospital. A
 * successful response is parsed from its nested data.info object into hospitalInfo, which then
 * fills the text fields and the banner. A failed request puts the empty view into its retry state,
 * and tapping retry runs loadHospital again.
 */
package com.solnenex.medicalonline.gene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospitalHomePageInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.imagecycleview.ImageCycleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 机构介绍
 */
public class GeneHosActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Stays null until the first successful response; putData and loadImages run only after it has
	 * been assigned.
	 */
	private HospitalHomePageInfo hospitalInfo;
	private TextView hospitalText;
	private ImageCycleView adBanner;

	/**
	 * Taken from the "hospitalId" extra and sent with every request, including retries.
	 */
	private int hospitalId;
	private TextView descriptionText;
	/**
	 * Wraps the scroll view so that the whole page is swapped for the loading or retry view while
	 * a request is pending or has failed.
	 */
	private EmptyViewManager emptyViewManager;

	/**
	 * Wires the back button, and sets up the retry callback so that a retry reloads with the same
	 * hospitalId.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

			@Override
			public void doRetry() {
				loadHospital();
			}
		});

	}

	//广告列表
	private void loadImages() {
		// Image paths are relative, so each one gets imageBaseUrl put in front; the empty click
		// handler leaves banner taps with no effect.
		adBanner.setImageResources(hospitalInfo.getImages(),
				new ImageCycleView.ImageCycleViewListener() {
					@Override
					public void displayImage(String imageURL,
											 ImageView imageView) {
						ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + imageURL,
								imageView, R.drawable.default_pic,
								R.drawable.default_pic, R.drawable.default_pic);
					}

					@Override
					public void onImageClick(int position, View imageView) {
					}
				});
	}


	//加载医院信息
	private void loadHospital() {

		// Each call first shows the loading state, so a retry also shows progress until the
		// response comes back.
		emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		RequestParams params = new RequestParams();
		String URL = ApiUrls.hospitalHomePageUrl;
		params.put("hospital_id", hospitalId);
		params.put("order_type", 8);
		String requestUrl = URL + params;
		ManGoHttpClient.get(URL, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				// Both failure overloads do the same work because the library picks one depending
				// on whether the error body parsed as JSON.
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

				UrlUtil.getObjectData(response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject dataJson = JSON
						.parseObject(UrlUtil.getObjectData(response));
				// A non-zero errCode only shows the server's msg text; hospitalInfo keeps its
				// earlier value, which is null on the first load.
				if (dataJson.getIntValue("errCode") != 0) {
					Toast.makeText(activity, dataJson.getString("msg"), Toast.LENGTH_SHORT)
							.show();
				} else {
					if (dataJson.getIntValue("errCode") == 0) {
						// The hospital record sits two levels down, under data and then info, so
						// it is parsed in two steps.
						com.alibaba.fastjson.JSONObject jsonObject = JSON
								.parseObject(dataJson.getString("data"));
						hospitalInfo = JSON.parseObject(
								jsonObject.getString("info"), HospitalHomePageInfo.class);

						putData();
						loadImages();
					}
				}
			}
		});
	}

	private void initViews() {
		// Must run before bindview and loadHospital, which both use emptyViewManager.
		View view = findViewById(R.id.scrollview);
		emptyViewManager=new EmptyViewManager(activity, view);
		((TextView) findViewById(R.id.action_bar_text)).setText("机构介绍");
		adBanner = (ImageCycleView) findViewById(R.id.advPages);
		ViewGroup.LayoutParams advLp = adBanner.getLayoutParams();
		int screenWidth = MyApplication.getInstance().screenWidth;

		// Banner height is half the screen width, for example 540 pixels on a 1080-pixel-wide
		// screen.
		advLp.height = screenWidth / 2;
		adBanner.setLayoutParams(advLp);

		descriptionText = (TextView) findViewById(R.id.description_tv);
		hospitalText = (TextView) findViewById(R.id.hospital_tv);
	}

	/**
	 * The extra key "hospitalId" must match the key onCreate reads.
	 */
	public static void laungh(Context context, int hospitalId) {

		Intent intent = new Intent(context, GeneHosActivity.class);
		intent.putExtra("hospitalId", hospitalId);
		context.startActivity(intent);

	}

	private void putData() {

		descriptionText.setText(hospitalInfo.getDescription());
		hospitalText.setText(hospitalInfo.getHospital());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backIV:
				finish();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gene_hos);
		// A missing extra gives 0, which is then sent as hospital_id.
		hospitalId = getIntent().getIntExtra("hospitalId", 0);
		initViews();
		loadHospital();
		bindview();
	}

}
