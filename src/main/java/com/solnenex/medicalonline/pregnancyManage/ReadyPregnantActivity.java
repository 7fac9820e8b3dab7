/*
 * Collects the last period start date, the period length and the cycle length, and sends them to
 * the server for the logged-in user. Tapping the date row opens a date picker, and its listener
 * writes the chosen date into `dateTv` as year-month-day. Submitting checks that all three inputs
 * are filled in and numeric, then posts them with the user's id and token. A response with
 * `errCode` 0 stores the three values locally under the same keys and opens `Calendar_Activity`.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

public class ReadyPregnantActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created fresh on each tap of the date row, before the picker is shown, so `dateSetListener`
     * always finds it set when it writes the picked date into it.
     */
    private Calendar calendar;
    private TextView dateTv;
    private EditText longEt;
    private EditText cycleEt;
    /**
     * Read once in `onCreate`; `doSubmit` takes `member_id` and `token` from it.
     */
    private UserInfo user;

    /**
     * Starts this screen with the `isFromMyFragment` flag as an extra, which `onCreate` reads back
     * with a default of false.
     */
    public static void laungh(Context context,boolean isFromMyFragment) {
        Intent intent = new Intent(context,ReadyPregnantActivity.class);
        intent.putExtra("isFromMyFragment",isFromMyFragment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_pregnant);
        user = MyApplication.getInstance().readLoginUser();
        boolean isFromMyFragment = getIntent().getBooleanExtra("isFromMyFragment",false);
        initViews();
        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.get_date_ll).setOnClickListener(this);
        findViewById(R.id.do_submit_btn).setOnClickListener(this);

    }

    private void initViews() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("选择时间");
        dateTv = findViewById(R.id.date_tv);
        longEt = findViewById(R.id.long_et);
        cycleEt = findViewById(R.id.cycle_et);


    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.get_date_ll:
                // A new instance holds the current time, so the picker always opens on today
                // rather than on the last picked date.
                calendar = Calendar.getInstance();
                new DatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.do_submit_btn:
                doSubmit();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with its own toast. For
     * example, a blank date together with a blank length shows only the date message. Emptiness is
     * checked before the numeric tests, so an empty field gets the "please fill in" message rather
     * than the "please enter a number" one.
     */
    private void doSubmit() {
        String date = dateTv.getText().toString().trim();
        String longTxt = longEt.getText().toString().trim();
        String cycle = cycleEt.getText().toString().trim();
        if(date.equals("")){
            Toast.makeText(activity,"请填写末次月经开始日!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(longTxt.equals("")){
            Toast.makeText(activity,"请填写经期长度!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(cycle.equals("")){
            Toast.makeText(activity,"请填写经期周期!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!CommonUtil.isNumber(longTxt)){
            Toast.makeText(activity,"经期长度请填写数字!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!CommonUtil.isNumber(cycle)){
            Toast.makeText(activity,"经期周期请填写数字!",Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();

        String url = ApiUrls.MENSES_INFO_URL;


        // Values are the trimmed texts exactly as entered; the date is in the zero-padded form
        // that the picker listener produces.
        params.put("member_id",user.getId());
        params.put("token",user.getToken());
        params.put("menses_started_at",date);
        params.put("menses_days",longTxt);
        params.put("menses_cycle",cycle);



        // Both failure overloads show the same toast. On success, the payload extracted by
        // `UrlUtil.getObjectData` is parsed with fastjson.
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero `errCode` shows the server's `msg` and stops here, so nothing is
                // stored and no navigation happens.
                if(jsonObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(jsonObject.getIntValue("errCode") == 0){
                    // The saved values are the same captured strings that were sent, stored under
                    // the request's own keys.
                    SpUtils.setString(activity,"menses_cycle",cycle);
                    SpUtils.setString(activity,"menses_days",longTxt);
                    SpUtils.setString(activity,"menses_started_at",date);

                    // This screen is not finished, so going back from the calendar returns here.
                    startActivity(new Intent(ReadyPregnantActivity.this,Calendar_Activity.class));
                }






            }
        });

    }


    /**
     * 日期选择器监听器
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            //得到month是从0开始，如果是显示给用户的话，小于10的月份前面需要补位0
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH,month);
            calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

            // The month arrives zero-based, so 1 is added before padding. For example, month 2 and
            // day 5 become "03" and "05", giving year-03-05, while month 10 gives "11" with no
            // padding.
            String monthStr = month + 1 > 9 ? ((month + 1) + "") : ("0" + (month + 1));
            String dayStr = dayOfMonth >9?(dayOfMonth+""):("0"+dayOfMonth);
            String dateStr = year + "-" + monthStr + "-" + dayStr;
            // This text is what `doSubmit` later sends as `menses_started_at`.
            dateTv.setText(dateStr);

        }


    };
}
