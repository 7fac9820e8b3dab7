/*
 * Shows the logged-in user's measuring member and offers rows that lead to member management, data
 * sharing and authorization screens. onCreate reads the saved login user and finds the avatar and
 * name views. It then requests the main user record by that user's mobile number and attaches the
 * click listeners. A successful reply is stored on the UserInfo and saved through MyApplication,
 * and its first member is saved as the current fat user and displayed. When the server reports
 * errCode 999, or the reply holds no members, the add-user screen is opened and this screen
 * finishes.
 */
package com.solnenex.medicalonline.hardware;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatMainUserInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.fatScale.AddUserActivity;
import com.solnenex.medicalonline.fatScale.UserManageActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 设备管理
 */
public class HardwareManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameView;

    private CircleImageView avatarView;

    /**
     * Stays null until a successful reply with a data object arrives; onClick uses null to mean
     * "not loaded yet" and ignores the navigation rows.
     */
    private List<FatUserInfo> members;
    /**
     * Read in onCreate before loadFatUserInfo runs, because the request takes its mobile number
     * from it and the success path writes the main user info back into it.
     */
    private UserInfo userInfo;

    private void bindview() {
        findViewById(R.id.user_manage_ll).setOnClickListener(this);
        findViewById(R.id.share_data_ll).setOnClickListener(this);
        findViewById(R.id.auth_ll).setOnClickListener(this);
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    /**
     * Fetches the main user and its members with a GET request. The loading dialog is shown before
     * the request and is cancelled first in each of the three callbacks, so it closes on both
     * success and failure.
     */
    private void loadFatUserInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_MAIN_USER_URL;
        params.put("mobile", userInfo.getMobile());
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {

            // Two failure overloads exist because the handler reports a non-JSON error body and a
            // JSON error body through different methods; both give the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObj = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = dataObj.getIntValue("errCode");
                // The errCode 0 branch is empty on purpose: any non-zero code is handled below and
                // returns, so only errCode 0 reaches the parsing block that follows.
                if (errCode == 0) {

                } else {
                    // 999: no measuring user yet, go add one first
                    if (errCode == 999) {
                        AddUserActivity.launghFirst(activity, 3);
                        Toast.makeText(activity, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        Toast.makeText(activity, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (errCode == 0) {
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(dataObj.getString("data"));
                    // The same "data" string is parsed twice: once as a generic object to reach
                    // the "member" array, and once as the FatMainUserInfo bean that is saved.
                    FatMainUserInfo fatMainUserInfo = com.alibaba.fastjson.JSON.parseObject(dataObj.getString("data"), FatMainUserInfo.class);
                    userInfo.setFatMainUserInfo(fatMainUserInfo);
                    // Saving here lets later screens read the updated main user info from
                    // MyApplication.
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    if (data != null) {
                        members = com.alibaba.fastjson.JSON.parseArray(data.getString("member"), FatUserInfo.class);
                    }
                    // If data is null, members keeps its earlier value, which is null on the first
                    // load, so this check also sends the user to add a member.
                    if (data == null || members == null || members.size() == 0) {
                        AddUserActivity.launghFirst(activity, 3);
                        Toast.makeText(activity, "测量前请添加用户", Toast.LENGTH_LONG).show();

                        finish();

                    } else {

                        // Only the first member is shown. It is saved as the current fat user, and
                        // ShareDataActivity later reads that saved user's user_id.
                        FatUserInfo member = members.get(0);
                        MyApplication.getInstance().saveFatUserInfo(member);
                        nameView.setText(member.getNickname());
                        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + member.getAvatar(), avatarView, R.drawable.default_pic, R.drawable.default_pic,
                                R.drawable.default_pic);
                    }
                }
            }
        });
    }

    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.userIconImg);
        nameView = (TextView) findViewById(R.id.name_tv);
    }

    public static void laungh(Context context) {
        Intent intent = new Intent(context, HardwareManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.user_manage_ll:
            if (members == null) {
                return;
            }
            UserManageActivity.laungh(activity);
            break;
        case R.id.share_data_ll:
            if (members == null) {
                return;
            }
            ShareDataActivity.laungh(activity);
            break;
        case R.id.auth_ll:
            if (members == null) {
                return;
            }
            AuthManageActivity.laungh(activity);
            break;
        case R.id.backIV:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hardware_manage_layout);
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        // The request is started before the listeners are bound. A tap that arrives before the
        // reply is ignored by the members null check.
        loadFatUserInfo();
        bindview();
    }

}
