/*
 * Runs the screen that binds a patient card for the logged-in user. On creation it reads the
 * stored login user, finds and binds the views, loads the hospital list in the background and
 * attaches the click handlers. The user picks a hospital from a dialog, which sets hospitalId. The
 * user can then request an SMS code and finally submit. Those last two steps share the same field
 * checks and both need hospitalId to be set. The ivSelect tag holds the agreement choice as "0" or
 * "1", and submit reads it. A successful submit closes the activity.
 */
package com.solnenex.medicalonline.his;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.base.BaseWebActivity;
import com.solnenex.medicalonline.bean.HisHospitalInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BindPatientActivity extends BaseActivity implements View.OnClickListener {
    private UserInfo userInfo;

    private EditText nameEt;

    private TextView hospitalTv;

    private EditText phoneEt;

    private Button getCodeBtn;

    private EditText codeEt;

    private ImageView actionRightIv;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private ToggleButton toggleButton;

    private int agreeState;

    /**
     * Counts down 60 seconds in 1-second ticks. Integer division turns the remaining milliseconds
     * into whole seconds, so 42500 ms shows 42. The button was disabled by getCode and is
     * re-enabled only in onFinish, so a new code cannot be requested until the minute is up.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setText("已发送 " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCodeBtn.setEnabled(true);
            getCodeBtn.setText("获取验证码");
        }
    };

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);

        findViewById(R.id.hospital_ll).setOnClickListener(this);

        // These views come from initViews and ButterKnife. Both must have run first, or these
        // calls dereference null fields.
        actionRightIv.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the toggle as 1 when checked and 0 when not.
                agreeState = isChecked ? 1 : 0;
            }
        });
    }

    /**
     * HIS医院列表
     */
    private List<HisHospitalInfo> hospitals = new ArrayList<>();

    /**
     * -1 means no hospital has been chosen yet. showHospitalDialog replaces it with the picked
     * hospital's id, and getCode and submit both refuse to run while it is still -1.
     */
    private int hospitalId = -1;

    /**
     * Checks fields in this order: name, hospital, phone presence, phone format, code and
     * agreement. The first failed check shows a toast and returns, so nothing is sent until every
     * check passes.
     */
    private void submit() {

        final String phoneNum = phoneEt.getText().toString().trim();
        final String name = nameEt.getText().toString().trim();
        String codeNum = codeEt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (hospitalId == -1) {
            Toast.makeText(activity, "请选择医院", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtils.isNotBlank(phoneNum)) {
            Toast.makeText(activity, "请先输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isNotBlank(phoneNum) && !ValidateUtil.validatePhone(phoneNum)) {
            Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(codeNum)) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tag is cast to String and compared with "0". The iv_select click handler flips it
        // between "0" and "1", so a tag that is not a String would throw here.
        if (((String) ivSelect.getTag()).equals("0")) {
            ToastUtil.showBottomToast("请阅读就诊协议");
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.BIND_PATIENT;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("name", name);
        params.put("hospital_id", hospitalId);
        params.put("mobile", phoneNum);
        params.put("code", codeNum);
        // Sends the same agreement tag, which has already passed the "0" check above.
        params.put("is_check", (String) ivSelect.getTag());

        String fullUrl = url + params;

        // The dialog is shown before the post, and each failure and success callback cancels it,
        // so it never stays on screen after a reply.
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);

        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                loadingDialog.cancel();
                Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.cancel();
                // The body is unwrapped with UrlUtil.getObjectData and then parsed with fastjson.
                // A non-zero errCode shows the server's msg and keeps the form open for
                // correction. Zero shows a success toast and finishes the activity.
                String responseText = UrlUtil.getObjectData(response);
                responseText = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseText);
                int errCode = jsonObject.getIntValue("errCode");
                if (errCode != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (errCode == 0) {
                    Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Finds the views ButterKnife does not bind and sets the action bar title and right icon. The
     * right icon is the submit button in onClick.
     */
    private void initViews() {
        TextView actionTitleTv = (TextView) findViewById(R.id.action_bar_text);
        actionTitleTv.setText("绑定就诊卡");

        actionRightIv = (ImageView) findViewById(R.id.action_right_IV);
        actionRightIv.setImageResource(R.drawable.patient_right);
        getCodeBtn = (Button) findViewById(R.id.get_code_btn);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        nameEt = (EditText) findViewById(R.id.name_et);
        codeEt = (EditText) findViewById(R.id.code_et);
        hospitalTv = (TextView) findViewById(R.id.hospital_tv);

        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);

    }

    /**
     * Starts this activity from any Context with no extras. Everything the screen needs is read in
     * onCreate.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, BindPatientActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_patient);
        // Fills ivSelect and tvAgreement through the generated binding class. This must happen
        // before bindview attaches listeners to them.
        ButterKnife.bind(this);
        // The user's id and token feed loadHospitals below and every later request, so this read
        // has to come before them.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        String longitude = SpUtils.getString(activity, "longitude");
        String latitude = SpUtils.getString(activity, "latitude");
        //获取HIS医院列表
        loadHospitals(activity,
                "" + userInfo.getId(), userInfo.getToken(), "0", "0", "1");
        // Runs last because it needs fields set by both ButterKnife.bind and initViews. The
        // hospital load is still running at this point, so the picker may show an empty list until
        // it returns.
        bindview();
    }

    /**
     * 获取HIS系统院区列表
     *
     * @param context
     * @param userId
     * @param token
     * @param lat
     * @param lon
     * @param isAll
     */
    private void loadHospitals(final Context context, String userId, String token, String lat,
                               String lon, String isAll) {
        // Opens a loading dialog and asks for the hospital list. The caller passes "0" for both
        // coordinates and "1" for isAll. Every callback dismisses the dialog first.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.patientHospitalList(context, userId, token, lat, lon, isAll,
                new DataCallback() {
                    @Override
                    public void dataSucceed(String data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(data);
                        int errCode = object.getIntValue("errCode");
                        // A non-zero errCode shows the server message and closes the screen, since
                        // no hospital can be picked without the list.
                        if (errCode != 0) {
                            Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                        if (errCode == 0) {
                            // Replaces the whole list with the parsed data array, whose order
                            // fixes the indexes used by the picker dialog.
                            hospitals = JSON.parseArray(object.getString("data"), HisHospitalInfo.class);
                        }

                    }

                    @Override
                    public void dataError(String error) {
                        // On a transport error the list stays as it was, empty on first load, and
                        // the screen stays open.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        //提示错误信息
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void dataSucceedFlag0(String data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        //提示错误信息
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Copies hospital names into an array in list order, so the tapped index maps to the same
     * entry in hospitals. With an empty list the dialog shows only its title.
     */
    private void showHospitalDialog() {
        // 设置dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择医院");

        final String[] items = new String[hospitals.size()];
        for (int i = 0; i < hospitals.size(); i++) {
            items[i] = hospitals.get(i).getName();
        }

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hospitalTv.setText(items[which]);
                // Uses the same index into hospitals to take the id that getCode and submit later
                // send as hospital_id.
                hospitalId = hospitals.get(which).getId();
            }
        });

        builder.show();
    }

    /**
     * Checks fields in this order: phone presence, phone format, name and hospital. This differs
     * from submit. The button is disabled before the GET so repeated taps cannot send twice. It is
     * re-enabled on either failure path and on a non-zero errCode, and otherwise only when
     * codeTimer finishes.
     */
    public void getCode() {
        String phoneNum = phoneEt.getText().toString().trim();
        String name = nameEt.getText().toString().trim();
        if (!StringUtils.isNotBlank(phoneNum)) {
            Toast.makeText(activity, "请先输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isNotBlank(phoneNum) && !ValidateUtil.validatePhone(phoneNum)) {
            Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (hospitalId == -1) {
            Toast.makeText(activity, "请选择医院", Toast.LENGTH_SHORT).show();
            return;
        }

        getCodeBtn.setEnabled(false);
        RequestParams params = new RequestParams();
        String url = ApiUrls.GET_PATIENT_CODE;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("mobile", phoneNum);
        params.put("name", name);
        params.put("hospital_id", hospitalId);
        String fullUrl = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                getCodeBtn.setEnabled(true);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                getCodeBtn.setEnabled(true);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String responseText = UrlUtil.getObjectData(response);
                responseText = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseText);
                int errCode = jsonObject.getIntValue("errCode");
                // A server-side rejection re-enables the button at once and shows the server msg
                // instead of starting the countdown.
                if (errCode != 0) {
                    getCodeBtn.setEnabled(true);
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (errCode == 0) {
                    // The countdown starts only after the server accepts, so the 60-second lockout
                    // applies only to codes that were actually sent.
                    codeTimer.start();
                    Toast.makeText(activity, "短信发送成功!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in bindview by view id. Views with no matching case
        // are ignored.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.hospital_ll:

                showHospitalDialog();
                break;

            case R.id.get_code_btn:
                getCode();
                break;

            case R.id.action_right_IV:
                submit();
                break;
            case R.id.tv_agreement:
                // Opens BaseWebActivity, passing the page title and the agreement URL as the
                // "title" and "url" extras.
                startActivity(new Intent(activity, BaseWebActivity.class).putExtra("title", "就诊协议").putExtra("url", ApiUrls.PATIENT_AGREEMENT));
                break;
            case R.id.iv_select:
                // Flips the agreement tag. "1" becomes "0", and any other value becomes "1". The
                // background drawable changes along with it, so the image always shows the tag
                // that submit will read.
                if (((String) ivSelect.getTag()).equals("1")) {

                    ivSelect.setTag("0");
                    ivSelect.setBackgroundResource(R.drawable.ic_lable4);
                } else {

                    ivSelect.setTag("1");
                    ivSelect.setBackgroundResource(R.drawable.ic_lable3);
                }
                break;
        }
    }
}
