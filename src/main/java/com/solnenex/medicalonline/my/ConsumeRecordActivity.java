/*
 * Shows the logged-in user's consumption records in a pull-to-refresh list that pages through a
 * server endpoint, and opens a detail screen when a row is tapped. onCreate reads the stored login
 * user, builds the list and adapter, loads page 1 with the full loading overlay, then wires the
 * back button, the two pull directions and the empty view's retry. The page counter and the
 * records list are shared by loadData's callbacks and the adapter. A successful page 1 replaces
 * the rows, later pages append, and a failed request steps the page back. A row tap picks its
 * detail screen from the record's order type.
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
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ConsumeRecordInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.main.LivingActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.model.EmptyViewManager.EmptyStyle;
import com.solnenex.medicalonline.model.EmptyViewManager.RetryListener;
import com.solnenex.medicalonline.network.ManGoHttpClient;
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

public class ConsumeRecordActivity extends BaseActivity implements
		OnClickListener {
	private PullToRefreshListView listView;
	private OrderAdapter adapter;
	private EmptyViewManager emptyViewManager;
	/**
	 * One-based page number sent as "page". Pull down resets it to 1 and pull up adds 1. A failed
	 * request above page 1 subtracts 1, and the server's last_paget can pull it back.
	 */
	private int page = 1;
	private UserInfo userInfo;
	/**
	 * Backing list read by OrderAdapter. It is cleared on a successful page-1 response and
	 * appended to otherwise, so the adapter is notified after each response that changes it.
	 */
	private List<ConsumeRecordInfo> records = new ArrayList<ConsumeRecordInfo>();

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// Restarting at page 1 makes the success handler clear the old rows before adding
				// the fresh ones.
				page = 1;
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// The page is advanced before the request. If the request fails, onFailure undoes
				// the step, so 2 becomes 3 and then goes back to 2.
				page+=1;
				loadData(false);
			}
		});
		emptyViewManager.setEmptyInterface(new RetryListener() {
			
			@Override
			public void doRetry() {
				// A retry from the empty view starts over at page 1 and shows the full loading
				// overlay rather than the list spinner.
				page = 1;
				loadData(true);
			}
		});
	}

	/**
	 * showLoading puts up the full loading overlay. Pull refreshes pass false because the list
	 * already shows its own spinner.
	 */
	private void loadData(boolean showLoading) {
		if (showLoading) {
			emptyViewManager.setType(EmptyStyle.EmptyStyle_LOADING);
		}

		RequestParams params = new RequestParams();
		String url = ApiUrls.consumeRecordListUrl;
		// Credentials come from userInfo, so onCreate must read the login user before the first
		// loadData call.
		params.put("member_id", userInfo.getId());
		params.put("token", userInfo.getToken());
		params.put("page", page);

		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The overlay and spinner are cleared before errCode is checked, so an error toast
				// leaves the current rows visible.
				emptyViewManager.setType(EmptyStyle.EmptyStyle_NORMAL);
				listView.onRefreshComplete();
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jo = JSON
						.parseObject(UrlUtil.getObjectData(response));
				// A nonzero errCode shows the server's msg and returns without changing records.
				if (jo.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (jo.getIntValue("errCode") == 0) {
					if(page == 1){
						records.clear();
					}
					// The payload is nested: the top-level data holds an object whose own data
					// field is the record array, with last_paget beside it.
					com.alibaba.fastjson.JSONObject data = JSON
							.parseObject(jo.getString("data"));
					List<ConsumeRecordInfo> list = JSON.parseArray(data.getString("data"), ConsumeRecordInfo.class);
					// This notice appears only when the server reports a nonzero last_paget and
					// the requested page is past it. For example, last_paget 3 with page 4 shows
					// it, while last_paget 0 never does. page is set back to last_paget here.
					if(page > data.getIntValue("last_paget") && data.getIntValue("last_paget") != 0){
						Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
						page = data.getIntValue("last_paget");
					}
					// A missing array leaves records as they were, so a later page with no array
					// keeps the rows already shown.
					if(list!=null){
						records.addAll(list);
					}
					// The no-data style depends on the total row count. A page-1 response with an
					// empty array clears the list and shows it. An empty later page keeps the
					// earlier rows and does not show it.
					if(records.size()==0){
						emptyViewManager.setType(EmptyStyle.EmptyStyle_NODATA);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				emptyViewManager.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				// Undoes the pull-up step so the next pull up asks for the same page again. Page 1
				// is never lowered below 1.
				if (page > 1) {
					page -= 1;
				}
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			// Variant called when the failure body parses as JSON. It is handled the same way as
			// the string variant above.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				emptyViewManager.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				if (page > 1) {
					page -= 1;
				}
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});

	}

	/**
	 * 场景启动绑定
	 * 
	 * @param context
	 */
	public static void laungh(Context context) {
		// Carries no extras. The screen reads its user from MyApplication in onCreate.
		Intent intent = new Intent(context, ConsumeRecordActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText("消费记录");
		listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
		adapter = new OrderAdapter();
		listView.setAdapter(adapter);
		// BOTH enables pulling from either end, which drives onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(Mode.BOTH);
		emptyViewManager=new EmptyViewManager(activity, listView);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backIV) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		// Must come before loadData, which reads the member id and token from this object.
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		loadData(true);
		bindview();
	}

	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (records != null) {
				return records.size();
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
			ViewHolder holder = null;
			// The child views are looked up only when a row is inflated. The holder is stored as
			// the view's tag so recycled rows reuse it.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.consume_item_layout, null);
				holder.orderNoText = (TextView) convertView
						.findViewById(R.id.orderno_tv);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.time_tv);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.title_tv);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.amount_tv);
				holder.itemLayout = convertView.findViewById(R.id.item_ll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ConsumeRecordInfo record = records.get(position);
			holder.orderNoText.setText("订单编号:"+ record.getOrder_no());
			holder.titleText.setText(record.getTitle());
			holder.timeText.setText("支付时间:"+ record.getPayed_at());
			holder.amountText.setText("-￥"+record.getOrder_amount());
			// A new listener is set on every bind, so a recycled row opens the record now at its
			// position rather than the one it first showed.
			holder.itemLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openRecordDetail(record);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView orderNoText, amountText, titleText, timeText;
			View itemLayout;
		}
	}

	/**
	 * The order type selects the detail screen. Most screens take the record id, type 2 takes the
	 * id as a string, type 10 takes getLive(), and type 11 takes the course id. Types without a
	 * case do nothing.
	 */
	private void openRecordDetail(ConsumeRecordInfo record) {
		switch (record.getOrder_type()) {
		case 1:
			MySuitOrderDetailActivity.laungh(activity, record.getId());
			break;
		case 2:
			MyServiceOrderDetailActivity.launghPay(activity, record.getId() + "");
			break;
		case 3:
			MyActivityDetailActivity.laungh(activity, record.getId());
			break;
		case 4:
			MyNannyDetailActivity.laungh(activity, record.getId());
			break;
		case 5:
		case 6:
			ExpertAnswerDetailActivity.laungh(activity, record.getId());
			break;
		case 7:
			MyForeignDetailActivity.laungh(activity, record.getId());
			break;
		case 8:
			MyGeneDetailActivity.laungh(activity, record.getId());
			break;
		case 9:
			MyBornRecoverDetailActivity.laungh(activity, record.getId());
			break;
		case 10:
			// For type 10, status 2 and status 3 each choose between two screens by screen_status
			// (1 or anything else), and status 1 opens the introduction. Other statuses open
			// nothing.
			if(record.getStatus()==2){
			 if(record.getScreen_status() == 1){
				  LivingNowActivity.laungh(activity,record.getLive());
			 }else{
				  LivingHorizontalActivity.laungh(activity,record.getLive());
			 }
			}else if(record.getStatus()==3){
			 if(record.getScreen_status() == 1){
				  VodLiveActivity.laungh(activity,record.getLive());
			 }else{
		          VodHorizontalActivity.laungh(activity,record.getLive());
			 }
			}else if(record.getStatus()==1){
		          LiveIntroduceActivity.laungh(activity,record.getLive());
			}
			break;
		case 11:
			LivingActivity.laungh(activity, record.getCourse_id());
			break;
		default:
			break;
		}
	}
}
