/*
 * Settings screen that shows the app version and the WeChat binding state, and offers cache
 * clearing, about/help/agreement pages, feedback, logout and WeChat bind or unbind. onCreate binds
 * the ButterKnife views, then initViews looks up the logout button, and only then does bindview
 * attach listeners to it, so that order must stay. onResume re-reads the logged-in user and the
 * full user info from MyApplication each time, and the later network requests use those values.
 * Bind and unbind both go through the Umeng authListener, which picks bind or unbind from the
 * stored is_bind_wechat flag and calls the matching server request; a successful request updates
 * the stored flag and the label.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.Help_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.base.BaseWebActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppUtil;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.MyAlertDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Back, cache, about, feedback, help and logout clicks all go through onClick; the WeChat row and
 * the agreement text have their own listeners.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Button outLoginButton;

    @BindView(R.id.bind_tv)
    TextView bind_tv;

    @BindView(R.id.version_tv)
    TextView version_tv;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Set in onResume; null means nobody is logged in, and the request methods read its id and
     * token, so they expect a logged-in user.
     */
    private UserInfo currentUser;
    /**
     * Snapshot taken in onResume and used only for the label there; the callbacks re-read the info
     * from MyApplication instead.
     */
    private AllUserInfo allUserInfo;
    /**
     * Created in onCreate; onActivityResult forwards results to it so that authorization outcomes
     * reach authListener.
     */
    private UMShareAPI shareApi;

    /**
     * Used by both doOauthVerify (bind) and deleteOauth (unbind); onComplete tells the two apart
     * only by the stored flag at completion time, not by the action argument.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // A flag of 1 means this completion came from deleteOauth during an unbind, so the
            // server unbind follows; any other value is treated as a new authorization.
            if (MyApplication.getInstance().readAllUserInfo().getIs_bind_wechat() == 1) {
                Toast.makeText(getApplicationContext(), "取消授权成功!", Toast.LENGTH_SHORT).show();
                requestUnbindWechat();
            } else {
                Toast.makeText(getApplicationContext(), "授权成功!", Toast.LENGTH_SHORT).show();

                data.toString();

                // Compares the platform's string form, so only WEIXIN results send a bind request;
                // other platforms only get the toast.
                if (("" + platform).equals("WEIXIN")) {
                    String openid = data.get("openid");

                    // Passes the three values straight from the Umeng result map; a missing key
                    // arrives as null.
                    requestBindWechat(data.get("unionid"), data.get("access_token"), data.get("openid"));

                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after initViews, because outLoginButton is assigned there and would still be null
     * here otherwise.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.clear_ll).setOnClickListener(this);
        findViewById(R.id.about_ll).setOnClickListener(this);
        findViewById(R.id.feedback_ll).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);

        outLoginButton.setOnClickListener(this);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the generic web page activity, passing the title and the URL as extras.
                startActivity(new Intent(SettingActivity.this, BaseWebActivity.class)
                        .putExtra("title", "用户协议及隐私政策")
                        .putExtra("url", ApiUrls.USER_AGREEMENT_URL));
            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("设置");
        // Not a ButterKnife field, so it is looked up by hand; both bindview and onResume depend
        // on this assignment.
        outLoginButton = findViewById(R.id.outLoginBtn);

        // Debug builds prefix the version with a test-version label; release builds show the bare
        // versionName, or an empty string if the lookup failed.
        if(AppUtil.isApkInDebug(MyApplication.getInstance())){
            version_tv.setText("测试版v" +getCurrentVersion() );
        } else {
            version_tv.setText(getCurrentVersion());
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that open a screen only fill intent, and the single startActivity after the switch
        // launches it; the other cases act directly and leave it null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.backIV:
                this.finish();
                break;
            case R.id.clear_ll:
                clearCache(this.getCacheDir());
                break;
            case R.id.about_ll:
                intent = new Intent(activity, BaseWebActivity.class).putExtra("title", "关于我们").putExtra("url", ApiUrls.ABOUT_US_URL);
                break;
            case R.id.outLoginBtn:
                showLogoutDialog();
                break;
            case R.id.feedback_ll:
                // Feedback needs a login; with no current user the tap opens the login screen
                // instead.
                if (currentUser == null) {
                    LoginActivity.laungh(activity);
                } else {
                    FeedbackActivity.launch(this.activity);
                }
                break;
            case R.id.ll_help:
                intent = new Intent(activity, Help_Activity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The three bound TextViews must be filled here before initViews, which writes version_tv.
        ButterKnife.bind(activity);
        shareApi = UMShareAPI.get(this);
        initViews();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so coming back from login or logout updates both the button
        // and the label.
        currentUser = MyApplication.getInstance().readLoginUser();
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        // The logout button is visible only while someone is logged in, which keeps currentUser
        // non-null when requestLogout runs.
        if (currentUser == null) {
            outLoginButton.setVisibility(View.GONE);
        } else {
            outLoginButton.setVisibility(View.VISIBLE);
        }
        // Missing user info is shown the same way as an unbound account.
        if (allUserInfo != null) {
            if (allUserInfo.getIs_bind_wechat() == 1) {
                bind_tv.setText("已绑定");
                bind_tv.setTextColor(getResources().getColor(R.color.word_gray));
            } else {
                bind_tv.setText("未绑定");
                bind_tv.setTextColor(getResources().getColor(R.color.red_new));
            }
        } else {
            bind_tv.setText("未绑定");
            bind_tv.setTextColor(getResources().getColor(R.color.red_new));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, Umeng would not deliver the authorization result to authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 清除缓存文件
     */
    private void clearCache(final File dir) {

        // Shows a loading dialog, then does the deletion after a fixed 1000 ms delay posted on a
        // view, so the work runs on the UI thread.
        final Dialog loadingDialog = LoadingDialog.showDialog(this);

        outLoginButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the direct children of dir are deleted; File.delete removes only empty
                // directories, so a subdirectory that still holds files stays, and each result is
                // ignored.
                if (dir != null && dir.exists() && dir.isDirectory()) {
                    for (File item : dir.listFiles()) {
                        item.delete();
                    }
                }
                loadingDialog.cancel();
                Toast.makeText(SettingActivity.this, "缓存已清除!", Toast.LENGTH_SHORT).show();
            }
        }, 1000);
    }

    /**
     * Reads versionName from the PackageManager; any failure is logged and yields an empty string.
     */
    public String getCurrentVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    private void showLogoutDialog() {

        MyAlertDialog dialog = new MyAlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定退出登录吗？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The four stored cycle and membership preferences are blanked before the network logout,
        // so they are gone even if the request later fails.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //经期通知提示清除
                SpUtils.setString(SettingActivity.this, "menses_cycle", "");
                SpUtils.setString(SettingActivity.this, "menses_days", "");
                SpUtils.setString(SettingActivity.this, "member_status", "");
                SpUtils.setString(SettingActivity.this, "menses_started_at", "");
                requestLogout();
            }
        });
        dialog.show();
    }

    /**
     * 退出登录
     */
    private void requestLogout() {
        // Sends member_id and token by POST; the errCode in the response decides whether local
        // login state is cleared.
        RequestParams params = new RequestParams();
        String urls = ApiUrls.LOGOUT_URL;
        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        String logUrl = urls + params;
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(urls, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String urlRespone = UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject tokenObj = JSON.parseObject(UrlUtil.getObjectData(response));
                // On errCode 0 the app clears the stored user and user info, logs out of the
                // Hyphenate chat client and closes the screen.
                if (tokenObj.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
                    // 清空本地保存的用户信息
                    MyApplication.getInstance().saveUserInfo(null);
                    MyApplication.getInstance().saveAllUserInfo(null);
                    //退出环信
                    EMClient.getInstance().logout(true);


                    finish();
                } else {
                    loadingDialog.cancel();

                    // errCode 880 is handled the same way as success: local data cleared, chat
                    // logout, screen closed; the server msg toast after it is shown for every
                    // non-zero code.
                    if (tokenObj.getIntValue("errCode") == 880) {
                        Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
                        // 清空本地保存的用户信息
                        MyApplication.getInstance().saveUserInfo(null);
                        MyApplication.getInstance().saveAllUserInfo(null);
                        //退出环信
                        EMClient.getInstance().logout(true);

                        finish();
                    }
                    Toast.makeText(activity, tokenObj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // Both failure overloads cancel the dialog and report the failure, but leave the
            // stored login untouched.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                Toast.makeText(activity, "退出失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.cancel();
                Toast.makeText(activity, "退出失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }


    @OnClick(R.id.bind_wx_ll)
    public void bindWx() {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        // Without stored all-user info (not loaded yet) the tap does nothing; authListener reads it
        // too. A value of 0 starts WeChat authorization; any other value asks to unbind.
        AllUserInfo info = MyApplication.getInstance().readAllUserInfo();
        if (info == null) {
            return;
        }
        if (info.getIs_bind_wechat() == 0) {
            shareApi.doOauthVerify(activity, platform, authListener);
        } else {
            confirmUnbindWechat(platform);
        }
    }


    /**
     * Records the binding on the server with a GET request that carries the member credentials and
     * the WeChat values from the authorization.
     */
    private void requestBindWechat(String unionid, String access_token, String openid) {
        RequestParams params = new RequestParams();

        String urls = ApiUrls.BIND_WECHAT_URL;

        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());
        params.put("unionid", unionid);
        params.put("access_token", access_token);
        params.put("openid", openid);

        String logUrl = urls + params;
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(urls, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.cancel();
                String urlRespone = UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject tokenObj = JSON.parseObject(UrlUtil.getObjectData(response));
                // On errCode 0 the stored flag becomes 1 and is saved, so later taps and onResume
                // treat the account as bound; the label is also updated right away.
                if (tokenObj.getIntValue("errCode") == 0) {

                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(tokenObj.getString("data"));

                    AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();

                    allUserInfo.setIs_bind_wechat(1);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);
                    bind_tv.setText("已绑定");
                    bind_tv.setTextColor(getResources().getColor(R.color.word_gray));

                } else {
                    Toast.makeText(activity, tokenObj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // Both failure paths only close the dialog; the flag and the label stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.cancel();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }


    private void confirmUnbindWechat(SHARE_MEDIA platform) {

        MyAlertDialog dialog = new MyAlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定要解绑微信吗？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Confirming calls deleteOauth; on completion authListener still sees the flag as 1 and
        // starts the server unbind.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApi.deleteOauth(activity, platform, authListener);
            }
        });
        dialog.show();
    }


    /**
     * 解绑微信
     */
    private void requestUnbindWechat() {
        // Called from authListener after Umeng removes the authorization; sends only member_id and
        // token.
        RequestParams params = new RequestParams();

        String urls = ApiUrls.UNBIND_WECHAT_URL;

        params.put("member_id", currentUser.getId());
        params.put("token", currentUser.getToken());

        String logUrl = urls + params;
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(urls, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.cancel();
                String urlRespone = UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject tokenObj = JSON.parseObject(UrlUtil.getObjectData(response));
                // On success the stored flag goes to 0 and is saved, and the label change is sent
                // through bindHandler with what set to 1.
                if (tokenObj.getIntValue("errCode") == 0) {

                    AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();

                    allUserInfo.setIs_bind_wechat(0);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);

                    Message message = new Message();
                    message.what = 1;
                    bindHandler.sendMessage(message);
                } else {
                    Toast.makeText(activity, tokenObj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.cancel();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }


    /**
     * Created while the activity is constructed, so it uses that thread's looper; it handles only
     * message code 1, which resets the label to unbound in red.
     */
    Handler bindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                bind_tv.setText("未绑定");
                bind_tv.setTextColor(getResources().getColor(R.color.red_new));
            }
        }
    };
}
