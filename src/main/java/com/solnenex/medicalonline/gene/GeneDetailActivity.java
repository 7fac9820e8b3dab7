/*
 * Shows one gene test's details: an image banner, name, price, hospital, its first sampling agency
 * and a list of detail images. onCreate reads the gene id from the launching intent, builds the
 * views, then calls loadDetail. When the response succeeds, geneDetail is parsed and fed to the
 * banner, the text fields and the image list adapter. The click handlers open the hospital,
 * agency, chat and pay screens from geneDetail, and do nothing for the data-driven buttons while
 * it is still null.
 */
package com.solnenex.medicalonline.gene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.CustomerServiceUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.GeneAngentInfo;
import com.solnenex.medicalonline.bean.GeneDetailInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.imagecycleview.ImageCycleView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 基因详情页
 */
public class GeneDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once in onCreate; its latitude and longitude go with every detail request, including
	 * retries.
	 */
	private CityInfo cityInfo;
	private ImageCycleView adBanner;

	//基因图片
	private ArrayList<String> imageUrls = new ArrayList<>();
	/**
	 * Equal to the screen width in pixels, so each detail image row is as tall as the screen is
	 * wide (1080 wide gives 1080-pixel rows).
	 */
	private int itemHeight;
	private SuitImageAdapter imageAdapter;

	//基因id
	private int geneId;
	/**
	 * Wraps the home_ll view and switches it between the loading, retry and normal states around
	 * each request.
	 */
	private EmptyViewManager emptyViewManager;
	private TextView nameText, priceText, hospitalText;
	private TextView agentNameText, agentAddressText, hospitalNumText;
	/**
	 * Stays null until the first successful response; onClick checks it before using hospital or
	 * agent data.
	 */
	private GeneDetailInfo geneDetail;
	private ListView4ScrollView detailList;

	/**
	 * The retry listener calls loadDetail again, which puts the view back into the loading state
	 * and reuses the same geneId and cityInfo.
	 */
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.hospital_ll).setOnClickListener(this);
		findViewById(R.id.do_online_service_btn).setOnClickListener(this);
		findViewById(R.id.angent_ll).setOnClickListener(this);
		findViewById(R.id.pay_btn).setOnClickListener(this);
		hospitalNumText.setOnClickListener(this);
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

			@Override
			public void doRetry() {
				loadDetail();
			}
		});

	}

	/**
	 * The extra key "gene_id" must match the one onCreate reads; without it the page requests id
	 * 0.
	 */
	public static void laungh(Context context, int geneId) {
		Intent intent = new Intent(context, GeneDetailActivity.class);
		intent.putExtra("gene_id", geneId);
		context.startActivity(intent);
	}

	//广告页面
	private void loadImages() {
		// The banner shows getImages() while the list below shows getInfo(); both are relative
		// paths that get imageBaseUrl put in front.
		adBanner.setImageResources(geneDetail.getImages(), new ImageCycleView.ImageCycleViewListener() {
			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + imageURL, imageView,
						R.drawable.default_pic, R.drawable.default_pic,
						R.drawable.default_pic);
			}

			@Override
			public void onImageClick(int position, View imageView) {

			}
		});

	}

	/**
	 * Sends gene_test_id plus the city coordinates, and the handler below decides which empty-view
	 * state follows.
	 */
	private void loadDetail() {
		emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		RequestParams params = new RequestParams();
		String URL = ApiUrls.geneDetailUrl;
		params.put("gene_test_id", geneId);
		params.put("lat", cityInfo.getLatitude());
		params.put("lng", cityInfo.getLongitude());
		String requestUrl = URL + params;
		ManGoHttpClient.get(URL, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				// JsonHttpResponseHandler calls this overload when the error body is not JSON and
				// the next one when it is, so both set the same retry state.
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
				com.alibaba.fastjson.JSONObject dataJson = JSON
						.parseObject(UrlUtil.getObjectData(response));
				// A non-zero errCode shows the server's msg text; the view has already been set to
				// normal, so it shows with empty fields.
				if (dataJson.getIntValue("errCode") != 0) {
					Toast.makeText(activity, dataJson.getString("msg"), Toast.LENGTH_SHORT)
							.show();
				} else {
					if (dataJson.getIntValue("errCode") == 0) {
						// Keeps the raw "data" JSON so that the pay button can pass the whole
						// record on without serialising geneDetail again.
						detailJson = dataJson.getString("data");
						geneDetail = JSON
								.parseObject(dataJson.getString("data"),
										GeneDetailInfo.class);
						// The adapter reads the imageUrls field on every call, so assigning the
						// new list and then notifying the adapter is enough to redraw the list.
						imageUrls = geneDetail.getInfo();
						loadImages();
						putData();
						imageAdapter.notifyDataSetChanged();

					}
				}
			}
		});
	}

	private String detailJson;

	/**
	 * Only the first agency is shown in full; the link text carries the total count, so three
	 * agencies give "查看全部3家采样机构".
	 */
	private void putData() {

		nameText.setText(geneDetail.getName());
		priceText.setText("￥" + geneDetail.getPrice());
		hospitalText.setText(geneDetail.getHospital().getHospital());
		if (geneDetail != null && geneDetail.getAgents() != null
				&& geneDetail.getAgents().size() != 0) {
			GeneAngentInfo geneAngentInfo = geneDetail.getAgents().get(0);
			agentNameText.setText(geneAngentInfo.getName());
			agentAddressText.setText(geneAngentInfo.getAddress());
			hospitalNumText.setText("查看全部" + geneDetail.getAgents().size()
					+ "家采样机构");

		}
	}

	/**
	 * Must run before bindview and loadDetail, which use emptyViewManager, hospitalNumText and
	 * imageAdapter.
	 */
	private void initViews() {

		((TextView) findViewById(R.id.action_bar_text)).setText("基因检测");
		View view = findViewById(R.id.home_ll);
		emptyViewManager = new EmptyViewManager(activity, view);
		adBanner = (ImageCycleView) findViewById(R.id.advPages);
		ViewGroup.LayoutParams advLp = adBanner.getLayoutParams();
		int screenWidth = MyApplication.getInstance().screenWidth;

		// The banner is half as tall as the screen is wide, for example 1080 wide gives a
		// 540-pixel banner.
		advLp.height = screenWidth / 2;
		adBanner.setLayoutParams(advLp);
		nameText = (TextView) findViewById(R.id.name_tv);
		priceText = (TextView) findViewById(R.id.price_tv);
		hospitalText = (TextView) findViewById(R.id.hospital_tv);

		agentNameText = (TextView) findViewById(R.id.angent_name_tv);
		agentAddressText = (TextView) findViewById(R.id.angent_adress_tv);
		hospitalNumText = (TextView) findViewById(R.id.hospital_num_tv);
		detailList = (ListView4ScrollView) findViewById(R.id.detailLv);
		detailList.setFocusable(false);
		imageAdapter = new SuitImageAdapter();
		detailList.setAdapter(imageAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backIV:
				finish();
				break;
			case R.id.hospital_ll:
				if (geneDetail == null) {
					break;
				}
				GeneHosActivity.laungh(activity, geneDetail.getHospital_id());
				break;

			case R.id.hospital_num_tv:
				if (geneDetail == null) {
					break;
				}
				AngentListActivity.laungh(activity, geneDetail.getAgents());
				break;
			case R.id.do_online_service_btn:
				// Chat and pay both send users who are not logged in to the login screen first.
				if (MyApplication.getInstance().readLoginUser() == null) {
					LoginActivity.laungh(activity);
				} else if (geneDetail != null) {
					CustomerServiceUtils.getInstance(activity).startChatActivity(
							"" + geneDetail.getHospital_id(), "8", "1");
				}

				break;
			case R.id.angent_ll:
				if (geneDetail == null || geneDetail.getAgents() == null
						|| geneDetail.getAgents().size() == 0) {
					return;
				}
				AngentDetailActivity.laungh(activity, geneDetail.getAgents().get(0).getId());
				break;
			case R.id.pay_btn:
				if (MyApplication.getInstance().readLoginUser() == null) {
					LoginActivity.laungh(activity);
				} else {
					// Passes the string that loadDetail saved, which is still null if no load has
					// succeeded yet.
					GenePayActivity.launch(activity, detailJson);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gene_detail);
		// Falls back to 0 when the extra is missing.
		geneId = getIntent().getIntExtra("gene_id", 0);
		cityInfo = MyApplication.getInstance().readCityInfo();
		itemHeight = MyApplication.getInstance().screenWidth;
		initViews();
		loadDetail();
		bindview();

	}

	/**
	 * Backs detailList with one row per entry in imageUrls, and gives zero rows while imageUrls is
	 * null.
	 */
	class SuitImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (imageUrls != null) {
				return imageUrls.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view's tag, so findViewById runs only
			// when a row is first inflated.
			ImageViewHolder holder = null;
			if (convertView == null) {
				holder = new ImageViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.suit_image_item_layout, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			// The height is set again on every call because a recycled row's layout params are
			// reused as they are.
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			lp.height = itemHeight;
			holder.imageView.setLayoutParams(lp);
			ImageUtil.initImage(activity,
					ApiUrls.imageBaseUrl + imageUrls.get(position), holder.imageView,
					R.drawable.default_pic, R.drawable.default_pic,
					R.drawable.default_pic);

			return convertView;
		}

		class ImageViewHolder {
			ImageView imageView;
		}

	}

}
