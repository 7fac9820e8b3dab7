/*
 * Shows one live session chosen by the integer "id" intent extra: it fetches the session details,
 * fills the header and the price button, plays the first stream URL in an AliyunVodPlayerView and
 * loads the notice HTML into a WebView. After the details arrive it gets the chat SDK logged in,
 * by registering the device for chat credentials when no app user is logged in, and then joins the
 * session's chat room. Chat-room callbacks keep a capped list of recent member names and an
 * audience counter, which are shared through synchronized methods and posted to the UI thread. The
 * message listener is added in onResume and removed in onStop, and the room is left in onDestroy.
 * Orientation and focus changes resize the player between a 16:9 strip and full screen.
 */
package com.solnenex.medicalonline.living;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.player.PlayerLogger;
import com.aliyun.vodplayer.media.PlaySource;
import com.aliyun.vodplayer.media.OnChangeQualityListener;
import com.aliyun.vodplayer.media.OnCompletionListener;
import com.aliyun.vodplayer.media.OnFirstFrameStartListener;
import com.aliyun.vodplayer.media.OnPreparedListener;
import com.aliyun.vodplayer.media.OnStoppedListener;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import app.share.ui.dialog.ShareDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;

/**
 * Activity for one live session; it handles its own clicks for back, comment, share and the two
 * tabs through onClick.
 */
