/*
 * Shows a paged list of questions and their answers, loaded from the server one page at a time.
 * onCreate builds the views, loads page 1 with the full loading view and then attaches the
 * listeners. Pull-down resets page to 1 and pull-up moves it forward; each reply replaces the list
 * when page is 1 and otherwise adds to it, then refreshes the adapter. The shared questions list
 * is the adapter's only data, and tapping a row opens that question's detail. Asking a new
 * question first checks for a logged-in user and sends anyone else to login.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospitalQuestionInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView listView;
	private QuestionAdapter adapter;

	/**
	 * Backing list for QuestionAdapter. It is cleared when page 1 arrives and extended by later
	 * pages, and it is never reassigned.
	 */
	private List<HospitalQuestionInfo> questions = new ArrayList<HospitalQuestionInfo>();

	/**
	 * Page number sent with the next request. The refresh listeners change it before calling
	 * loadQuestions, and the reply handler reads it again.
	 */
	private int page = 1;

	private UserInfo userInfo;

	private EmptyViewManager emptyManager;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.do_submit_btn).setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is offset by one, so the row at list position 1 opens
				// questions.get(0).
				QuestionDetailActivity.laungh(activity, questions.get(position - 1));
			}
		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				page = 1;
				loadQuestions(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setRefreshing();
				// The page is advanced before the request, so the reply handler sees the page it
				// asked for. For example, after page 2 a pull-up requests page 3 and adds it to
				// the list.
				page++;
				loadQuestions(false);
			}
		});
		emptyManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
			@Override
			public void doRetry() {
				// Retry reloads whatever page is current and shows the full loading view again.
				loadQuestions(true);
			}
		});

	}

	private void loadQuestions(boolean showWaitDialog) {
		// Only the first load and retry switch to the full loading view. Pull refreshes use the
		// list's own indicator.
		if (showWaitDialog) {
			emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
		}

		RequestParams params = new RequestParams();
		String urlStr = ApiUrls.QUESTION_LIST_URL;
		params.put("page", page);

		ManGoHttpClient.get(urlStr, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {
				// On failure the retry view is shown and the refresh indicator is stopped, so both
				// pull directions can be used again.
				emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								  JSONObject errorResponse) {
				emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

				listView.onRefreshComplete();
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				emptyManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

				listView.onRefreshComplete();
				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil
						.getObjectData(response));
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					// Page 1 replaces the list, so pulling down after scrolling through several
					// pages does not repeat rows.
					if (page == 1) {
						questions.clear();
					}
					com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(jsonObject
							.getString("data"));
					// A page past last_page only adds a toast. The parsing below still runs, and a
					// null array adds nothing.
					if (page > dataJson.getIntValue("last_page")) {
						Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
					}
					List<HospitalQuestionInfo> sublist = JSON.parseArray(
							dataJson.getString("data"), HospitalQuestionInfo.class);
					if (sublist != null) {
						questions.addAll(sublist);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void initViews() {
		View loadingView = findViewById(R.id.home_ll);
		// Wraps the home_ll container; setType switches it between the loading, retry and normal
		// states.
		emptyManager = new EmptyViewManager(activity, loadingView);
		((TextView) findViewById(R.id.action_bar_text)).setText("大家都在问");
		listView = (PullToRefreshListView) findViewById(R.id.questionLV);
		adapter = new QuestionAdapter();
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up, and these drive the two refresh callbacks.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	public static void laungh(Context context) {
		Intent intent = new Intent(context, QuestionActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backIV:
				finish();
				break;
			case R.id.do_submit_btn:
				// The login is read again here instead of reusing the value from onCreate, so
				// someone who logged in after this screen opened can ask a question.
				userInfo = MyApplication.getInstance().readLoginUser();
				if (userInfo == null) {
					LoginActivity.laungh(activity);
					return;
				}
				PutQuestionActivity.laungh(activity);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		loadQuestions(true);
		bindview();
	}

	class QuestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// getItem returns null and getItemId returns 0. getView reads each row directly from
			// questions by position.
			if (questions != null)
				return questions.size();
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
			QuestionItemHolder holder = null;
			// Rows are recycled. The holder stored as the view's tag saves the findViewById calls
			// when a view is reused.
			if (convertView == null) {
				holder = new QuestionItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.question_item_layout, null);
				holder.questionText = (TextView) convertView.findViewById(R.id.question_tv);
				holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_tv);
				holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
				holder.answerText = (TextView) convertView.findViewById(R.id.answer_tv);
				holder.avatarImage = (CircleImageView) convertView
						.findViewById(R.id.userIconImg);
				convertView.setTag(holder);
			} else {
				holder = (QuestionItemHolder) convertView.getTag();
			}
			HospitalQuestionInfo questionInfo = questions.get(position);
			// The avatar path is appended to BASE_URL, so the server must send it relative to that
			// base.
			ImageUtil.initImage(activity, ApiUrls.BASE_URL + questionInfo.getAvatar(),
					holder.avatarImage, R.drawable.default_pic, R.drawable.default_pic,
					R.drawable.default_pic);
			holder.questionText.setText("问: " + questionInfo.getQuestion());
			holder.nicknameText.setText(questionInfo.getNickname());
			holder.timeText.setText(questionInfo.getCreated_at());
			holder.answerText.setText(questionInfo.getAnswer());
			return convertView;
		}

		class QuestionItemHolder {
			TextView questionText;
			TextView nicknameText;
			TextView timeText;
			TextView answerText;
			CircleImageView avatarImage;
		}
	}

}
