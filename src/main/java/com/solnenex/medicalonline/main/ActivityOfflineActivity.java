/*
 * Shows a paged, pull-to-refresh list of offline events fetched from the server, and each row
 * opens that event's detail screen. onCreate reads the logged-in user, builds the views, requests
 * page one with the loading placeholder, then wires the listeners. Each pull sets pageNumber and
 * calls loadData, whose response handler replaces or extends activityList and refreshes the inner
 * adapter. pageNumber and pageFailed are shared between the pull listeners and the response
 * handler, so a page that did not load keeps its number and is asked for again on the next pull
 * up. EmptyViewManager switches the list area between loading, retry, no-data and normal states.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ActivityOfflineInfo;
import com.solnenex.medicalonline.bean.MoreActivityOfflineInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivityOfflineActivity extends BaseActivity implements
		View.OnClickListener {

	private UserInfo userInfo;
	private PullToRefreshListView listView;
	/**
	 * One-based page sent as the "page" parameter; pull-down resets it to 1, and a successful
	 * page-1 response clears activityList before appending.
	 */
	private int pageNumber = 1;
	/** True while the last requested page did not load, so the next pull up asks for it again. */
	private boolean pageFailed = false;
	private OfflineAdapter adapter;
	private EmptyViewManager emptyViewManager;

	/**
	 * Rows shown by the adapter, accumulated across pages and cleared only when page 1 loads
	 * successfully.
	 */
	private List<ActivityOfflineInfo> activityList = new ArrayList<ActivityOfflineInfo>();

	
	/**
	 * Runs after the first loadData in onCreate, so listView and emptyViewManager already exist
	 * when the listeners are attached.
	 */
	private void bindview(){
		findViewById(R.id.backIV).setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				pageNumber = 1;
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// If page 3 failed, pageFailed is true and pageNumber stays 3, so this pull
				// requests page 3 again instead of 4.
				if(!pageFailed){
					pageNumber++;
				}
				loadData(false);
			}
		});
		
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
			@Override
			public void doRetry() {
				// Passing true shows the loading placeholder while the current pageNumber is
				// requested again.
				loadData(true);
			}
		});
	}
	/**
	 * Builds the request from the login fields and pageNumber, then lets the response handler
	 * update the list, the empty view and pageFailed; initEmptyView only decides whether the
	 * loading state is shown first.
	 */
	private void loadData(boolean initEmptyView){
		if(initEmptyView){
			emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		}
		
		 final RequestParams params = new RequestParams();
		 String url = ApiUrls.OFFLINE_ACTIVITY_LIST_URL;
		 // With no logged-in user the request carries only the page number.
		 if(userInfo!= null){
				params.put("member_id", userInfo.getId());
				params.put("token", userInfo.getToken());
			}
		 params.put("page", pageNumber);
		 ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
			 @Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				 // Both failure overloads do the same work: show the retry view, stop the refresh
				 // indicator, show a toast and mark the page as failed so the next pull up
				 // requests it again.
				 emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				 listView.onRefreshComplete();
				 Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				pageFailed = true;
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			 @Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				 emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				 listView.onRefreshComplete();
				 Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				pageFailed = true;
				super.onFailure(statusCode, headers, responseString, throwable);
			}
			 
			 
			 @Override
			 	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			 		super.onSuccess(statusCode, headers, response);
			 		emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
			 		listView.onRefreshComplete();
			 		// The payload is taken out of the response and parsed; a non-zero errCode
			 		// shows the server's msg and counts as a failed page.
			 		final String data = UrlUtil.getObjectData(response);
			 		final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
			 		
			 		if(jsonObject.getIntValue("errCode")!=0){
			 			Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
			 			pageFailed = true;
			 		}else if(jsonObject.getIntValue("errCode")==0){
			 			pageFailed = false;

			 			// Clearing on page 1 makes a pull-down replace the list rather than append
			 			// duplicates.
			 			if(pageNumber==1){
			 				activityList.clear();
			 			}
			 			final MoreActivityOfflineInfo allActivity = JSON.parseObject(jsonObject.getString("data"), MoreActivityOfflineInfo.class);
			 			// For example, with last_page 5 a request for page 6 shows the
			 			// no-more-data toast, and since pageFailed is false the next pull up asks
			 			// for page 7.
			 			if(pageNumber>allActivity.getLast_page()){
			 				Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
			 			}
			 			
			 			final List<ActivityOfflineInfo> activitys = allActivity.getData();
			 			if(activitys!=null){
			 				activityList.addAll(activitys);
			 			}
			 			
			 			// The no-data view appears only when the merged list is empty, not when a
			 			// later page returns nothing.
			 			if(activityList.size()==0){
			 			emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
			 			}
			 			
			 			adapter.notifyDataSetChanged();
			 		}
			 	}
		 });
	}
	
	/**
	 * Must run before loadData and bindview, which both use listView, adapter and
	 * emptyViewManager.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText("线下活动");
		listView = (PullToRefreshListView) findViewById(R.id.activityOfflinePTR);
		adapter = new OfflineAdapter();
		listView.setAdapter(adapter);
		// BOTH enables pull-down refresh and pull-up loading of the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		emptyViewManager = new EmptyViewManager(activity, listView);
	}
	
	public static void laungh(Context context){
		context.startActivity(new Intent(context, ActivityOfflineActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline);
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		loadData(true);
		bindview();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		}
	}

	/**
	 * Reads activityList directly; getItem returns null and getItemId 0, so row content comes only
	 * from getView.
	 */
	class OfflineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return activityList!= null?activityList.size():0;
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
			View rowView= null;
			// A new row inflates the layout and caches its child views in a ViewHolder tag; a
			// recycled row reuses that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				rowView =getLayoutInflater().inflate(R.layout.activity_offline_item_layout, null);
				holder.nameTv = (TextView) rowView
						.findViewById(R.id.activity_name_tv);
				holder.hospitalTv = (TextView) rowView.findViewById(R.id.hospital_tv);
				holder.startTimeTv = (TextView) rowView.findViewById(R.id.start_time_tv);
				holder.endTimeTv = (TextView) rowView.findViewById(R.id.end_time_tv);
				holder.peopleTv = (TextView) rowView.findViewById(R.id.people_tv);
				holder.signUpBtn = (TextView) rowView.findViewById(R.id.sign_up_btn);
				holder.imageIv = (ImageView) rowView.findViewById(com.lsp.R.id.image);
				holder.itemLayout = rowView.findViewById(R.id.item_ll);
				rowView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
				rowView =convertView;
			}
			
			final ActivityOfflineInfo offlineInfo = activityList .get(position);
			// The image path from the event is appended to BASE_URL, and default_pic is passed for
			// all three fallback drawables.
			ImageUtil.initImage ( activity, ApiUrls.BASE_URL+offlineInfo.getImage(), holder.imageIv, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
			holder.nameTv.setText(offlineInfo.getName());
			holder.hospitalTv.setText("主办医院: "+offlineInfo.getHospital().getHospital());
			holder.startTimeTv.setText("开始时间: "+offlineInfo.getStarted_at());
			holder.endTimeTv.setText("结束时间: "+offlineInfo.getEnded_at());
			holder.peopleTv.setText("已有"+offlineInfo.getJoined()+"人报名(限"+offlineInfo.getMax()+"人)");
			
			// Status values 0 to 4 pick the button's text, colour and background; any other value
			// leaves whatever look the recycled row had before.
			switch (offlineInfo.getStatus()) {
			case 0: // 满员
				holder.signUpBtn.setText("已满");
				holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
				holder.signUpBtn.setBackground(getResources().getDrawable(
						R.drawable.bg_small_stroke_grey_white_shape));
				break;
			case 1: // 招募
				holder.signUpBtn.setText("我要报名");
				holder.signUpBtn.setTextColor(getResources().getColor(R.color.app_red));
				holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
				break;
			case 2: // 已报名
				holder.signUpBtn.setText("我已报名");
				holder.signUpBtn.setTextColor(getResources().getColor(R.color.blue_title));
				holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
				break;
			case 3: // 未开始
				holder.signUpBtn.setText("未开始");
				holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
				holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
				break;
			case 4: // 已结束
				holder.signUpBtn.setText("已结束");
				holder.signUpBtn.setTextColor(getResources().getColor(R.color.word_gray));
				holder.signUpBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
				break;
			}

			// The listener is set again on every bind so that a recycled row opens the id of the
			// event it now shows.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityDetailActivity.laungh(activity, offlineInfo.getId());
				}
			});

			return rowView;
		}

		class ViewHolder {
			View itemLayout;
			TextView nameTv;
			TextView hospitalTv;
			TextView startTimeTv;
			TextView endTimeTv;
			TextView peopleTv;
			TextView signUpBtn;// 报名按钮
			ImageView imageIv;
		}
	}

}
