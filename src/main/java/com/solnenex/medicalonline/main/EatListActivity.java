/*
 * Shows a paged, pull-to-refresh list of food entries for one category, whose id and title arrive
 * as intent extras written by laungh. loadData requests the current page for the category id and
 * page number. On success the parsed entries go into the shared items list, which is cleared first
 * when page is 1, and the inner adapter renders that list. The pull gestures move the page
 * counter, and it steps back when the server reports an error. An EmptyViewManager switches
 * between loading, retry, no-data and normal states, and its retry action reloads.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.EatListInfo;
import com.solnenex.medicalonline.bean.MoreEatListInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.model.EmptyViewManager.EmptyStyle;
import com.solnenex.medicalonline.model.EmptyViewManager.RetryListener;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshBase.Mode;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class EatListActivity extends BaseActivity implements OnClickListener {
	private int categoryId;
	private String categoryName;
	private PullToRefreshListView listView;
	private EatListAdapter adapter;
	/**
	 * Owned by the activity and read directly by EatListAdapter; it is changed only inside the
	 * success callback, where each change is followed by notifyDataSetChanged so the list view
	 * picks it up.
	 */
	private List<EatListInfo> items = new ArrayList<EatListInfo>();
	/**
	 * 1-based page number sent with every request and the only paging state: a pull-up from page 2
	 * asks for page 3, and a pull-down resets it to 1, which also makes the next success clear the
	 * list.
	 */
	private int page = 1;
	private EmptyViewManager emptyViewManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eat_list);
		Intent intent = getIntent();
		categoryName = intent.getStringExtra("name");
		// A missing extra yields 0, which is still sent as category_id.
		categoryId = intent.getIntExtra("category_id", 0);
		// initViews must run before loadData, because loadData uses emptyViewManager at once and
		// its callbacks use listView and adapter.
		initViews();

		// Only this first load and a retry show the full loading state; pull-to-refresh loads pass
		// false and call setRefreshing instead.
		loadData(true);

		bindview();
	}

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// Resetting to page 1 makes onSuccess clear items before it adds the fresh first
				// page.
				page = 1;
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// The page is advanced before the request; if the server then answers with a
				// non-zero errCode, onSuccess steps it back, e.g. 3 to 2, so the next pull-up asks
				// for 3 again.
				page = page + 1;
				loadData(false);
			}

		});

		emptyViewManager.setEmptyInterface(new RetryListener() {

			@Override
			public void doRetry() {
				// Retry reloads whatever page is current and shows the loading state again.
				loadData(true);
			}
		});
	}

	/**
	 * Builds the query from categoryId and the page field, so callers set page before calling; the
	 * response is handled in the callbacks below.
	 */
	private void loadData(boolean isShowLoading) {

		if (isShowLoading) {
			emptyViewManager.setType(EmptyStyle.EmptyStyle_LOADING);
		}
		RequestParams params = new RequestParams();

		String url = ApiUrls.eatListUrl;
		params.put("category_id", categoryId);
		params.put("page", page);
		String requestUrl = url + params;
		ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Both failure overloads do the same: show the retry state, stop the pull
				// animation and show a toast, leaving page as it was.
				emptyViewManager.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// NORMAL is set first and may be replaced by NODATA below once the merged list
				// turns out to be empty.
				emptyViewManager.setType(EmptyStyle.EmptyStyle_NORMAL);
				listView.onRefreshComplete();
				String data = UrlUtil.getObjectData(response);

				// The payload extracted by UrlUtil is parsed with fastjson; errCode 0 means
				// success, and any other value comes with a message in msg that is shown to the
				// user.
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));

				int errCode = jsonObject.getIntValue("errCode");
				if (errCode != 0) {
					// Undoes a pull-up's advance so the failed page can be requested again; page 1
					// is never lowered.
					if (page > 1) page--;
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					// Page 1 replaces the list, later pages append to it.
					if (page == 1) {
						items.clear();
					}
					String itemsJStr = jsonObject.getString("data");
					MoreEatListInfo moreEat = JSON.parseObject(itemsJStr, MoreEatListInfo.class);
					int lastPage = moreEat.getLast_page();
					// Asking beyond last_page only shows a notice; any entries in the response are
					// still appended below.
					if (page > lastPage) {
						Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
					}
					List<EatListInfo> eatListInfos = moreEat.getData();
					// A null data list is tolerated and adds nothing.
					if (eatListInfos != null) {
						items.addAll(eatListInfos);
					}
					// Since only page 1 clears the list, this happens only when no page so far has
					// returned entries.
					if (items.size() == 0) {
						emptyViewManager.setType(EmptyStyle.EmptyStyle_NODATA);
					}
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				emptyViewManager.setType(EmptyStyle.EmptyStyle_RETRY);
				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

		});
	}

	private void initViews() {
		((TextView) findViewById(R.id.action_bar_text)).setText(categoryName);
		listView = (PullToRefreshListView) findViewById(R.id.listViewPTR);
		adapter = new EatListAdapter();
		listView.setAdapter(adapter);
		// Mode.BOTH enables both gestures handled in bindview: pull-down reloads page 1, pull-up
		// fetches the next page.
		listView.setMode(Mode.BOTH);
		// Created here, before any load, since loadData and its callbacks set its state.
		emptyViewManager = new EmptyViewManager(activity, listView);
	}

	/**
	 * Starts this screen with the two extras onCreate reads; the keys here and in onCreate must
	 * match.
	 */
	public static void laungh(Context context, String name, int categoryId) {
		Intent intent = new Intent(context, EatListActivity.class);
		intent.putExtra("category_id", categoryId);
		intent.putExtra("name", name);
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

	/**
	 * Renders items by position; getItem and getItemId return fixed values, so getView reads row
	 * data straight from items.
	 */
	class EatListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (items != null) {
				return items.size();
			} else {
				return 0;
			}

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
			EatListItemHolder holder = null;
			// A row is inflated and its child views cached in a holder stored as the view tag only
			// once; recycled rows reuse that holder.
			if (convertView == null) {
				holder = new EatListItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.eat_list_item_layout, null);
				holder.itemLayout = convertView.findViewById(R.id.item_ll);
				holder.userIcon = (CircleImageView) convertView.findViewById(R.id.userIconImg);
				holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
				holder.descText = (TextView) convertView.findViewById(R.id.desc_tv);
				holder.pregnancyIcon = (ImageView) convertView.findViewById(R.id.for_pregnancy_iv);
				holder.postpartumIcon = (ImageView) convertView.findViewById(R.id.for_postpartum_iv);
				holder.babyIcon = (ImageView) convertView.findViewById(R.id.for_baby_iv);
				holder.lactationIcon = (ImageView) convertView.findViewById(R.id.for_lactation);

				convertView.setTag(holder);
			} else {
				holder = (EatListItemHolder) convertView.getTag();
			}
			final EatListInfo item = items.get(position);
			// default_pic is passed for all three fallback drawables of the loaded image.
			ImageUtil.initImage(activity, item.getImage(), holder.userIcon, R.drawable.default_pic, R.drawable.default_pic,
					R.drawable.default_pic);
			holder.nameText.setText(item.getName());
			holder.descText.setText(item.getDescription());
			setImage(item.getFor_pregnancy(), holder.pregnancyIcon);
			setImage(item.getFor_postpartum(), holder.postpartumIcon);
			setImage(item.getFor_baby(), holder.babyIcon);
			setImage(item.getFor_lactation(), holder.lactationIcon);
			// A new listener is set on every bind so a recycled row opens the detail for the item
			// it now shows, passing that item's name and id.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EatDetailActivity.laungh(activity, item.getName(), item.getId());
				}
			});
			return convertView;
		}

		class EatListItemHolder {
			View itemLayout;
			CircleImageView userIcon;
			TextView nameText;
			TextView descText;
			ImageView pregnancyIcon;
			ImageView postpartumIcon;
			ImageView babyIcon;
			ImageView lactationIcon;
		}

	}

	/**
	 * Maps a suitability code to an icon: 0 gives eat_bad, 1 eat_good, 2 eat_nogood; the adapter
	 * calls it for the pregnancy, postpartum, baby and lactation flags of each row.
	 */
	public void setImage(int type, ImageView imageView) {
		int resId = 0;
		switch (type) {
		case 0:
			resId = R.drawable.eat_bad;
			break;
		case 1:
			resId = R.drawable.eat_good;
			break;
		case 2:
			resId = R.drawable.eat_nogood;
			break;

		default:
			// unknown type: leave the image unchanged
			return;
		}
		imageView.setImageResource(resId);
	}

}
