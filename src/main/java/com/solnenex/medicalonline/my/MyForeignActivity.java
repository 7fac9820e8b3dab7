/*
 * Lists the logged-in user's orders from MY_FOREIGN_ORDERS_URL, showing each order's hospital
 * name, creation time and status label. Tapping a row opens MyForeignDetailActivity for that
 * order's id. Loading starts in onResume rather than onCreate, so the list is rebuilt from page 1
 * each time the screen returns to the front. Pull down and pull up move the page counter that
 * loadOrders sends. Each reply is unwrapped through UrlUtil and checked for errCode before its
 * rows replace or extend the shared orders list. Failures switch the empty view to a retry state.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MySuitOrderInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.model.EmptyViewManager.EmptyStyle;
import com.solnenex.medicalonline.model.EmptyViewManager.RetryListener;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshBase.Mode;
import com.solnenex.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的海外订单
 */
public class MyForeignActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set in onCreate; its id and token go with every request, so the onResume load always finds
	 * it.
	 */
	private UserInfo user;

	private PullToRefreshListView listView;
	private OrdersAdapter adapter;
	private EmptyViewManager emptyView;

	/**
	 * One-based page for the next request, reset by onResume and pull-down and advanced by
	 * pull-up; onSuccess clears orders only when it is 1.
	 */
	private int page = 1;
	/**
	 * Rows drawn by OrdersAdapter, replaced on page 1 and appended to on later pages.
	 */
	private List<MySuitOrderInfo> orders = new ArrayList<MySuitOrderInfo>();

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();

				// Setting page to 1 first makes onSuccess clear the old rows.
				page = 1;
				loadOrders(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();

				// No upper bound is checked here; a page past the last one is reported by the
				// toast in onSuccess.
				page++;
				loadOrders(false);
			}
		});

		emptyView.setEmptyInterface(new RetryListener() {

			@Override
			public void doRetry() {
				// Retry reloads whatever page is current, showing the loading placeholder first.
				loadOrders(true);
			}
		});
	}

	/**
	 * showEmptyView only controls the loading placeholder; both failure overloads and onSuccess
	 * end the pull indicator.
	 */
	private void loadOrders(final boolean showEmptyView) {
		if (showEmptyView)
			emptyView.setType(EmptyStyle.EmptyStyle_LOADING);

		RequestParams ajaxParams = new RequestParams();
		String url = ApiUrls.MY_FOREIGN_ORDERS_URL;
		ajaxParams.put("member_id", user.getId());
		ajaxParams.put("token", user.getToken());
		ajaxParams.put("page", page);
		
		ManGoHttpClient.get(url, ajaxParams, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				emptyView.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();

				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				emptyView.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();

				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				emptyView.setType(EmptyStyle.EmptyStyle_NORMAL);
				listView.onRefreshComplete();

				UrlUtil.getObjectData(response);
				// The unwrapped reply is parsed with fastjson and is expected to carry errCode,
				// msg and data.
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

				// A non-zero errCode shows the server's msg and leaves orders and the adapter
				// unchanged, though the empty view was already set to normal above.
				if (jsonObject.getIntValue("errCode") != 0) {

					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

				} else if (jsonObject.getIntValue("errCode") == 0) {

					if (page == 1)
						orders.clear();

					// data holds a page object whose own data array has the orders and whose
					// last_paget field has the last page number.
					com.alibaba.fastjson.JSONObject obj = JSON.parseObject(jsonObject.getString("data"));
					List<MySuitOrderInfo> datas = JSON.parseArray(obj.getString("data"), MySuitOrderInfo.class);

					// With last_paget 3 and page 4 the toast appears; a last_paget of 0 skips the
					// check. Any rows returned are still appended below.
					if (page > obj.getIntValue("last_paget") && obj.getIntValue("last_paget") != 0) {
						Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
					}
					// parseArray may give null, for example when the inner data field is absent,
					// so the list is only extended when a list came back.
					if (datas != null)
						orders.addAll(datas);

					// Tested on the accumulated list, so only a wholly empty result shows the
					// no-data view.
					if (orders.size() == 0) {
						emptyView.setType(EmptyStyle.EmptyStyle_NODATA);
					}

					adapter.notifyDataSetChanged();
				}

			}

		});

	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.action_bar_text);
		title.setText("海外订单");

		listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);

		adapter = new OrdersAdapter();
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		emptyView = new EmptyViewManager(activity, listView);
	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, MyForeignActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backIV) {

			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen reuses the activity_my_order layout, which must contain backIV,
		// action_bar_text and listviewPTR.
		setContentView(R.layout.activity_my_order);

		user = MyApplication.getInstance().readLoginUser();

		initViews();
		// No load is started here; onResume, which follows onCreate, sends the first request.
		bindview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen, such as back from the detail page, drops any appended pages
		// and reloads page 1 without the loading placeholder.
		page = 1;
		loadOrders(false);
	}

	class OrdersAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (orders != null)
				return orders.size();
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

			OrderHolder holder;
			// Recycled rows keep their child views in a holder stored as the view's tag, so
			// findViewById runs only for new rows.
			if (convertView == null) {
				holder = new OrderHolder();
				convertView = getLayoutInflater().inflate(R.layout.my_foreign_item_layout, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
				holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
				holder.statusView = (TextView) convertView.findViewById(R.id.status_tv);
				holder.itemLayout = convertView.findViewById(R.id.item_ll);

				convertView.setTag(holder);
			} else {
				holder = (OrderHolder) convertView.getTag();
			}
			final MySuitOrderInfo order = orders.get(position);

			// The hospital name comes from the order's nested hospital object, so getView needs
			// that object to be present for every order.
			holder.nameView.setText(order.getHospital().getHospital());
			holder.timeView.setText(order.getCreated_at());
			// StatusLabels turns the numeric status into the text shown.
			holder.statusView.setText(StatusLabels.getStatusStr(order.getStatus()));
			

			// The listener is set again on every getView because a recycled row would otherwise
			// still open the order it showed before.
			holder.itemLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The detail screen is opened with the order id taken from the order's
					// order_goods entry.
					MyForeignDetailActivity.laungh(activity, order.getOrder_goods().getOrder_id());
				}
			});
			return convertView;
		}

		class OrderHolder {
			TextView nameView;
			TextView timeView;
			TextView statusView;
			View itemLayout;
		}

	}

}
