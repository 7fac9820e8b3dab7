/*
 * Shows and edits the logged-in member's profile form. On create and on every resume it GETs the
 * profile using the stored member id and token, parses the response's data object into a
 * MyinformationInfo and copies it into the views. The toggle listeners and the date picker keep
 * sex, marital status and birthday in fields and labels. Submitting POSTs all form values back; on
 * success it updates the chat profile nickname on a worker thread and closes. loginUser must be
 * read before the first fetch, because both requests take its id and token.
 */
package com.solnenex.medicalonline.my;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.DemoHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.MyQrcode_Activity;
import com.solnenex.medicalonline.activity.PatientManage_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MyinformationInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.pregnancyManage.PregantChoiceActivity;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles every row click itself through the single onClick switch; only the two TextViews are
 * bound by ButterKnife, and the rest are looked up by id.
 */
public class MyInfomationActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView userIconView;
    private EditText nicknameEdit, nameEdit, heightEdit, pregnancyWeightEdit;
    private TextView sexText, dateText, phoneText;
    private ToggleButton sexToggle, marriedToggle;
    @BindView(R.id.tv_isMarried)
    TextView tvIsMarried;
    @BindView(R.id.tv_babyStatus)
    TextView tvBabyStatus;
    /**
     * Null until the first successful fetch; the QR-code row checks for this and does nothing
     * until data has arrived.
     */
    private MyinformationInfo myInfo;
    private UserInfo loginUser;
    /**
     * Created only when the date row is clicked, just before the picker opens, so it is set
     * whenever onDateSet runs.
     */
    private Calendar calendar;
    /**
     * Mirrors the sex toggle (checked means 2) and is the value sent on submit, not the label
     * text.
     */
    private int sex = 1;//1男，2女
    /**
     * Mirrors the married toggle (checked means 1) and is sent as marital_status on submit.
     */
    private int maritalStatus = 0;//0 未婚， 1 已婚

    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyInfomationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infomation);
        // Must run after setContentView so the annotated TextViews exist to be bound; putData
        // writes to them.
        ButterKnife.bind(this);

        // Read before fetchInfo because the request parameters come from this user's id and token.
        loginUser = MyApplication.getInstance().readLoginUser();
        findViews();
        fetchInfo();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also fires right after onCreate, so the first launch sends two fetches. Each response
        // rewrites the form, replacing whatever the fields held, so changes made on screens opened
        // from here show up on return.
        fetchInfo();
    }

    private void findViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("个人信息");
        userIconView = (CircleImageView) findViewById(R.id.userIconImg);
        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
        phoneText = (TextView) findViewById(R.id.phone_et);
        nameEdit = (EditText) findViewById(R.id.name_et);
        heightEdit = (EditText) findViewById(R.id.height_et);
        pregnancyWeightEdit = (EditText) findViewById(R.id.et_pregnancyWeight);
        sexText = (TextView) findViewById(R.id.sex_tv);
        dateText = (TextView) findViewById(R.id.date_tv);
        sexToggle = (ToggleButton) findViewById(R.id.sex_tb);
        marriedToggle = (ToggleButton) findViewById(R.id.isMarry_tb);

    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.dosubmit_tv).setOnClickListener(this);
        findViewById(R.id.date_tv).setOnClickListener(this);
        findViewById(R.id.patient_manage_ll).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_babyStatus).setOnClickListener(this);
        findViewById(R.id.ll_myQrcode).setOnClickListener(this);

        // Keeps the label and the sex field in step. putData's setChecked also triggers this when
        // the state changes, which reassigns the same value it has just set.
        sexToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sexText.setText("女");
                    sex = 2;
                } else {
                    sexText.setText("男");
                    sex = 1;
                }
            }
        });

        marriedToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    maritalStatus = 1;
                    tvIsMarried.setText("是");
                } else {
                    maritalStatus = 0;
                    tvIsMarried.setText("否");
                }
            }
        });

    }

    private void fetchInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.MY_INFORMATION_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The envelope is parsed with fastjson. A non-zero errCode shows the server's msg
                // and leaves the form untouched; zero parses the data string and fills the views.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (object.getIntValue("errCode") == 0) {
                    String data = object.getString("data");
                    myInfo = JSON.parseObject(data, MyinformationInfo.class);
                    putData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Called when the error body was JSON; the overload below handles a plain-text
                // body. Both show the same short failure toast.
                ToastUtil.showBottomToast("onFailure2:" + errorResponse);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                ToastUtil.showBottomToast("onFailure:" + responseString);
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Text values get two trailing spaces, for example height 165 becomes "165  ". doSubmit trims
     * them off again before sending.
     */
    private void putData() {
        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + myInfo.getAvatar(), userIconView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

        if (myInfo.getNickname() != null) {
            nicknameEdit.setText(myInfo.getNickname() + "  ");
        }
        if (myInfo.getName() != null && !myInfo.getName().equals("")) {
            nameEdit.setText(myInfo.getName() + "  ");
        }
        // A height of 0 or a weight of 0.0 counts as unset and leaves the field empty, so an empty
        // string is submitted for it.
        if (myInfo.getHeight() != 0) {
            heightEdit.setText(myInfo.getHeight() + "  ");
        }
        if (myInfo.getPregnancy_weight() != 0.0) {
            pregnancyWeightEdit.setText(myInfo.getPregnancy_weight() + "  ");
        }
        phoneText.setText(myInfo.getMobile() + "  ");

        // The sex field is copied before setChecked. Any value other than 2 is shown as male, but
        // the raw value is kept and submitted unchanged unless the toggle is used.
        sex = myInfo.getSex();
        if (myInfo.getSex() == 2) {
            sexToggle.setChecked(true);
            sexText.setText("女");
        } else {
            sexToggle.setChecked(false);
            sexText.setText("男");
        }

        maritalStatus = myInfo.getMarital_status();
        if (myInfo.getMarital_status() == 1) {
            marriedToggle.setChecked(true);
            tvIsMarried.setText("是");
        } else {
            marriedToggle.setChecked(false);
            tvIsMarried.setText("否");
        }

        // A null, empty or all-zero date shows the placeholder text. doSubmit checks for that
        // exact text and leaves birthday out of the request.
        if (myInfo.getBirthday() != null && !myInfo.getBirthday().equals("0000-00-00") && !myInfo.getBirthday().equals("")) {
            dateText.setText(myInfo.getBirthday());
        } else {
            dateText.setText("未设置");
        }

        if (myInfo != null && myInfo.getMember_status() != null) {
            tvBabyStatus.setText(myInfo.getMember_status().getStatus_name());
        } else {
            tvBabyStatus.setText("未设置");
        }


    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.dosubmit_tv:
                doSubmit();
                break;
            case R.id.date_tv:
                calendar = Calendar.getInstance();
                new DatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.patient_manage_ll:
                it = new Intent(this, PatientManage_Activity.class);
                startActivity(it);
                break;

            case R.id.ll_address:
                it = new Intent(this, AddressManager_Activity.class);
                startActivity(it);
                break;

            case R.id.ll_babyStatus:
                PregantChoiceActivity.laungh(activity);
                break;
            case R.id.ll_myQrcode:
                // A tap before the profile has loaded is ignored.
                if (myInfo == null) {
                    break;
                }
                String name;
                // The display name is the real name when it is non-empty, otherwise the nickname
                // when it is non-null, otherwise the not-set placeholder.
                if (myInfo.getName() != null && !myInfo.getName().equals("")) {
                    name = myInfo.getName();
                } else {
                    if (myInfo.getNickname() != null) {
                        name = myInfo.getNickname();
                    } else {
                        name = "未设置";
                    }
                }
                it = new Intent(this, MyQrcode_Activity.class).putExtra("userName", name).putExtra("headImg", ApiUrls.IMAGE_BASE_URL + myInfo.getAvatar());
                startActivity(it);
                break;
        }

    }


    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            // DatePicker months are zero-based, so one is added, and month and day are
            // zero-padded. For example 1990, 2, 5 gives "1990-03-05", which matches the format
            // putData shows from the server.
            String m = (month + 1) > 9 ? (month + 1) + "" : "0" + (month + 1);
            String d = (day > 9 ? day + "" : "0" + day);
            String birthday = year + "-" + m + "-" + d;
            dateText.setText(birthday);
        }
    };

    private void doSubmit() {
        final String nickname = nicknameEdit.getText().toString().trim();
        String phone = phoneText.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String height = heightEdit.getText().toString().trim();
        String pregnancyWeight = pregnancyWeightEdit.getText().toString().trim();
        String birthday = dateText.getText().toString().trim();

        // Nickname is the only required field. It is final so the background thread started on
        // success can pass it to the chat profile.
        if(TextUtils.isEmpty(nickname)){
            Toast.makeText(activity, "请设置我的昵称", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        final String url = ApiUrls.UPDATE_MY_INFORMATION_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("mobile", phone);
        params.put("nickname", nickname);
        params.put("name", name);
        params.put("sex", sex);
        params.put("height", height);
        params.put("pregnancy_weight", pregnancyWeight);
        params.put("marital_status", maritalStatus);
        // Birthday is sent only when a real date is shown, so the server's existing value is not
        // replaced by the placeholder.
        if (!birthday.equals("未设置")) {
            params.put("birthday", birthday);
        }
        String allUrl = url + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the chat-profile nickname update runs on its own thread so it does
                // not block the UI thread. finish() does not wait for it.
                if (object.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "保存成功!", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        public void run() {
                            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickname);
                        }
                    }).start();
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

        });
    }
}
