/*
 * Builds a hospital service page with a half-screen image carousel, the address, hotline and
 * description, and a grid of content entries, all from one request keyed by hospitalId. onCreate
 * reads the id and display name from the intent, initViews wires the views and the adapter,
 * loadHospitalData fetches the data, and bindview attaches the click and retry handlers. On
 * success the response fills hospitalInfo and cmsList, which putData, setupBanner and CmsAdapter
 * then read. The adapter reads the cmsList field on every call, so replacing the list and calling
 * notifyDataSetChanged refreshes the grid. The pay and chat buttons check the logged-in user on
 * each click and send guests to the login screen.
 */
package com.solnenex.medicalonline.main;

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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CmsInfo;
import com.solnenex.medicalonline.bean.HospitalHomePageInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.hospital.CmsActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.imagecycleview.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 产后康复首页
 */
public class BornRecoverHomeActivity extends BaseActivity implements
		View.OnClickListener {
	private EmptyViewManager emptyViewManager;
	private ImageCycleView bannerView;// 轮播
	private TextView addressText;// 医院地址
	private TextView hotlineText;// 医院电话
	private TextView descriptionText;// 介绍
	private GrapeGridView gridView;
	private CmsAdapter adapter;
	/**
	 * Starts empty so the grid can draw zero items before the response arrives; a successful
	 * response replaces the whole list.
	 */
	private List<CmsInfo> cmsList = new ArrayList<CmsInfo>();
	/**
	 * Null until the first successful response; onClick checks it before starting payment.
	 */
	private HospitalHomePageInfo hospitalInfo;
	private int hospitalId;// 医院ID
	private String hospitalName;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.pay_btn).setOnClickListener(this);
		findViewById(R.id.do_online_service_btn).setOnClickListener(this);
		// A retry reruns the same request, which puts the view back into the loading state first.
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
			@Override
			public void doRetry() {
				loadHospitalData();
			}
		});
	}

	/**
	 * 加载轮播
	 */
	private void setupBanner() {
		// 设置图片资源:url或本地资源
		bannerView.setImageResources(hospitalInfo.getImages(),
				new ImageCycleView.ImageCycleListener() {

					// Taps on carousel images do nothing.
					@Override
					public void onImageClick(int position, View imageView) {
					}

					@Override
					public void displayImage(String imageURL, ImageView imageView) {
						// Image paths from the response are relative, so each one gets the image
						// base URL in front; the same default picture is passed for all three
						// image slots.
						ImageUtil.initImage(activity, ApiUrls.imageBaseUrl
								+ imageURL, imageView, R.drawable.default_pic,
								R.drawable.default_pic, R.drawable.default_pic);
					}
				});
	}

	/**
	 * The hospital name becomes the action bar title, and the id keys both the request and the
	 * chat session.
	 */
	public static void laungh(Context context, int hospitalId, String hospital) {
		Intent intent = new Intent(context, BornRecoverHomeActivity.class);
		intent.putExtra("hospitalId", hospitalId);
		intent.putExtra("hospital", hospital);

		context.startActivity(intent);
	}

	/**
	 * 加载医院详情
	 */
	private void loadHospitalData() {
		// Retries also reach here through the retry listener, so the loading state is reset on
		// every call.
		emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		String url = ApiUrls.bornRecoverUrl;
		RequestParams params = new RequestParams();
		// A hospitalId of 0, which is what a missing intent extra gives, is still sent as is.
		params.put("hospital_id", hospitalId);
		params.put("type", 2);
		String requestUrl = url + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				// Either failure overload shows the retry view and a failure toast.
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
				// Set before errCode is checked, so a server-side error shows its msg while the
				// page stays in the normal state with whatever the views already hold.
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
				UrlUtil.getObjectData(response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil
						.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				} else if (jsonObject.getIntValue("errCode") == 0) {
					com.alibaba.fastjson.JSONObject jsonData = JSON.parseObject(jsonObject
							.getString("data"));
					// info maps onto HospitalHomePageInfo and cms onto a list of CmsInfo; both
					// replace the previous values.
					hospitalInfo = JSON.parseObject(
							jsonData.getString("info"),
							HospitalHomePageInfo.class);
					cmsList = JSON.parseArray(jsonData.getString("cms"),
							CmsInfo.class);

					// putData and setupBanner use hospitalInfo, so they run only in this success
					// branch, after it is assigned.
					putData();
					setupBanner();
					// The adapter reads cmsList lazily, so without this call the grid keeps its
					// old item count.
					adapter.notifyDataSetChanged();
				}
			}

		});
	}

	private void initViews() {
		// The scroll view is handed to EmptyViewManager as the content it swaps with the loading
		// and retry states.
		View emptyLayout = findViewById(R.id.scrollview);
		emptyViewManager = new EmptyViewManager(activity, emptyLayout);
		TextView titleText = (TextView) findViewById(R.id.action_bar_text);
		titleText.setText(hospitalName);
		bannerView = (ImageCycleView) findViewById(R.id.advPages);
		ViewGroup.LayoutParams params = bannerView.getLayoutParams();
		// The carousel is half as tall as the screen is wide; for example, a 1080-pixel-wide
		// screen gives a 540-pixel banner.
		params.height = MyApplication.getInstance().screenWidth / 2;
		bannerView.setLayoutParams(params);
		addressText = (TextView) findViewById(R.id.address_tv);
		hotlineText = (TextView) findViewById(R.id.hotline_tv);
		descriptionText = (TextView) findViewById(R.id.description_tv);
		gridView = (GrapeGridView) findViewById(R.id.gridview);
		adapter = new CmsAdapter();
		gridView.setAdapter(adapter);
	}

	private void putData() {
		descriptionText.setText(hospitalInfo.getDescription());
		addressText.setText("地址: " + hospitalInfo.getAddress());
		hotlineText.setText(hospitalInfo.getHotline());
	}

	@Override
	public void onClick(View v) {
		// Read on each click, so a login made after this screen opened still counts.
		UserInfo userInfo = MyApplication.getInstance().readLoginUser();
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		// A logged-in user can pay only after hospitalInfo has loaded, and the payment title is
		// the hospital name plus a fixed suffix. Without a user there is no break, so control
		// falls into the next case, fails the same check and opens LoginActivity.
		case R.id.pay_btn:
			if (userInfo != null) {
				if (hospitalInfo != null) {
					ForeignPayActivity.launch(activity, hospitalInfo, hospitalInfo
							.getHospital() + "产后康复", 9);
				}
				break;
			}
		case R.id.do_online_service_btn:
			// The chat is opened with the hospital id as a string plus two fixed codes.
			if (userInfo != null) {
				CustomerServiceUtils.getInstance(activity).startChatActivity(
						hospitalId + "", "9", "1");
				break;
			}
			LoginActivity.laungh(activity);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_born_recover_home);
		Intent intent = getIntent();
		hospitalId = intent.getIntExtra("hospitalId", 0);
		hospitalName = intent.getStringExtra("hospital");

		// initViews must come first, because loadHospitalData uses emptyViewManager and the
		// success path uses the adapter and the text views it creates.
		initViews();
		loadHospitalData();
		bindview();
	}

	/**
	 * Reads the outer cmsList on every call rather than holding its own copy, so reassigning the
	 * field is enough to change the data.
	 */
	class CmsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Guards against a null list, which the grid then shows as empty.
			if (cmsList != null) {
				return cmsList.size();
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
			final ViewHolder holder;
			// Inflates the item layout only when no recycled view is offered, and caches the child
			// lookups in a ViewHolder tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.foreign_item_layout, null);
				holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.itemLayout = convertView
						.findViewById(R.id.item_ll);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final CmsInfo cmsInfo = cmsList.get(position);
			// Like the carousel, item image paths are relative and get the image base URL in
			// front.
			ImageUtil.initImage(activity, ApiUrls.imageBaseUrl
					+ cmsInfo.getImage(), holder.image, R.drawable.default_pic,
					R.drawable.default_pic, R.drawable.default_pic);
			holder.nameText.setText(cmsInfo.getName());
			// The listener is replaced on every bind, so a recycled cell opens the entry now at
			// its position, not the one it first showed.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CmsActivity.laungh(activity, cmsInfo.getId(),
							cmsInfo.getName());

				}
			});
			return convertView;
		}

		/**
		 * Holds the child views of one grid cell so that recycled cells skip findViewById.
		 */
		class ViewHolder {
			View itemLayout;
			ImageView image;
			TextView nameText;
		}

	}

}
