/*
 * Sends the picked last-period date to MENSES_INFO_URL with the user's id and token. Only a
 * success response with errCode 0 stores the date locally, opens the pregnancy home and closes
 * this screen. Transport failures and non-zero errCode leave the form open with a toast. The
 * logged-in user is read once in onCreate and reused for the request.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Pregnancy setup: the last period's start date, from which the server counts the pregnancy
 * weeks and the due date. After a successful save the date is kept locally under
 * "menses_started_at" (the key the home screen and the stage picker test) and the pregnancy home
 * opens.
 */
public class PregnantActivity extends BaseActivity implements View.OnClickListener {

    private TextView dateTv;
    /**
     * Read from MyApplication when the screen is created, not refreshed on later submits.
     */
    private UserInfo user;

    public static void laungh(Context context, boolean isFromMyFragment) {
        Intent intent = new Intent(context, PregnantActivity.class);
        // Passed under "isFromMyFragment" for the screen to read from its intent.
        intent.putExtra("isFromMyFragment", isFromMyFragment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant);
        user = MyApplication.getInstance().readLoginUser();
        ((TextView) findViewById(R.id.action_bar_text)).setText("选择时间");
        dateTv = findViewById(R.id.date_tv);
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.get_date_ll).setOnClickListener(this);
        findViewById(R.id.do_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.get_date_ll:
                Calendar c = Calendar.getInstance();
                // Today's date is preselected. The zero-based month gets 1 added and both month
                // and day are zero-padded.
                new DatePickerDialog(activity, (view, year, month, day) ->
                        dateTv.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.do_submit_btn:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Final so the success callback stores exactly the date that was sent, even if the text
        // changes before the response arrives.
        final String date = dateTv.getText().toString().trim();
        if (date.equals("")) {
            Toast.makeText(activity, "请填写末次月经开始日!", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("menses_started_at", date);
        // The handler has two onFailure overloads, one for a plain text body and one for a JSON
        // error body. Both show the same failure toast.
        ManGoHttpClient.post(ApiUrls.MENSES_INFO_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                // An HTTP success can still carry a non-zero errCode. The server's msg is shown
                // then, and nothing is stored or opened.
                if (result.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the home screen opens, so screens that test "menses_started_at"
                // already see the new date. finish then removes this form from the back stack.
                SpUtils.setString(activity, "menses_started_at", date);
                PregnantHomeActivity.laungh(activity);
                finish();
            }
        });
    }
}