public class LivingHorizontalActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Most recent joiner first, holding at most 10 names because addMember drops the last one
     * before adding; guarded by the synchronized add and remove methods, and its size decides
     * stacking in updateStackFromEnd.
     */
    LinkedList<String> memberNames = new LinkedList<>();
    private CircleImageView userIconImg;
    private TextView nicknameTv;
    private View bottomBar;
    private Button playBtn;
    private TextView titleTv,introductionTv,commentTv;
    private WebView noticeWv;
    /**
     * Read from the "id" extra in onCreate, defaulting to 0 when absent, and sent as the "id"
     * parameter of the details request.
     */
    private int liveId;
    /**
     * Null until the details request succeeds; playVideo, joinChatRoom, initChatRoom and the room
     * listener dereference it and are only reached after it is set, while the message listener and
     * share check it for null.
     */
    private LivingInfo livingInfo;
    private RoomMessagesView messageView;
    private LinearLayoutManager layoutManager;
    /**
     * Raised on every join callback, duplicates included, and reset to audienceCount - 1 when the
     * room is fetched from the server.
     */
    protected int joinCount;
    /**
     * Seeded as member count + 1 on join, moved by addMember and removeMember, and overwritten
     * with the server count in fetchRoomInfo.
     */
    protected int audienceCount;
    private TextView audienceNumTv;
    /**
     * Set only in initChatRoom on the UI thread; it gates message refreshes and whether onDestroy
     * leaves the room.
     */
    protected boolean chatJoined;
    /**
     * First the room returned by the join call, then replaced by the copy fetched in
     * fetchRoomInfo.
     */
    private EMChatRoom chatRoom;
    /**
     * Kept so onDestroy can unregister it; stays null if the room was never joined.
     */
    private EMChatRoomChangeListener roomChangeListener;
    /**
     * Set to null in onDestroy, so every lifecycle method null-checks it before forwarding.
     */
    private AliyunVodPlayerView vodPlayer = null;
    private ScreenStatusController screenStatus = null;

    /**
     * Compares Build.DEVICE case-insensitively against a fixed list, where "V4" only counts with
     * the listed manufacturer. A match keeps the default theme in onCreate and skips the
     * fullscreen flags in landscape. Each call logs the result.
     */
    private boolean isStrangeDevice() {
        boolean isStrange = false;
        if (Build.DEVICE.equalsIgnoreCase("mx5")
                || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER
                .equalsIgnoreCase("Meitu"))) {
            isStrange = true;
        }

        PlayerLogger.e("lfj1115 ", " Build.Device = " + Build.DEVICE
                + " , isStrange = " + isStrange);

        return isStrange;
    }

    /**
     * Registered in onResume and removed in onStop, so it only refreshes the message list while
     * the activity is between those calls.
     */
    EMMessageListener messageListener = new EMMessageListener(){

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage emMessage : messages) {
                String username = null;
                // group message
                if (emMessage.getChatType() == EMMessage.ChatType.GroupChat || emMessage.getChatType() == EMMessage.ChatType.ChatRoom){
                    username = emMessage.getTo();
                } else {
                    // single chat message
                    username = emMessage.getFrom();
                }

                if(livingInfo != null && username.equals(livingInfo.getChat_id())){
                    messageView.refreshSelectLast();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
                EMMessage cmdMessage = messages.get(messages.size() - 1);
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        // Before initChatRoom has run, the message view has no room to refresh, so changes are
        // ignored.
        @Override
        public void onMessageChanged(EMMessage message, Object change) {

            if (chatJoined) {
                messageView.refresh();
            }
        }
    };

    /**
     * Created while the activity is constructed, so its posts run on the main thread; showInputBar
     * uses it to delay the keyboard.
     */
    protected Handler handler = new Handler();

    /**
     * Joins the room named by the session's chat id. On success it stores the room, seeds
     * audienceCount (a room reporting 5 members gives 6), registers the room listener and then
     * initializes the chat UI. Errors are handled on the UI thread.
     */
    private void joinChatRoom(){
        EMClient.getInstance().chatroomManager().joinChatRoom(livingInfo.getChat_id(), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                chatRoom = emChatRoom;
                audienceCount = chatRoom.getMemberCount()+1;
                registerRoomListener();
                initChatRoom();
            }
            @Override
            public void onError(int error, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 603 and 703 show the no-permission toast and close the screen; 704
                        // shows the room-full toast and closes it; other codes keep the screen
                        // open.
                        switch (error) {
                            case 603:
                            case 703:
                                Toast.makeText(activity, "你没有权限加入此房间", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 704:
                                Toast.makeText(activity, "房间成员已满", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }
                        // Runs for every error, so the specific cases above show two toasts.
                        Toast.makeText(activity, "加入聊天室失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Logs into the chat SDK with the given credentials behind a loading dialog, which is
     * cancelled on both success and error. On success it joins the room first, then loads local
     * groups and conversations. If stored user info exists, it pushes the current user name and,
     * when non-empty, the nickname and full avatar URL on a worker thread.
     */
    private void loginEasemob(EaseUiInfo easeUiInfo){
        final Dialog dialog = LoadingDialog.showDialog(activity);
        EMClient.getInstance().login(easeUiInfo.getUsername(), easeUiInfo.getPassword(), new EMCallBack() {

            @Override
            public void onSuccess() {
                dialog.cancel();
                joinChat();
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                final AllUserInfo info = MyApplication.getInstance().readAllUserInfo();

                if(info!=null){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // set current user's name, nick name and avatar
                            DemoHelper.getInstance().setCurrentUserName(easeUiInfo.getUsername());
                            if(!TextUtils.isEmpty(info.getNickname())){
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(info.getNickname());
                            }

                            if(!TextUtils.isEmpty(info.getAvatar())){
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.imageBaseUrl+info.getAvatar());
                            }

                        }
                    }).start();
                }

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                dialog.cancel();
            }
        });
    }

    /**
     * With more than 4 names the list starts from the front; with 4 or fewer, for example 3, it is
     * stacked from the end. It acts on whichever layoutManager is current, which fetchRoomInfo
     * replaces.
     */
    private void updateStackFromEnd() {
        // stack from end only while few members are listed
        if (memberNames.size() > 4) {
            layoutManager.setStackFromEnd(false);
        } else {
            layoutManager.setStackFromEnd(true);
        }
    }

    /**
     * Synchronized so room callbacks from different threads cannot interleave on the list and
     * counters. joinCount grows on every call, but audienceCount and the list change only for a
     * name not already listed. With 10 names listed, a new joiner removes the last name and is
     * placed first, so the size stays 10. The UI update is posted to the main thread.
     */
    private synchronized void addMember(String username) {
        joinCount++;
        if (!memberNames.contains(username)) {
            audienceCount++;
            if (memberNames.size() >= 10) {
                memberNames.removeLast();
            }

            memberNames.addFirst(username);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    audienceNumTv.setText(audienceCount+"");
                    updateStackFromEnd();
                }
            });
        }
    }

    /**
     * audienceCount drops on every exit even if the name was not among the 10 listed; for example,
     * 15 with an unlisted leaver becomes 14 while the list stays the same. Stacking is not
     * recomputed here.
     */
    private synchronized void removeMember(String username) {
        memberNames.remove(username);
        audienceCount--;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                audienceNumTv.setText(audienceCount+"");
            }
        });

    }

    /**
     * Share results from the three share buttons; the WEIXIN_FAVORITE platform gets the
     * saved-to-favorites wording and every other platform the shared wording.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
             if(platform.name().equals("WEIXIN_FAVORITE")){
                 Toast.makeText(activity,platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
             }else{
                 Toast.makeText(activity,platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
             }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,platform + " 分享失败啦",Toast.LENGTH_SHORT).show();
            if(t!=null){
                String message = "throw:" + t.getMessage();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Used only when no app user is logged in. It sends a GET to the register URL with the device
     * token as id, user_type 4, and a _token computed by ManGoHttpClient.encode from the same id
     * and user_type values and the timestamp sent as _timestamp. Both values must match what
     * encode saw. A successful reply is parsed into chat credentials and passed to loginEasemob.
     */
    private void registerDevice(){
        String devId=AppStateHelper.getDeviceToken(activity);
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request request = new StringRequest(ApiUrls.registerUrl, RequestMethod.GET);
        SSLContext sslContext = SslUtil.getDefaultSLLContext();
        // The custom socket factory is applied only when SslUtil returns a context; otherwise the
        // request uses the library default.
        if (sslContext != null) {
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }
        request.add("id", devId);
        request.add("user_type", 4);
        RequestParams params = new RequestParams();
        params.put("id", devId);
        params.put("user_type", 4);
        long timestamp = System.currentTimeMillis();
        request.add("_token", ManGoHttpClient.encode(params, timestamp));
        request.add("_timestamp", timestamp);
        request.url();
        requestQueue.add(0, request, new com.yolanda.nohttp.rest.OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                String resultStr = response.get();
                // A missing errCode reads as 0 through getIntValue and is handled as success; any
                // non-zero code shows the server's msg and stops.
                JSONObject json = JSON.parseObject(response.get());
                if(json.getIntValue("errCode")!=0){
                    Toast.makeText(activity,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(json.getIntValue("errCode")==0){
                    EaseUiInfo easeUiInfo = JSON.parseObject(json.getString("data"),EaseUiInfo.class);
                    loginEasemob(easeUiInfo);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Network failure only shows a toast, so the chat room is never joined on this
                // path.
                Toast.makeText(activity,"环信注册失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }

        });
    }

    /**
     * Resets both tab labels to gray and hides both panes, then highlights one: 1 shows the
     * comment list, 2 shows the notice WebView; any other value leaves both panes hidden.
     */
    private void switchTab(int tab){
        introductionTv.setTextColor(getResources().getColor(R.color.word_gray));
        commentTv.setTextColor(getResources().getColor(R.color.word_gray));
        messageView.setVisibility(View.GONE);
        noticeWv.setVisibility(View.GONE);
        switch (tab){
            case 1:
                commentTv.setTextColor(getResources().getColor(R.color.app_red));
                messageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                introductionTv.setTextColor(getResources().getColor(R.color.app_red));
                noticeWv.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Stops with a toast when the session has no URL entries; otherwise it plays the flv URL of
     * the first entry only, as a local source with autoplay on.
     */
    private void playVideo() {
        if (livingInfo.getUrl()==null||livingInfo.getUrl().size()==0){
            Toast.makeText(activity,"资源有误",Toast.LENGTH_SHORT).show();
            return;
        }
        PlaySource.PlaySourceBuilder builder = new PlaySource.PlaySourceBuilder();

        builder.setSource(livingInfo.getUrl().get(0).getFlv_url());
        PlaySource playSource = builder.build();

        vodPlayer.setLocalSource(playSource);
        vodPlayer.setAutoPlay(true);

    }

    /**
     * INVISIBLE keeps the bottom bar's space in the layout while the input view takes over; the
     * message view's onHiderBottomBar callback shows the bar again. The keyboard request waits 200
     * ms so it comes after the input view has been shown and focused.
     */
    private void showInputBar(){
        bottomBar.setVisibility(View.INVISIBLE);
        messageView.setShowInputView(true);
        messageView.getInputView().requestFocus();
        messageView.getInputView().requestFocusFromTouch();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showKeyboard(messageView.getInputView());
            }
        }, 200);
    }

    /**
     * Builds a received text message in the room from the given user and saves it locally without
     * sending it, so the notice appears only on this device; used by the mute and admin callbacks.
     */
    private void addSystemMessage(String username, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setTo(livingInfo.getChat_id());
        message.setFrom(username);
        EMTextMessageBody txtBody = new EMTextMessageBody(text);
        message.addBody(txtBody);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().saveMessage(message);
        messageView.refreshSelectLast();
    }

    /**
     * Called from onResume, onConfigurationChanged and onWindowFocusChanged, and a no-op after
     * onDestroy clears the player. Portrait clears fullscreen and sizes the player to width * 9 /
     * 16, so a 1080-pixel width gives 607 after the int cast truncates 607.5. Landscape makes the
     * player fill its parent and, except on the listed devices, hides the status and navigation
     * bars in sticky immersive mode. The existing layout params are edited in place.
     */
    private void adjustLayoutForOrientation() {
        if (vodPlayer == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vodPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodPlayer.getLayoutParams();

            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 如果检测到是横屏的状态 那么需要进行全屏播放视频，包括状态栏的显示
            if (!isStrangeDevice()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vodPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodPlayer.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

        }
    }

    /**
     * Needs findViews to have run first, because the two tab labels are fields set there; the
     * other three views are looked up here.
     */
    private void bindview(){
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.do_comment_tv).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);

        introductionTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
    }

    /**
     * Starts this screen for the given session id; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    public static void laungh(Context context,int id){
        Intent intent = new Intent(context,LivingHorizontalActivity.class);
        intent.putExtra("id",id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills the header from livingInfo. An order count of exactly "0" shows the price: an amount
     * that parses to 0 gives the free label in blue, otherwise "￥" plus the amount in red, such as
     * "￥9.9". Any other count shows the purchased label in gray.
     */
    private void putData(){

        nicknameTv.setText(livingInfo.getNickname());

        ImageUtil.initImage(activity, ApiUrls.imageBaseUrl+livingInfo.getAvatar(), userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        titleTv.setText(livingInfo.getTitle());
        if(livingInfo.getOrder_live_count().equals("0")){

            double jine = Double.valueOf(livingInfo.getAmount());
            playBtn.setText(jine==0?"免费":"￥"+livingInfo.getAmount());
            playBtn.setTextColor(jine==0?getResources().getColor(R.color.blue_title):getResources().getColor(R.color.app_red));
            playBtn.setBackground(jine==0?getResources().getDrawable(R.drawable.bg_small_stroke_blue_white_shape):getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));

        }else{
            playBtn.setText("已购买");
            playBtn.setTextColor(getResources().getColor(R.color.word_gray));
            playBtn.setBackground(getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
        }


        // With a client set and super returning false, links in the notice load inside this
        // WebView instead of opening another app.
        noticeWv.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });


        WebSettings webSettings = noticeWv.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        //设置适应Htmlm
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // Prefixed CSS makes every image in the notice span the view width with proportional
        // height; the HTML is loaded with an empty base URL.
        String notice = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        noticeWv.loadDataWithBaseURL("", notice+livingInfo.getNotice(), "text/html", "UTF-8", "");
    }

    /**
     * Single entry point used by both login paths and the already-logged-in path to reach
     * joinChatRoom.
     */
    private void joinChat(){
        joinChatRoom();
    }

    /**
     * Requests the session details. member_id and token are added only for a logged-in user, while
     * id is always sent. On success it fills the views and starts playback, then picks a chat
     * path. With no app user it hides the bottom bar and registers the device. With a user whose
     * chat SDK login is not remembered it logs in with the user's stored chat credentials.
     * Otherwise it joins the room directly.
     */
    private void loadLivingInfo(){
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.livingInfoUrl;
        UserInfo userInfo = MyApplication.getInstance().readLoginUser();

        if(userInfo!=null){
            requestParams.put("member_id", userInfo.getId());
            requestParams.put("token", userInfo.getToken());
        }

        requestParams.put("id", liveId);

        String urlNow = url + requestParams;

        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String x = UrlUtil.getObjectData(response);
                JSONObject json = JSON.parseObject(UrlUtil.getObjectData(response));
                if(json.getIntValue("errCode")!=0){
                    Toast.makeText(activity,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                // Playback starts before any chat step, so a chat failure leaves the video
                // playing.
                if(json.getIntValue("errCode")==0){
                    livingInfo = JSON.parseObject(json.getString("data"),LivingInfo.class);
                    putData();
                    playVideo();
                    if(MyApplication.getInstance().readLoginUser() == null){
                        bottomBar.setVisibility(View.GONE);
                        registerDevice();
                    }else{
                        if(!EMClient.getInstance().isLoggedInBefore()){
                            loginEasemob(MyApplication.getInstance().readLoginUser().getEasemob());
                        }else{
                            joinChat();
                        }
                    }

                }
            }
        });

    }

    /**
     * Configures the player once, during findViews. It keeps the screen on, enables a playing
     * cache under the external storage directory, turns looping off and attaches toast listeners
     * for prepare, completion, quality change and stop. On the first frame it reads the player's
     * timing values when present. It also starts the screen on/off listener that onDestroy stops.
     */
    private void initVideoPlayer(){
        vodPlayer = (AliyunVodPlayerView) findViewById(R.id.video_view);
        vodPlayer.setKeepScreenOn(true);

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "test_save_cache";

        // 设置缓存配置
        vodPlayer.setPlayingCache(true, path, 3600, 300);

        vodPlayer.setTheme(AliyunVodPlayerView.Theme.Orange);


        vodPlayer.setCirclePlay(false);
        vodPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                //准备成功
                Toast.makeText(activity, R.string.toast_prepare_success, Toast.LENGTH_SHORT).show();
            }
        });
        vodPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                //视频播放结束
                Toast.makeText(activity, R.string.toast_play_compleion, Toast.LENGTH_SHORT).show();
            }
        });
        vodPlayer.setOnFirstFrameStartListener(new OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                //视频首帧显示出来

                Map<String, String> debugInfo = vodPlayer.getAllDebugInfo();
                if (debugInfo.get("create_player") != null) {

                    // 内核创建时间
                    double createTime = Double.parseDouble(debugInfo.get("create_player"));
                }
                if (debugInfo.get("open-url") != null) {

                    // 打开url耗时
                    double openTime = Double.parseDouble(debugInfo.get("open-url"));
                }
                if (debugInfo.get("find-stream") != null) {

                    // 查找流耗时
                    double findTime = Double.parseDouble(debugInfo.get("find-stream"));
                }
                if (debugInfo.get("open-stream") != null) {
                    // 打开流耗时
                    double openStream = Double.parseDouble(debugInfo.get("open-stream"));
                }

            }
        });
        vodPlayer.setOnChangeQualityListener(new OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                //完成清晰度切换
                Toast.makeText(activity, getString(R.string.log_change_quality_success), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                //清晰度切换失败
                Toast.makeText(activity, getString(R.string.log_change_quality_fail), Toast.LENGTH_SHORT).show();
            }
        });
        vodPlayer.setOnStoppedListner(new OnStoppedListener() {
            @Override
            public void onStopped() {
                Toast.makeText(activity, R.string.log_play_stopped, Toast.LENGTH_SHORT).show();
            }
        });

        vodPlayer.enableNativeLog();

        screenStatus = new ScreenStatusController(this);
        screenStatus.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        // 启动屏幕广播监听
        screenStatus.startListen();
    }

    /**
     * Must run right after setContentView, because loadLivingInfo callbacks and bindview use these
     * fields. It opens on the comment tab, builds a horizontal layout manager and then sets up the
     * player.
     */
    private void findViews(){
        nicknameTv = findViewById(R.id.nickname_tv);
        bottomBar = findViewById(R.id.bottomBar);
        userIconImg = findViewById(R.id.userIconImg);
        messageView = findViewById(R.id.message_view);
        audienceNumTv = findViewById(R.id.audienceNumView);
        playBtn = findViewById(R.id.play_btn);
        titleTv = findViewById(R.id.title_tv);
        introductionTv = findViewById(R.id.introduction_tv);
        commentTv = findViewById(R.id.comment_tv);
        noticeWv = findViewById(R.id.notice_wv);
        switchTab(1);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        initVideoPlayer();


    }






    /**
     * Forwards activity results to the share SDK so that flows started in share() can finish and
     * reach shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }



    /**
     * Back closes the screen, the comment button opens the input bar, the share icon calls
     * share(), and the two labels switch between tab 2 (introduction) and tab 1 (comments).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_tv:
                finish();
                break;
            case R.id.do_comment_tv:
                showInputBar();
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
     * Runs when the activity handles a configuration change itself instead of being recreated, and
     * re-sizes the player for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String result = " orientation = " + getResources().getConfiguration().orientation;
        adjustLayoutForOrientation();
    }

    /**
     * The theme is set before super.onCreate and setContentView so it applies to the inflated
     * views. Views are looked up before loadLivingInfo because its callback writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 列表中的机型保留默认主题
        if (!isStrangeDevice()) {
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_horizontal_now);
        liveId = getIntent().getIntExtra("id",0);
        findViews();
        loadLivingInfo();
        bindview();
    }

    /**
     * The player is destroyed and nulled so lifecycle calls after this skip it. The room is left
     * only if initChatRoom completed, and the room listener is removed only if it was registered.
     */
    @Override
    protected void onDestroy() {

        if (vodPlayer != null) {
            vodPlayer.onDestroy();
            vodPlayer = null;
        }

        screenStatus.stopListen();
        if (chatJoined)
            EMClient.getInstance().chatroomManager().leaveChatRoom(livingInfo.getChat_id());

        if (roomChangeListener != null)
            EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(roomChangeListener);
        super.onDestroy();

    }

    /**
     * When the player reports the key as not consumed, the activity returns false without running
     * its default key handling; the default runs only when the player returns true or is gone.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (vodPlayer != null && !vodPlayer.onKeyDown(keyCode, event)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Paired with onStop: it re-applies the layout, resumes the player, refreshes messages if the
     * room was joined, pushes this activity to EaseUI and registers the message listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adjustLayoutForOrientation();

        if (vodPlayer != null) {
            vodPlayer.onResume();
        }

        if(chatJoined)
            messageView.refresh();

        EaseUI.getInstance().pushActivity(this);
        // register the event listener when enter the foreground
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Undoes onResume's registrations, so messages that arrive while stopped do not refresh the
     * list.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (vodPlayer != null) {
            vodPlayer.onStop();
        }
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EaseUI.getInstance().popActivity(this);

    }

    /**
     * Re-applies the size and system UI flags on every focus change, including when focus returns
     * after a dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PlayerLogger.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
        adjustLayoutForOrientation();
    }

    /**
     * Sends a logged-out user to login instead of sharing, and does nothing until the session
     * details have loaded. The three handlers differ only in platform: each builds a share with
     * the notice as text, the title, the share URL and the image at imageBaseUrl plus the session
     * image, reporting to shareListener.
     */
    public void share(){
        if(MyApplication.getInstance().readLoginUser() == null) {
            LoginActivity.laungh(activity);
            return;
        }
        if (livingInfo == null) {
            return;
        }
        String title = livingInfo.getTitle();
        String url = livingInfo.getShare_url();
        String imageUrl = ApiUrls.imageBaseUrl+livingInfo.getImg();
        String notice = livingInfo.getNotice();
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(notice);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });

        shareDialog.setWxCirxle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(notice);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        });
        shareDialog.setSina(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(notice);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(url);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });



    }


    /**
     * Runs on the UI thread because it is reached from the join callback. It binds the message
     * view to the room, shows the seeded count, and wires sending so each text goes to the room
     * with the stored avatar and nickname attached as userPic and userName when non-empty. It then
     * marks the room joined and fetches the exact member count.
     */
    protected void initChatRoom(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageView.init(livingInfo.getChat_id());

                audienceNumTv.setText(""+audienceCount);

                messageView.setMessageViewListener(new RoomMessagesView.MessageViewListener() {
                    @Override
                    public void onMessageSend(String content) {

                        EMMessage message = EMMessage.createTxtSendMessage(content, livingInfo.getChat_id());
                        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
                        if(allUserInfo!=null&&!TextUtils.isEmpty(allUserInfo.getAvatar())){
                            message.setAttribute("userPic",allUserInfo.getAvatar());
                        }
                        if(allUserInfo!=null&&!TextUtils.isEmpty(allUserInfo.getNickname())){
                            message.setAttribute("userName",allUserInfo.getNickname());
                        }
                        message.setChatType(EMMessage.ChatType.ChatRoom);

                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                messageView.refreshSelectLast();
                            }

                            @Override
                            public void onError(int code, String error) {
                                Toast.makeText(activity,"消息发送失败",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });

                    }

                    @Override
                    public void onItemClickListener(EMMessage message) {

                        message.getFrom();


                    }

                    @Override
                    public void onHiderBottomBar() {
                        bottomBar.setVisibility(View.VISIBLE);
                    }

                });
                messageView.setVisibility(View.VISIBLE);

                if(chatRoom.getAdminList().contains(EMClient.getInstance().getCurrentUser()) ||
                        chatRoom.getOwner().equals(EMClient.getInstance().getCurrentUser())){
                }
                // Set before fetchRoomInfo so that a refresh or onDestroy after this point treats
                // the room as joined even if the fetch fails.
                chatJoined = true;
                fetchRoomInfo();
            }
        });
    }

    /**
     * The server fetch runs on a worker thread, and its result is applied on the UI thread. The
     * server's member count replaces the seeded value, so 8 members gives audienceCount 8 and
     * joinCount 7. On a HyphenateException only the stack trace is printed and the seeded counts
     * stay. The new layout manager is created right away on the calling thread, before the fetch
     * returns.
     */
    void fetchRoomInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final EMChatRoom room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(livingInfo.getChat_id(), true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatRoom = room;
                            int memberCount = chatRoom.getMemberCount();
                            audienceNumTv.setText(String.valueOf(memberCount));
                            audienceCount = memberCount;
                            joinCount = audienceCount - 1;
                            updateStackFromEnd();
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    /**
     * Registered from the join success callback before initChatRoom, and removed in onDestroy.
     * Join and exit events update the member list without checking the room id. Removal of the
     * current user leaves the room, shows a toast and closes the screen, while removal of anyone
     * else counts as an exit. Destruction of this session's room closes the screen.
     */
    protected void registerRoomListener(){

        roomChangeListener = new EMChatRoomChangeListener() {
            @Override
            public void onChatRoomDestroyed(String roomId, String roomName) {

                if (roomId.equals(livingInfo.getChat_id())) {
                    finish();
                }

            }

            @Override
            public void onMemberJoined(String roomId, String participant) {
                addMember(participant);
            }

            @Override
            public void onMemberExited(String roomId, String roomName, String participant) {
                removeMember(participant);
            }

            @Override
            public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {

                if (roomId.equals(livingInfo.getChat_id())) {
                    if (EMClient.getInstance().getCurrentUser().equals(participant)) {
                        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "你已被移除出此房间", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    } else {
                        removeMember(participant);
                    }
                }
            }

            // Adds one local notice per muted user, so a batch of three names adds three messages.
            @Override
            public void onMuteListAdded(String chatRoomId, final List<String> mutes, final long expireTime) {
                for (String mute : mutes) {

                    addSystemMessage(mute, "被禁言");
                }
            }

            @Override
            public void onMuteListRemoved(String chatRoomId, final List<String> mutes) {
                for (String mute : mutes) {
                    addSystemMessage(mute, "被解除禁言");
                }
            }

            // Every admin change, whether or not it concerns the current user, produces a local
            // notice naming that user.
            @Override
            public void onAdminAdded(String chatRoomId, String admin) {
                if (admin.equals(EMClient.getInstance().getCurrentUser())) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                addSystemMessage(admin, "被提升为房管");

            }

            @Override
            public void onAdminRemoved(String chatRoomId, String admin) {
                if (admin.equals(EMClient.getInstance().getCurrentUser())) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                addSystemMessage(admin, "被解除房管");

            }

            @Override
            public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {

            }

            @Override
            public void onAnnouncementChanged(String chatRoomId, String announcement) {

            }
        };

        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomChangeListener);

    }


}
