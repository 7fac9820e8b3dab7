/*
 * Lets the logged-in user write a question and post it to the server under their own name.
 * onCreate reads the stored login user. The submit button runs doSubmit, which sends the member
 * id, token, anonymity flag and trimmed text. The screen closes only when the reply's errCode is
 * 0; failures and nonzero codes show a toast and keep the text.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class PutQuestionActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEditText;
	/**
	 * Read once in onCreate. doSubmit reads its id and token, so it must be non-null, and
	 * QuestionActivity checks this before it opens this screen.
	 */
	private UserInfo userInfo;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.dosubmit_tv).setOnClickListener(this);
	}

	private void initView() {
		contentEditText = (EditText) findViewById(R.id.content_et);
	}

	private void doSubmit() {
		// Input of only spaces trims to an empty string and is stopped here with a toast, with no
		// request sent.
		final String content = contentEditText.getText().toString().trim();
		if (content.equals("")) {
			Toast.makeText(activity, "请输入您要问的问题!", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		String url = ApiUrls.PUT_QUESTION_URL;
		params.put("member_id", userInfo.getId());
		params.put("token", userInfo.getToken());
		// 0为实名提问
		params.put("is_anonymous", 0);
		params.put("question", content);

		String requestUrl = url + params;
		// Both onFailure overloads, one for a non-JSON error body and one for a JSON error body,
		// only show a toast and leave the screen open, so the user can submit again.
		ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {
				Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								  JSONObject errorResponse) {
				Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil
						.getObjectData(response));
				// A nonzero errCode shows the server's msg and keeps the screen open. Only errCode
				// 0 hides the keyboard and finishes.
				if (jsonObject.getIntValue("errCode") != 0) {
					Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (jsonObject.getIntValue("errCode") == 0) {
					CommonUtil.keyboardHide(activity);
					finish();
				}
			}
		});
	}

	/**
	 * Adds no extras, because onCreate reads only the login user.
	 */
	public static void laungh(Context context) {
		Intent intent = new Intent(context, PutQuestionActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backIV:
				CommonUtil.keyboardHide(activity);
				finish();
				break;
			case R.id.dosubmit_tv:
				doSubmit();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_put_question);
		userInfo = MyApplication.getInstance().readLoginUser();
		initView();
		bindview();
	}

}
