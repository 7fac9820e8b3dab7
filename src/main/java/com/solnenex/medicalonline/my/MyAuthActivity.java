/*
 * Lists the user's authorization records page by page in a pull-to-refresh list and lets the user
 * revoke active ones. Pulling down reloads page 1, and pulling up advances page and appends;
 * authList is the shared store that AuthListAdapter reads. EmptyViewManager switches between
 * loading, retry, no-data and normal states, and its retry callback reloads the current page.
 * Tapping a revoke label calls cancelAuthorize, which resets to page 1 on success, and tapping a
 * row opens ExpertActivity for that record's hospital.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyAuthInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.his.NoBindActivity;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyAuthActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private EmptyViewManager emptyViewManager;
	private AuthListAdapter adapter;
	/**
	 * 1-based page number sent with each list request; a response while it is 1 clears authList
	 * before appending.
	 */
	private int page = 1;
	/**
	 * Holds every page loaded so far, in load order; the adapter renders it directly.
	 */
	private List<MyAuthInfo> authList = new ArrayList<MyAuthInfo>();
	private UserInfo user;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				page = 1;
				loadAuthList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// The page advances before the request is sent; the server's last_page is used
				// only to decide whether to show the no-more-data toast.
				page++;
				loadAuthList(false);
			}
		});
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

			@Override
			public void doRetry() {
				// Retries with the current page value and shows the loading state.
				loadAuthList(true);
			}
		});
	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, MyAuthActivity.class);
		context.startActivity(intent);
	}

	/**
	 * On success the list is requested again from page 1.
	 */
	private void cancelAuthorize(Context context, String memberId, String token, String authorizeId) {
		// Both dataSucceedFlag0 and dataError show the given message in a bottom toast and leave
		// the list unchanged.
		MedicalApiRequests.authorizeCancel(context, memberId, token, authorizeId, new DataCallback() {

			@Override
			public void dataSucceedFlag0(String msg) {
				ToastUtil.showBottomToast(msg);
			}

			@Override
			public void dataSucceed(String response) {
				ToastUtil.showBottomToast("已解除");
				page = 1;
				loadAuthList(true);
			}

			@Override
			public void dataError(String error) {
				ToastUtil.showBottomToast(error);
			}
		});
	}

	/**
	 * 我的授权列表
	 */
	private void loadAuthList(final boolean showProgressBar) {
		// The initial load, retry and post-revoke reloads pass true; the pull gestures pass false
		// because the list shows its own refresh indicator.
		if (showProgressBar)
			emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		MedicalApiRequests.myAuthList(activity, user.getId() + "", user.getToken(), page + "", new DataCallback() {
			@Override
			public void dataSucceedFlag0(String msg) {
				listView.onRefreshComplete();
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
			}

			@Override
			public void dataSucceed(String response) {
				listView.onRefreshComplete();
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
				// errCode 110 shows msg, opens NoBindActivity and closes this screen; any other
				// nonzero code also closes it after the toast.
				if (jsonObject.getIntValue("errCode")==110){
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					NoBindActivity.laungh(activity);
					finish();

				}else if (jsonObject.getIntValue("errCode") == 0) {
					if (jsonObject.getIntValue("errCode") == 0) {
						if (page == 1) {
							authList.clear();
						}
						com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(jsonObject.getString("data"));
						// Example: with last_page 3 and page 4 the toast appears but the data
						// array is still parsed and appended; a last_page of 0 never triggers the
						// toast.
						if (page > dataObject.getIntValue("last_page") && dataObject.getIntValue("last_page") != 0)
							Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
						List<MyAuthInfo> auths = JSON.parseArray(dataObject.getString("data"),
								MyAuthInfo.class);
						if (auths != null) {
							authList.addAll(auths);
						}
						// The no-data view is chosen only when the whole accumulated list is
						// empty, for example when page 1 returns no records.
						if (authList.size() == 0) {
							emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
						}
						adapter.notifyDataSetChanged();
					}
			}else {
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					finish();
				}
		}


			@Override
			public void dataError(String error) {
				listView.onRefreshComplete();
				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

			}
		});
	}

	/**
	 * EmptyViewManager wraps listView, and Mode.BOTH enables the two pull directions handled in
	 * bindview.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText("我的授权记录");
		listView = (PullToRefreshListView) findViewById(R.id.listPTR);
		emptyViewManager = new EmptyViewManager(activity, listView);
		adapter = new AuthListAdapter();
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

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
		setContentView(R.layout.activity_test_report);
		user = MyApplication.getInstance().readLoginUser();
		initViews();
		loadAuthList(true);
		bindview();
	}

	/**
	 * Caches a row's child views in its tag so that recycled rows skip findViewById.
	 */
	class AuthViewHolder {
		TextView hospitalTv;
		TextView nameTv;
		TextView statusTv;
		TextView timeTv;
		View itemLayout;
	}

	class AuthListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (authList != null) {
				return authList.size();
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

		/**
		 * Status 2 shows a revoke label with an orange border that calls cancelAuthorize; status 4
		 * shows an expired label with no background. For any other status, the label text and
		 * background stay as they were in the recycled view.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AuthViewHolder holder;
			if (convertView == null) {
				holder = new AuthViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.my_auth_item_layout, null);
				holder.hospitalTv = (TextView) convertView.findViewById(R.id.hospital_tv);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
				holder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
				holder.itemLayout = convertView.findViewById(R.id.item_ll);
				convertView.setTag(holder);
			} else {
				holder = (AuthViewHolder) convertView.getTag();
			}
			final MyAuthInfo authInfo = authList.get(position);
			holder.hospitalTv.setText(authInfo.getHospital().getHospital());
			holder.nameTv.setText(authInfo.getManager().getName());
			// Recycled rows may still carry a revoke listener from an earlier record, so it is
			// cleared before the status is checked.
			holder.statusTv.setOnClickListener(null);
			holder.statusTv.setClickable(false);
			if (authInfo.getStatus() == 2) {
				holder.statusTv.setText("解除授权");
				holder.statusTv.setBackgroundResource(R.drawable.bg_stroke_orange_white_shape);
				holder.statusTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cancelAuthorize(activity, user.getId() + "", user.getToken(), authInfo.getId() + "");

					}
				});
			} else if (authInfo.getStatus() == 4) {
				holder.statusTv.setText("已失效");
				holder.statusTv.setBackgroundResource(0);
			}
			holder.timeTv.setText("授权时间:" + authInfo.getAuth_time());
			// Each row opens ExpertActivity with that record's hospital_id.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ExpertActivity.laungh(activity, authInfo.getHospital_id());

				}
			});
			return convertView;
		}

	}
}
