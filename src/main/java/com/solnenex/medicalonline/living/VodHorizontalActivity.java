/*
 * Shows one recorded live session picked by an integer id. It fetches the session's details over
 * HTTP and parses them into a LivingInfo. The first stream URL goes to the Aliyun player view, and
 * the same object fills the header, the price button and the HTML notice. onCreate must call
 * initView before loadLivingData and bindview, because the response callback and the click
 * listeners write to views that initView looks up. The player size is recomputed on resume, on
 * configuration change and on focus change. The share dialog, tab switching and lifecycle
 * forwarding all work through the shared livingInfo and playerView fields.
 */
package com.solnenex.medicalonline.living;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.share.ui.dialog.ShareDialog;

import com.alibaba.fastjson.JSON;
import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.OnChangeQualityListener;
import com.aliyun.vodplayer.media.OnCompletionListener;
import com.aliyun.vodplayer.media.OnFirstFrameStartListener;
import com.aliyun.vodplayer.media.OnPreparedListener;
import com.aliyun.vodplayer.media.OnStoppedListener;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.NetworkUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class VodHorizontalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 视频播放控件
     **/
    private AliyunVodPlayerView playerView = null;

    /**
     * 屏幕状态控制器
     **/
    private ScreenStatusController screenStatusController = null;


    /**
     * Puts the session id under the "id" extra that onCreate reads back. FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a non-Activity Context, such as the application context, where
     * startActivity would otherwise throw.
     */
    public static void laungh(Context context, int id) {
        Intent intent = new Intent(context, VodHorizontalActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Read from the "id" extra in onCreate. It is 0 when the extra is absent, and it is still sent
     * as the request id in that case.
     */
    private int livingId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView to affect the
        // inflated layout. Devices matched by isStrangeDevice keep the manifest theme.
        if (!isStrangeDevice()) {
            this.setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_horizontal);
        livingId = getIntent().getIntExtra("id", 0);
        initView();
        loadLivingData();
        bindview();
    }

    private Button playButton;
    /**
     * 直播名称
     */
    private TextView titleView;
    /**
     * 直播简介
     */
    private TextView introductionView;
    /**
     * 评论
     */
    private TextView commentView;
    /**
     * 公告栏
     */
    private WebView noticeWebView;
    /**
     * 评论列表
     */
    private ListView4ScrollView commentListView;

    private TextView nicknameView;
    private CircleImageView userIconView;
    private TextView audienceNumView;

    /**
     * Only the back, share and two tab labels get listeners, all routed to onClick. This must run
     * after initView, since introductionView and commentView are null until then.
     */
    private void bindview() {
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);
        introductionView.setOnClickListener(this);
        commentView.setOnClickListener(this);
    }

    /**
     * A logged-in user adds member_id and token to the request; otherwise only the id is sent. The
     * loading dialog is cancelled on both failure overloads and on success, so it cannot stay on
     * screen after a response.
     */
    private void loadLivingData() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.livingDetailUrl;
        UserInfo userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo != null) {
            params.put("member_id", userInfo.getId());
            params.put("token", userInfo.getToken());
        }
        params.put("id", livingId);
        String fullUrl = url + params;
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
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
                // The response is unwrapped by UrlUtil.getObjectData and re-parsed with fastjson.
                // getIntValue yields 0 when errCode is absent, so a body without errCode is
                // treated as success.
                com.alibaba.fastjson.JSONObject res = JSON.parseObject(UrlUtil.getObjectData(response));
                if (res.getIntValue("errCode") != 0) {
                    // A nonzero errCode shows the server's msg and returns, so setVideoSource and
                    // putData run only when errCode is 0.
                    Toast.makeText(activity, res.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (res.getIntValue("errCode") == 0) {
                    // Stored in a field because share() reads it later and returns early while it
                    // is still null. setVideoSource runs before putData, and putData assumes the
                    // object is non-null.
                    livingInfo = JSON.parseObject(res.getString("data"), LivingInfo.class);
                    setVideoSource();
                    putData();
                }
            }
        });

    }

    /**
     * Every view is looked up before switchTab(1), because switchTab touches both labels, the
     * comment list and the notice web view. Tab 1, the comment list, is the initial tab.
     */
    private void initView() {
        nicknameView = ((TextView) findViewById(R.id.nickname_tv));
        userIconView = ((CircleImageView) findViewById(R.id.userIconImg));
        audienceNumView = ((TextView) findViewById(R.id.audienceNumView));
        playButton = ((Button) findViewById(R.id.play_btn));
        titleView = ((TextView) findViewById(R.id.title_tv));
        introductionView = ((TextView) findViewById(R.id.introduction_tv));
        commentView = ((TextView) findViewById(R.id.comment_tv));
        noticeWebView = ((WebView) findViewById(R.id.notice_wv));
        commentListView = ((ListView4ScrollView) findViewById(R.id.commentLV));
        switchTab(1);
        playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        playerView.setKeepScreenOn(true);
        // The playing cache directory sits directly under the external storage root. The two
        // numeric limits are passed as given to setPlayingCache.
        String recordDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        playerView.setPlayingCache(true, recordDirPath, 60 * 60, 300L);
        playerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        playerView.setCirclePlay(true);
        playerView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {


            }
        });
        playerView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Toast.makeText(activity, R.string.toast_play_compleion, Toast.LENGTH_SHORT).show();
            }
        });

        playerView.setOnFirstFrameStartListener(new OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Map<String, String> debugInfo = playerView.getAllDebugInfo();
                double createStartTime = 0;
                // Each timing is parsed only when its key exists, so a missing entry leaves the
                // value at 0 instead of calling parseDouble on null.
                if (debugInfo.get("create_player") != null) {
                    String time = debugInfo.get("create_player");
                    createStartTime = Double.parseDouble(time);
                }
                double createSuccessTime = 0;
                if (debugInfo.get("open-url") != null) {
                    String time = debugInfo.get("open-url");
                    createSuccessTime = Double.parseDouble(time);
                }
                double createFirstFrameTime = 0;
                if (debugInfo.get("find-stream") != null) {
                    String time = debugInfo.get("find-stream");
                    createFirstFrameTime = Double.parseDouble(time);
                }
                double createSeekStartTime = 0;
                if (debugInfo.get("open-stream") != null) {
                    String time = debugInfo.get("open-stream");
                    createSeekStartTime = Double.parseDouble(time);
                }


            }
        });
        playerView.setOnChangeQualityListener(new OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Toast.makeText(activity, getString(R.string.log_change_quality_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Toast.makeText(activity, getString(R.string.log_change_quality_fail), Toast.LENGTH_SHORT).show();
            }
        });
        playerView.setOnStoppedListner(new OnStoppedListener() {
            @Override
            public void onStopped() {
                Toast.makeText(activity, R.string.log_play_stopped, Toast.LENGTH_SHORT).show();
            }
        });
        playerView.enableNativeLog();

        // The controller is started here and stopped in onDestroy; both of its callbacks are
        // empty.
        screenStatusController = new ScreenStatusController(this);
        screenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        //启动屏锁监听
        screenStatusController.startListen();
    }

    /**
     * 这些机型不设置NoActionTheme，横屏时也不进入全屏
     *
     * @return 是否为需要特殊处理的机型
     */
    private boolean isStrangeDevice() {
        // Build.DEVICE is compared case-insensitively against a fixed list, and the "V4" entry
        // also requires a manufacturer match. onCreate uses the result to skip NoActionTheme, and
        // updateOrientationLayout uses it to skip the landscape full-screen flags. The check and
        // its log line run on every call.
        boolean isStrange = false;
        if (android.os.Build.DEVICE.equalsIgnoreCase("mx5") ||
                android.os.Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
                android.os.Build.DEVICE.equalsIgnoreCase("Z00A_1") ||
                android.os.Build.DEVICE.equalsIgnoreCase("hwH60-L02") ||
                android.os.Build.DEVICE.equalsIgnoreCase("hermes") ||
                (android.os.Build.DEVICE.equalsIgnoreCase("V4") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
            isStrange = true;
        }
        PlayerLogger.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    /**
     * Both labels are reset to gray and both panels hidden, then one pair is highlighted. Tab 1 is
     * the comment label with the comment list; tab 2 is the introduction label with the notice web
     * view. Any other value leaves both panels hidden and both labels gray.
     */
    private void switchTab(int tab) {
        introductionView.setTextColor(getResources().getColor(R.color.word_gray));
        commentView.setTextColor(getResources().getColor(R.color.word_gray));
        commentListView.setVisibility(View.GONE);
        noticeWebView.setVisibility(View.GONE);
        switch (tab) {
            case 1:
                commentView.setTextColor(getResources().getColor(R.color.app_red));
                commentListView.setVisibility(View.VISIBLE);
                break;
            case 2:
                introductionView.setTextColor(getResources().getColor(R.color.app_red));
                noticeWebView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private LivingInfo livingInfo;

    private void setVideoSource() {
        // A null or empty URL list shows a "resource error" toast and returns, leaving the player
        // without a source.
        if (livingInfo.getUrl() == null || livingInfo.getUrl().size() == 0) {
            Toast.makeText(activity, "资源有误", Toast.LENGTH_SHORT).show();
            return;
        }
        PlaySource.PlaySourceBuilder builder = new PlaySource.PlaySourceBuilder();
        // Only the first entry's flv URL is used, and the title is set to a single space.
        builder.setSource(livingInfo.getUrl().get(0).getFlv_url());
        builder.setTitle(" ");
        PlaySource tmpSource = builder.build();
        playerView.setLocalSource(tmpSource);
        // Auto-play is enabled only on Wi-Fi; on other networks playback waits for the user.
        if (NetworkUtil.isWifi(activity)) {
            playerView.setAutoPlay(true);
        }

    }

    /**
     * 按屏幕方向调整播放器尺寸：横屏铺满全屏，竖屏按16:9显示
     */
    private void updateOrientationLayout() {
        // playerView is null after onDestroy, and this method is reachable from focus and
        // configuration callbacks. The casts below need the player's parent in the layout to be a
        // LinearLayout, otherwise they throw ClassCastException.
        if (playerView != null) {
            Configuration configuration = getResources().getConfiguration();
            LinearLayout.LayoutParams layoutParams;
            switch (configuration.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    // On listed devices the landscape branch still stretches the player, but the
                    // status and navigation bars stay visible.
                    if (!isStrangeDevice()) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        playerView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                    layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    // Portrait clears the full-screen flag and resets system UI visibility,
                    // undoing whatever the landscape branch set. Orientations other than landscape
                    // and portrait leave the layout unchanged.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                    // The height is the screen width times 9/16, truncated. For example, 1080 px
                    // wide gives 607.5, so the height is 607.
                    layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
                    layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
                    break;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String desc = " orientation = " + getResources().getConfiguration().orientation;
        updateOrientationLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is refreshed before resuming the player, so an orientation change made while
        // the activity was stopped is applied.
        updateOrientationLayout();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PlayerLogger.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
        // The flags and sizes are reapplied whenever focus is gained or lost, for example after a
        // dialog closes over the player.
        updateOrientationLayout();
    }

    @Override
    protected void onDestroy() {
        // Nulling playerView after destroying it makes the null guards in the other callbacks skip
        // it. stopListen pairs with startListen in initView.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        screenStatusController.stopListen();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view reports false, the activity returns false without calling super, so
        // default key handling such as back finishing the activity is skipped. When the player
        // reports true, or is already destroyed, normal handling runs.
        if (playerView != null && !playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.share_iv:
                share();
                break;
            case R.id.introduction_tv:
                switchTab(2);
                break;

            case R.id.comment_tv:
                switchTab(1);
                break;
        }
    }

    /**
     * 分享事件的回调接口
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // The error message is built only when a Throwable is supplied; the failure toast
                // is shown either way.
                String throwable = "throw:" + t.getMessage();

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from flows that return through an activity
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A missing login opens the login screen and stops. A missing livingInfo, meaning details have
     * not loaded, returns silently. The values are copied into final locals so the three click
     * listeners can capture them.
     */
    public void share() {
        if (MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
            return;
        }
        if (livingInfo == null) {
            return;
        }
        final String title = livingInfo.getTitle();
        final String shareUrl = livingInfo.getShare_url();
        // The image path from the response is relative and is joined to the API image base URL.
        final String imageUrl = ApiUrls.imageBaseUrl + livingInfo.getImg();
        final String notice = livingInfo.getNotice();

        // The three handlers build identical actions with the notice as text, the title, the share
        // URL and the image. They differ only in the target platform.
        ShareDialog dialog = ShareDialog.getInstance(this);
        dialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imageUrl);
                action.withText(notice);
                action.withTitle(title);
                action.withTargetUrl(shareUrl);
                //增加图标
                action.withMedia(umImage);
                action.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
        dialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imageUrl);
                action.withText(notice);
                action.withTitle(title);
                action.withTargetUrl(shareUrl);
                //增加图标
                action.withMedia(umImage);
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        dialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction action = new ShareAction(activity);
                UMImage umImage = new UMImage(activity, imageUrl);
                action.withText(notice);
                action.withTitle(title);
                action.withTargetUrl(shareUrl);
                //增加图标
                action.withMedia(umImage);
                action.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Fills the header from livingInfo and prepares the notice tab. It is called only after a
     * successful load, once setVideoSource has run.
     */
    private void putData() {
        nicknameView.setText(livingInfo.getNickname());
        audienceNumView.setText(livingInfo.getPlay_count());
        ImageUtil.initImage(activity, ApiUrls.imageBaseUrl + livingInfo.getAvatar(),
                userIconView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        titleView.setText(livingInfo.getTitle());
        // The button has three states. An order count of "0" with an amount parsing to 0, such as
        // "0.00", shows "free" in blue. An order count of "0" with another amount, such as "9.9",
        // shows "￥9.9" in red. Any other order count shows "purchased" in gray. A non-numeric
        // amount makes Double.valueOf throw NumberFormatException.
        if (livingInfo.getOrder_live_count().equals("0")) {
            if (Double.valueOf(livingInfo.getAmount()) == 0) {
                playButton.setText("免费");
                playButton.setTextColor(getResources().getColor(R.color.blue_title));
                playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape));
            } else {
                playButton.setText("￥" + livingInfo.getAmount());
                playButton.setTextColor(getResources().getColor(R.color.app_red));
                playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
            }

        } else {
            playButton.setText("已购买");
            playButton.setTextColor(getResources().getColor(R.color.word_gray));
            playButton.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
        }

        noticeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        WebSettings webSettings = noticeWebView.getSettings();
        // Single-column layout, no wide viewport and zoom enabled with the on-screen controls
        // hidden. Together these fit the notice to the narrow panel while still allowing pinch
        // zoom.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // The prepended style makes every image in the notice fill the width and keep its aspect
        // ratio. The HTML is loaded with an empty base URL and declared as UTF-8.
        String data = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>" + livingInfo.getNotice();
        noticeWebView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

}
