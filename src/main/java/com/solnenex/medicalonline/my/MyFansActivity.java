/*
 * Shows the logged-in user's fans as a paged, pull-to-refresh list of avatars and nicknames.
 * onCreate reads the login user, builds the views, starts the first load with a loading
 * placeholder, then attaches the listeners. Pulling down resets the page to 1 and pulling up
 * advances it. loadFans then requests that page with the member id and token. On success it
 * replaces or extends the shared friends list and tells FansAdapter to redraw from it. On failure
 * the empty view switches to a retry state, and its retry reloads the current page.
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
import com.solnenex.medicalonline.bean.FriendsInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.model.EmptyViewManager.EmptyStyle;
import com.solnenex.medicalonline.model.EmptyViewManager.RetryListener;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshBase.Mode;
import com.solnenex.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity implements OnClickListener {
	/**
	 * Read once in onCreate before any load; its id and token go with every request, so loadFans
	 * must not run before it is set.
	 */
	private UserInfo user;

	private PullToRefreshListView listView;
	private FansAdapter adapter;
	private EmptyViewManager emptyView;

	/**
	 * One-based page number for the next request, shared by the refresh callbacks and onSuccess,
	 * which clears the list only when it is 1; e.g. after two pull-ups it is 3 and that page's
	 * rows are appended after pages 1 and 2.
	 */
	private int page = 1;
	/**
	 * Rows that FansAdapter draws; only onSuccess changes it, and always on the main thread before
	 * notifyDataSetChanged.
	 */
	private List<FriendsInfo> friends = new ArrayList<FriendsInfo>();

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);

		// Both callbacks fire because initViews sets Mode.BOTH.
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();

				// Reset before the request so onSuccess sees page 1 and drops the old rows instead
				// of appending to them.
				page = 1;
				loadFans(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();

				// The counter stays advanced even if the request fails, so a retry from the empty
				// view asks for this same page again.
				page++;
				loadFans(false);
			}
		});

		emptyView.setEmptyInterface(new RetryListener() {

			@Override
			public void doRetry() {
				// A retry shows the loading placeholder, unlike pull refreshes, which only show
				// the list's own indicator.
				loadFans(true);
			}
		});
	}

	/**
	 * showEmptyView only decides whether the loading placeholder appears; every outcome below ends
	 * the refresh animation.
	 */
	private void loadFans(final boolean showEmptyView) {
		if (showEmptyView)
			emptyView.setType(EmptyStyle.EmptyStyle_LOADING);

		RequestParams ajaxParams = new RequestParams();
		String url = ApiUrls.MY_FANS_URL;
		ajaxParams.put("member_id", user.getId());
		ajaxParams.put("token", user.getToken());
		ajaxParams.put("page", page);

		ManGoHttpClient.get(url, ajaxParams, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Both failure overloads do the same thing: show the retry placeholder, stop the
				// pull indicator and toast a failure message.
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
				if (page == 1)
					friends.clear();
				// Expects the rows at data.list.data in the response; a different shape makes
				// these lookups throw inside the callback.
				com.alibaba.fastjson.JSONObject list = JSON.parseObject(response.toString()).getJSONObject("data").getJSONObject("list");
				friends.addAll(JSON.parseArray(list.getString("data"), FriendsInfo.class));
				adapter.notifyDataSetChanged();
				// Checks the accumulated list, so an empty later page keeps earlier rows visible
				// and only a wholly empty result shows the no-data view.
				if (friends.size() == 0)
					emptyView.setType(EmptyStyle.EmptyStyle_NODATA);
			}

		});

	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.action_bar_text);
		title.setText("我的粉丝");

		listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);

		adapter = new FansAdapter();
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		// The manager is bound to listView, so the placeholder states set in loadFans are shown
		// over this list.
		emptyView = new EmptyViewManager(activity, listView);

	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, MyFansActivity.class);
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
		setContentView(R.layout.activity_my_fans);

		user = MyApplication.getInstance().readLoginUser();

		initViews();
		// Runs before bindview, so the refresh and retry listeners are in place only after this
		// first request has been sent.
		loadFans(true);
		bindview();
	}

	class FansAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (friends != null)
				return friends.size();
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// getView reads rows straight from friends by position rather than through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FanHolder holder;
			// Rows are recycled: a new row caches its child views in a holder stored as the tag,
			// and a reused row takes them back from the tag.
			if (convertView == null) {
				holder = new FanHolder();
				convertView = getLayoutInflater().inflate(R.layout.my_fans_item_layout, null);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
				holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_tv);

				convertView.setTag(holder);
			} else {
				holder = (FanHolder) convertView.getTag();
			}
			final FriendsInfo data = friends.get(position);

			// The avatar path from the server is appended to IMAGE_BASE_URL; the same default_pic
			// drawable is passed for all three fallback images.
			ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + data.getFans().getAvatar(), holder.avatarView, R.drawable.default_pic,
					R.drawable.default_pic, R.drawable.default_pic);
			holder.nicknameView.setText(data.getFans().getNickname());

			return convertView;
		}

		class FanHolder {
			CircleImageView avatarView;
			TextView nicknameView;
		}

	}
}
