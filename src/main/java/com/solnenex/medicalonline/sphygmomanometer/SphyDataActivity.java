/*
 * Shows a paged list of blood pressure readings, with pull-to-refresh at both ends and an edit
 * mode for selecting and deleting rows. loadHistory fetches one page into pressureList, and
 * PressureAdapter draws it. onClick and the row listeners fill selectedIds, which deleteSelected
 * sends to the server before it removes the same ids locally. memberId from the intent decides
 * whose data is listed: 0 uses the stored fatUserInfo id, and any other value lists that member
 * and changes the title, header and detail launch.
 */
package com.solnenex.medicalonline.sphygmomanometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.PressureInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 历史数据
 * 
 */
public class SphyDataActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private PressureAdapter adapter;
	private TextView dataNumText, deleteText, cancelText;
	private FatUserInfo fatUserInfo;
	/**
	 * One-based number of the last requested page; pull-down resets it to 1, and pull-up advances
	 * it before loading.
	 */
	private int page = 1;
	/**
	 * Holds every page loaded since the last page-1 load, in arrival order.
	 */
	private List<PressureInfo> pressureList = new ArrayList<PressureInfo>();
	/**
	 * Server-reported total from the latest page, shown in the count text and used to work out the
	 * count after a delete.
	 */
	private int totalCount;
	/**
	 * Ids of the rows ticked in edit mode; it can only cover rows already loaded into
	 * pressureList.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	private EmptyViewManager emptyViewManager;
	private View originalLayout, checkLayout;
	/**
	 * When true, the adapter shows row checkboxes and row taps toggle selection instead of opening
	 * details.
	 */
	private boolean editMode;
	private CheckBox selectAllBox;
	/**
	 * 0 means no member_id extra was given; onCreate sets it once, before initViews and
	 * loadHistory read it.
	 */
	private int memberId = 0;

	/**
	 * 删除弹窗
	 */
	private void showDeleteDialog() {
		// Only the positive button starts the delete; the negative listener adds no action of its
		// own.
		MyAlertDialog mAlertDialog = new MyAlertDialog(activity).builder()
				.setTitle("提示").setMsg("确定删除所选数据吗？");
		mAlertDialog.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		mAlertDialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteSelected();
			}
		});
		mAlertDialog.show();
	}

	/**
	 * Opens the list for another member by passing member_id, which makes memberId non-zero in
	 * onCreate.
	 */
	public static void authLaungh(Context context, int memberId) {
		Intent intent = new Intent(context, SphyDataActivity.class);
		intent.putExtra("member_id", memberId);
		context.startActivity(intent);
	}

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.check_iv).setOnClickListener(this);
		findViewById(R.id.delete_tv).setOnClickListener(this);
		findViewById(R.id.cancel_tv).setOnClickListener(this);
		findViewById(R.id.check_all_ll).setOnClickListener(this);
		// Pull-down restarts at page 1 so the success handler replaces the list; pull-up advances
		// page first so the next page is appended. Neither gesture shows the loading empty view.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				page = 1;
				loadHistory(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				page++;
				loadHistory(false);
			}
		});
		emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
			@Override
			public void doRetry() {
				// A retry from the empty view reloads the current page and shows the loading
				// state.
				loadHistory(true);
			}
		});
	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, SphyDataActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 删除所选数据
	 */
	private void deleteSelected() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.deleteDataUrl;
		// The whole id list goes in one request under the key id.
		params.put("id", selectedIds);
		String requestUrl = url + "?" + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
				int errCode = result.getIntValue("errCode");
				if (errCode != 0) {
					Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (errCode == 0) {
					Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
					// Index i steps back after each removal so the element shifted into slot i is
					// checked too; for ids 5, 7 and 9 with 5 and 7 selected, both are removed and
					// 9 stays.
					for (int i = 0; i < pressureList.size(); i++) {
						if (selectedIds.contains(pressureList.get(i).getId())) {
							pressureList.remove(i);
							i--;
						}
					}
					// Leaves edit mode as the cancel button does, with the footer reset to its
					// cancel state for the next selection.
					cancelText.setVisibility(View.VISIBLE);
					deleteText.setVisibility(View.GONE);
					// The count is totalCount minus the selected ids, e.g. 20 minus 3 shows 17;
					// this must run before selectedIds is cleared below, or it would show
					// totalCount unchanged.
					dataNumText.setText(totalCount - selectedIds.size() + "条历史数据");
					originalLayout.setVisibility(View.VISIBLE);
					checkLayout.setVisibility(View.GONE);
					editMode = false;
					selectedIds.clear();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 获取历史数据
	 * 
	 * @param loading
	 */
	private void loadHistory(boolean loading) {
		if (loading) {
			// Only the first load and retries show the loading state; refresh gestures rely on the
			// pull indicator.
			emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		}
		RequestParams params = new RequestParams();
		String url = ApiUrls.historyListUrl;
		// A non-zero memberId lists that member; otherwise the stored fatUserInfo id is used.
		params.put("member_id", memberId == 0 ? fatUserInfo.getId() : memberId);
		params.put("page", page);
		String requestUrl = url + "?" + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The retry style lets the empty view's retry listener reload, and stopping the
				// pull indicator lets another gesture start.
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
				listView.onRefreshComplete();
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
				int errCode = result.getIntValue("errCode");
				if (errCode != 0) {
					// A rejected request for page 2 or later rolls page back, so the next pull-up
					// asks for the same page again; page 1 is never lowered.
					if (page > 1) page--;
					Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (errCode == 0) {
					// Page 1 replaces the list, while later pages are appended below the rows
					// already loaded.
					if (page==1) {
						pressureList.clear();
					}
					// The payload nests a page object whose total, data and last_page fields drive
					// the count text, the new rows and the end-of-list notice.
					com.alibaba.fastjson.JSONObject pageData = JSON.parseObject(result.getString("data"));
					totalCount=pageData.getIntValue("total");
					dataNumText.setText(totalCount + "条历史数据");
					List<PressureInfo> tempList = JSON.parseArray(pageData.getString("data"),PressureInfo.class);
					// The notice shows when page passes last_page, e.g. page 4 with last_page 3,
					// and a last_page of 0 suppresses it; any returned rows are still appended.
					if(page>pageData.getIntValue("last_page") && pageData.getIntValue("last_page")!=0){
						Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
					}
					if (tempList != null) {
						pressureList.addAll(tempList);
					}
					// An empty list after the merge switches the empty view to its no-data style
					// and hides originalLayout.
					if (pressureList.size() == 0) {
						emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
						originalLayout.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.action_bar_text);
		dataNumText = (TextView) findViewById(R.id.data_num_tv);
		deleteText = (TextView) findViewById(R.id.delete_tv);
		cancelText = (TextView) findViewById(R.id.cancel_tv);
		originalLayout = findViewById(R.id.original_ll);
		checkLayout = findViewById(R.id.check_ll);
		selectAllBox = (CheckBox) findViewById(R.id.select_all_CB);
		listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
		adapter = new PressureAdapter();
		listView.setAdapter(adapter);
		// BOTH enables the pull-down and pull-up gestures handled in bindview.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		emptyViewManager = new EmptyViewManager(activity, listView);
		// For another member, the list gets a different title and originalLayout starts hidden.
		if (memberId == 0) {
			titleText.setText("历史数据");
		} else {
			titleText.setText("数据列表");
			originalLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		// Entering edit mode swaps originalLayout for checkLayout and redraws, so rows show their
		// checkboxes.
		case R.id.check_iv:
			originalLayout.setVisibility(View.GONE);
			checkLayout.setVisibility(View.VISIBLE);
			editMode = true;
			adapter.notifyDataSetChanged();
			break;
		// Cancel leaves edit mode and drops the whole selection.
		case R.id.cancel_tv:
			originalLayout.setVisibility(View.VISIBLE);
			checkLayout.setVisibility(View.GONE);
			editMode = false;
			selectedIds.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.check_all_ll:
			// Clearing first means select-all either empties the selection or fills it with each
			// loaded row's id once; rows on pages not yet loaded are never selected.
			selectedIds.clear();
			if (selectAllBox.isChecked()) {
				selectAllBox.setChecked(false);
			} else {
				selectAllBox.setChecked(true);
				for (int i = 0; i < pressureList.size(); i++) {
					selectedIds.add(pressureList.get(i).getId());
				}
			}
			// The footer shows the delete action only while something is selected, and the cancel
			// action otherwise.
			if (selectedIds.size() == 0) {
				cancelText.setVisibility(View.VISIBLE);
				deleteText.setVisibility(View.GONE);
			} else {
				cancelText.setVisibility(View.GONE);
				deleteText.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.delete_tv:
			// Deletion waits for the dialog's confirm button.
			showDeleteDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sphy_data);
		fatUserInfo = MyApplication.getInstance().readFatUserInfo();
		// memberId and fatUserInfo must be set before initViews and loadHistory, which both read
		// them; bindview runs after initViews because it uses listView and emptyViewManager.
		memberId = getIntent().getIntExtra("member_id", 0);
		initViews();
		loadHistory(true);
		bindview();
	}

	/**
	 * Draws pressureList rows from recycled views, so each bind resets the text, state badge,
	 * click listener and checkbox from the current PressureInfo and selectedIds.
	 */
	class PressureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if (pressureList != null)
				return pressureList.size();
			else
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
		public View getView(int positon, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v;
			// A new row view is inflated once and keeps its widgets in a ViewHolder tag, which
			// recycled views reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				v = getLayoutInflater().inflate(R.layout.sphyg_item_layout, null);
				holder.itemLayout = v.findViewById(R.id.item_ll);
				holder.timeText = (TextView) v.findViewById(R.id.time_tv);
				holder.maxText = (TextView) v.findViewById(R.id.max_tv);
				holder.minText = (TextView) v.findViewById(R.id.min_tv);
				holder.heartRateText = (TextView) v.findViewById(R.id.heart_rate_tv);
				holder.stateText = (TextView) v.findViewById(R.id.state_tv);
				holder.checkBox = (CheckBox) v.findViewById(R.id.selectCB);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}
			final PressureInfo info = pressureList.get(positon);
			holder.timeText.setText(info.getCreated_at());
			holder.maxText.setText(info.getSystolic());
			holder.minText.setText(info.getDiastolic());
			holder.heartRateText.setText(info.getHeart_rate());
			// The case-1 style is applied first as a default, so a recycled row never keeps the
			// previous row's badge when the proposal id is not 1, 2 or 3.
			holder.stateText.setText("低血压");
			holder.stateText.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_low_shape));
			// Proposal ids 1, 2 and 3 each pick a label and a matching background; other ids keep
			// the default.
			switch (info.getPressure_proposal().getId()) {
			case 1:
				holder.stateText.setText("低血压");
				holder.stateText.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_low_shape));
				break;
			case 2:
				holder.stateText.setText("高血压");
				holder.stateText.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_heihgt_shape));
				break;
			case 3:
				holder.stateText.setText("正常");
				holder.stateText.setBackground(getResources().getDrawable(R.drawable.bg_sphyg_normal_shape));
				break;
			default:
				break;
			}
			final ViewHolder holderRef = holder;
			// The listener is set on each bind and captures this row's info and holder, so a
			// recycled view acts on the row it currently shows.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (editMode) {
						if (holderRef.checkBox.isChecked()) {
							holderRef.checkBox.setChecked(false);
							// Unticking removes the row's id from selectedIds by index.
							for (int j = 0; j < selectedIds.size(); j++) {
								if (info.getId() == selectedIds.get(j)) {
									selectedIds.remove(j);
								}
							}
						} else {
							holderRef.checkBox.setChecked(true);
							selectedIds.add(info.getId());
						}
						if (selectedIds.size() == 0) {
							cancelText.setVisibility(View.VISIBLE);
							deleteText.setVisibility(View.GONE);
						} else {
							cancelText.setVisibility(View.GONE);
							deleteText.setVisibility(View.VISIBLE);
						}
						// The select-all box follows whether every loaded row is selected: 5 of 5
						// ticks it, and 4 of 5 clears it.
						if (selectedIds.size() == pressureList.size()) {
							selectAllBox.setChecked(true);
						} else {
							selectAllBox.setChecked(false);
						}
					} else {
						// Outside edit mode, a tap opens the reading's detail, through authLaungh
						// with true when another member is being viewed.
						if (memberId == 0) {
							SphygDetailActivity.laungh(activity, info.getId());
						} else {
							SphygDetailActivity.authLaungh(activity, info.getId(), true);
						}
					}
				}
			});
			// Checkbox state is rebuilt from selectedIds instead of being left from the view's
			// previous row.
			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				if (selectedIds.contains(info.getId())) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			return v;
		}

		class ViewHolder {
			View itemLayout;
			TextView timeText, maxText, minText, heartRateText, stateText;
			CheckBox checkBox;
		}
	}
}
