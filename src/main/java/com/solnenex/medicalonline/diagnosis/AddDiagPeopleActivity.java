/*
 * Collects a new patient's details and checks them on the device. It then posts them with the
 * logged-in member's id and token, and closes the screen only when the server answers with errCode
 * 0. The save button is the only way to start the request. The order of the checks decides which
 * toast the user sees first.
 */
package com.solnenex.medicalonline.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 添加就诊人: name, sex, age and mobile, sent to ADD_DIAG_PEOPLE. The screens that start it
 * reload their patient list (DIAG_PEOPLE_LIST) in onResume, so the new patient shows on return.
 */
public class AddDiagPeopleActivity extends BaseActivity {
    private EditText nameEt, ageEt, mobileEt;
    private RadioGroup sexRg;
    /**
     * Read once in onCreate; save() uses it without a null check, so a logged-in user must exist
     * when the screen opens.
     */
    private UserInfo user;

    public static void laungh(Context context) {
        context.startActivity(new Intent(context, AddDiagPeopleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diag_people);
        user = MyApplication.getInstance().readLoginUser();
        nameEt = findViewById(R.id.add_people_name_et);
        ageEt = findViewById(R.id.add_people_age_et);
        mobileEt = findViewById(R.id.add_people_mobile_et);
        sexRg = findViewById(R.id.add_people_sex_rg);
        findViewById(R.id.add_people_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The checks run in order (name, then age, then mobile); the first failure shows its toast and
     * returns before any request is built.
     */
    private void save() {
        String name = nameEt.getText().toString().trim();
        String age = ageEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(age)) {
            Toast.makeText(activity, "请输入年龄", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mobile is the only field whose format is checked; its rules live in ValidateUtil, while
        // name and age only need to be non-empty after trimming.
        if (!ValidateUtil.validatePhone(mobile)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        params.put("name", name);
        // Sends 2 when the female button is checked and 1 otherwise, including when no button is
        // checked (the id is then -1).
        params.put("sex", sexRg.getCheckedRadioButtonId() == R.id.add_people_female_rb ? 2 : 1);
        // Age goes out as the trimmed text with no numeric check, so any non-empty text is sent as
        // it stands.
        params.put("age", age);
        params.put("mobile", mobile);
        ManGoHttpClient.post(ApiUrls.ADD_DIAG_PEOPLE, params, new JsonHttpResponseHandler() {
            // The two onFailure overloads cover a failed response with a text body and one with a
            // JSON body; both show the same toast and leave the form filled in.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The response is unwrapped by UrlUtil.getObjectData and parsed again with
                // fastjson; any errCode other than 0 shows the server's msg and keeps the screen
                // open so the user can correct the input.
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jo.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                // The result is set before finish() so it is attached to the closing activity.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
