/*
 * Plays a live stream and attaches a chat room to it. onCreate reads the live id from the
 * launching intent, builds the views and the player, and then requests the stream details. When
 * the details arrive, the header is filled and the first stream URL starts playing. The chat
 * client is then logged in, using a device-based account when no app user is logged in, before the
 * room is joined. After joining, a room change listener keeps an audience count and a short list
 * of recent members, and a message listener refreshes the message list while the screen is
 * resumed. The player, livingInfo, chatRoom, memberCount and joined are shared by network
 * callbacks, chat SDK callbacks and UI code, and onDestroy tears down the player, the room
 * membership and the room listener.
 */
package com.solnenex.medicalonline.living;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.ui.dialog.ShareDialog;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.alivc.player.MediaPlayerBufferingUpdateListener;
import com.alivc.player.MediaPlayerCompletedListener;
import com.alivc.player.MediaPlayerErrorListener;
import com.alivc.player.MediaPlayerFrameInfoListener;
import com.alivc.player.MediaPlayerPreparedListener;
import com.alivc.player.MediaPlayerSeekCompleteListener;
import com.alivc.player.MediaPlayerStoppedListener;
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
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.LivingInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles clicks itself for the four controls registered in bindview, dispatching on the view id
 * in onClick.
 */
public class LivingNowActivity extends BaseActivity implements View.OnClickListener {

    private SurfaceView surfaceView;
    /**
     * Created once in setupPlayer and bound to surfaceView; every player helper below checks it
     * for null before use.
     */
    private AliVcMediaPlayer player;
    /**
     * Set to true by the player's completion callback.
     */
    private boolean completed;
    /**
     * Live id taken from the intent extra "id"; it is 0 when the extra is absent, and it is sent
     * as the "id" request parameter.
     */
    private int liveId;
    /**
     * Null until the detail request succeeds; the chat id, stream URLs, title, notice and share
     * data are all read from it afterwards.
     */
    private LivingInfo livingInfo;
    private RoomMessagesView messageView;
    /**
     * Set by the join callback and replaced by the server copy in fetchChatRoom; initChatRoom
     * reads its admin list and owner.
     */
    private EMChatRoom chatRoom;
    /**
     * Kept so onDestroy can unregister the same listener instance; it stays null if the room was
     * never joined.
     */
    private EMChatRoomChangeListener chatRoomListener;

    /**
     * joinCount counts every join event, including repeats, while memberCount is the figure shown
     * in audienceNumView; fetchChatRoom resets both from the server count.
     */
    protected int joinCount;
    protected int memberCount;
    private TextView audienceNumView;
    /**
     * Becomes true only inside initChatRoom on the UI thread; it gates leaving the room in
     * onDestroy and the message refreshes in onResume and onMessageChanged.
     */
    protected boolean joined;
    private CircleImageView avatarView;
    private TextView nicknameView;
    /**
     * Timestamped player lifecycle entries, appended by startLiving and the player listeners.
     */
    private List<String> logList = new ArrayList<>();
    /**
     * SS is milliseconds with at least two digits, so 123 ms formats as 14:05:09.123 and 45 ms as
     * 14:05:09.45.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SS");
    private View bottomBar;
    private LinearLayoutManager layoutManager;
    /**
     * Newest member first; addMember caps the list at ten entries and skips names already present.
     */
    LinkedList<String> recentMembers = new LinkedList<>();

    /**
     * Single entry point to the room, used both when the chat client is already logged in and
     * after a fresh login succeeds.
     */
    private void enterChatRoom() {
        joinChatRoom();
    }

    /**
     * Stops and then destroys the native player; onDestroy calls stopPlayer before this, so stop
     * runs twice on teardown.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.destroy();
        }
    }

    /**
     * Requests the stream details and drives everything after them. member_id and token are added
     * only for a logged-in user, while the live id is always sent.
     */
    private void loadLivingInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.LIVING_DETAIL_URL;
        UserInfo userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo != null) {
            params.put("member_id", userInfo.getId());
            params.put("token", userInfo.getToken());
        }
        params.put("id", liveId);
        String urlString = url+params;
        ManGoHttpClient.get(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity,"获取失败",Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String json = UrlUtil.getObjectData(response);
                // A nonzero errCode shows the server's msg and returns, so in that case neither
                // playback nor chat is started.
                com.alibaba.fastjson.JSONObject jsonResult = com.alibaba.fastjson.JSONObject.parseObject(UrlUtil.getObjectData(response));
                if (jsonResult.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonResult.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonResult.getIntValue("errCode") == 0) {
                    // livingInfo must be assigned before putData and startLiving, because both
                    // read it.
                    livingInfo = com.alibaba.fastjson.JSONObject.parseObject(jsonResult.getString("data"), LivingInfo.class);
                    putData();
                    startLiving();
                    // Guests get the bottom bar hidden and a device-based chat account registered.
                    // A logged-in user joins directly if the chat client still has a session, and
                    // otherwise logs in first with the chat credentials stored on the app user.
                    if (MyApplication.getInstance().readLoginUser() == null) {
                        bottomBar.setVisibility(View.GONE);
                        registerDevice();
                    } else {
                        if (!EMClient.getInstance().isLoggedInBefore()) {
                            loginEasemob(MyApplication.getInstance().readLoginUser().getEasemob());
                        } else {
                            enterChatRoom();
                        }
                    }
                }
            }
        });

    }

    /**
     * Creates the player on surfaceView and attaches listeners that mostly append timestamped
     * entries to logList. The scaling mode fills the surface, cropping whatever overflows.
     */
    private void setupPlayer() {
        player = new AliVcMediaPlayer(this, surfaceView);
        player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.setPreparedListener(new MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                Toast.makeText(activity,"准备成功",Toast.LENGTH_SHORT).show();
                logList.add(timeFormat.format(new Date()) + "准备成功");
            }
        });
        // Called when frame information is available. Each stage time is read from the player's
        // debug map as a decimal string and truncated to a long.
        player.setFrameInfoListener(new MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                long createPlayerTime = 0;
                Map<String, String> debugInfo = player.getAllDebugInfo();
                if (debugInfo.get("create_player") != null) {
                    String time = debugInfo.get("create_player");
                    // For example, a create_player value of "1000.7" becomes 1000, and an open-url
                    // value of "35.2" then becomes 35 + 1000 = 1035 below.
                    long timeLong = (long) Double.parseDouble(time);
                    String timeString = timeFormat.format(new Date(timeLong));
                    logList.add(timeString + getString(R.string.log_player_create_success));
                    createPlayerTime = timeLong;
                }
                // the later stages are offsets from the player creation time
                if (debugInfo.get("open-url") != null) {
                    String time = debugInfo.get("open-url");
                    // If create_player was absent, createPlayerTime is still 0, so the offset is
                    // formatted as if it were an absolute time.
                    long timeLong = (long) Double.parseDouble(time) + createPlayerTime;
                    String timeString = timeFormat.format(new Date(timeLong));
                    logList.add(timeString + getString(R.string.log_open_url_success));
                }
                if (debugInfo.get("find-stream") != null) {
                    String time = debugInfo.get("find-stream");
                    long timeLong = (long) Double.parseDouble(time) + createPlayerTime;
                    String timeString = timeFormat.format(new Date(timeLong));
                    logList.add(timeString + getString(R.string.log_request_stream_success));
                }
                if (debugInfo.get("open-stream") != null) {
                    String time = debugInfo.get("open-stream");
                    long timeLong = (long) Double.parseDouble(time) + createPlayerTime;
                    String timeString = timeFormat.format(new Date(timeLong));
                    logList.add(timeString + getString(R.string.log_start_open_stream));
                }
                // The first frame entry uses the current wall clock rather than a debug map value.
                String timeString = timeFormat.format(new Date());
                logList.add(timeString + getString(R.string.log_first_frame_played));
            }
        });
        player.setErrorListener(new MediaPlayerErrorListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // Errors are only reported to the user; playback is not retried here.
                Toast.makeText(activity,getString(R.string.toast_fail_msg) + msg ,Toast.LENGTH_SHORT).show();
            }
        });
        player.setCompletedListener(new MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                // Only records the completion; nothing is restarted here.
                completed = true;
            }
        });

        player.setSeekCompleteListener(new MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                logList.add(timeFormat.format(new Date()) + getString(R.string.log_seek_completed));
            }
        });
        player.setStoppedListener(new MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
                logList.add(timeFormat.format(new Date()) + getString(R.string.log_play_stopped));
            }
        });

        player.setBufferingUpdateListener(new MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
            }
        });
        player.enableNativeLog();
    }

    /**
     * The surface callback is registered before setupPlayer creates the player, which is why both
     * callbacks check for null.
     */
    private void initViews() {
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the screen on for as long as the video surface exists.
                holder.setKeepScreenOn(true);
                if (player != null) {
                    // Hands the new surface to the player each time the surface is recreated, for
                    // example after the screen returns from the background.
                    player.setVideoSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        // Must run after surfaceView is assigned, because the player constructor takes that view.
        setupPlayer();

        nicknameView = (TextView) findViewById(R.id.nickname_tv);
        bottomBar = findViewById(R.id.bottomBar);
        avatarView = (CircleImageView) findViewById(R.id.userIconImg);
        messageView = (RoomMessagesView) findViewById(R.id.message_view);
        audienceNumView = (TextView) findViewById(R.id.audienceNumView);

        // A horizontal layout manager whose stack-from-end flag is toggled by updateStackFromEnd.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    /**
     * Joins the room named by livingInfo's chat id, so this may only run after the details have
     * loaded.
     */
    private void joinChatRoom() {
        EMClient.getInstance().chatroomManager().joinChatRoom(livingInfo.getChat_id(),
                new EMValueCallBack<EMChatRoom>() {

                    @Override
                    public void onSuccess(EMChatRoom value) {
                        chatRoom = value;
                        // Adds one to the member count of the joined room object; fetchChatRoom
                        // later replaces this with the server's count.
                        memberCount = chatRoom.getMemberCount() + 1;
                        // The listener is registered before initChatRoom, so join and exit events
                        // arriving during setup still reach addMember and removeMember.
                        addChatRoomListener();
                        initChatRoom();
                    }

                    @Override
                    public void onError(final int error, final String errorMsg) {
                        // The error handling is posted to the UI thread because it shows toasts
                        // and may finish the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // 603 / 703: no permission to join, 704: room is full
                        if (error == 603 || error == 703) {
                            Toast.makeText(activity,"你没有权限加入此房间",Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (error == 704) {
                            Toast.makeText(activity,"房间成员已满",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        // Runs for every error code, including those handled above, so those cases
                        // show two toasts.
                        Toast.makeText(activity,"加入聊天室失败: " + errorMsg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Logs in to the chat service behind a loading dialog. On success it joins the room, loads
     * groups and conversations, and pushes the stored nickname and avatar into the chat profile.
     */
    private void loginEasemob(final EaseUiInfo easeUiInfo) {
        final Dialog dialog = LoadingDialog.showDialog(activity);
        EMClient.getInstance().login(easeUiInfo.getUsername(), easeUiInfo.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                dialog.cancel();
                enterChatRoom();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                final AllUserInfo info = MyApplication.getInstance().readAllUserInfo();
                if (info != null) {
                    // The profile updates run on a separate thread so this callback returns
                    // without waiting for them. Blank nickname or avatar values are skipped.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DemoHelper.getInstance().setCurrentUserName(easeUiInfo.getUsername());
                            if (!TextUtils.isEmpty(info.getNickname())) {
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(info.getNickname());
                            }
                            if (!TextUtils.isEmpty(info.getAvatar())) {
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(ApiUrls.IMAGE_BASE_URL + info.getAvatar());
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure only the dialog is closed; the room is not joined, so the message
                // view is never made visible.
                dialog.cancel();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
    /**
     * With more than four recent members the list stacks from the start, and otherwise from the
     * end. For example, five members give false and four give true.
     */
    private void updateStackFromEnd() {
        if (recentMembers.size() > 4) {
            layoutManager.setStackFromEnd(false);
        } else {
            layoutManager.setStackFromEnd(true);
        }
    }
    /**
     * Synchronized with removeMember so the count and the list change together. joinCount rises on
     * every call, but memberCount rises only for a name not already in the list.
     */
    private synchronized void addMember(String member) {
        joinCount++;
        if (!recentMembers.contains(member)) {
            memberCount++;
            // Once the list already holds ten names, the oldest is dropped before the new one is
            // added at the front, so the size stays at ten. Only these ten are checked, so a
            // returning member who has dropped off the list is counted again.
            if (recentMembers.size() >= 10) {
                recentMembers.removeLast();
            }
            recentMembers.addFirst(member);

            // List and count changes happen under the lock, while the view update is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    audienceNumView.setText(String.valueOf(memberCount));
                    updateStackFromEnd();
                }
            });
        }

    }

    /**
     * Removing a name that is not in the list does nothing to the list, but memberCount is still
     * decremented on every call.
     */
    private synchronized void removeMember(final String member) {
        recentMembers.remove(member);
        memberCount--;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                audienceNumView.setText(String.valueOf(memberCount));
            }
        });
    }

    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Logs the start, stops any current stream, plays the URL from livingInfo, and logs again.
     */
    private void startLiving() {
        logList.add(timeFormat.format(new Date()) + getString(R.string.log_start_get_data));
        prepareData();
        restartPlayer();
        logList.add(timeFormat.format(new Date()) + getString(R.string.log_strart_play));
    }


    /**
     * Guest path: registers a chat account keyed by the device token and then logs in with the
     * returned credentials.
     */
    private void registerDevice() {

        String token = AppStateHelper.getDeviceToken(activity);
        RequestQueue requestQueue = NoHttp.newRequestQueue();// 创建请求队列

        //参数1：请求URL，参数2：请求方式，post或者get
        Request<String> request = new StringRequest(ApiUrls.EASEMOB_REGISTER_URL, RequestMethod.GET);
        // 设置请求----------------------------------------------------------------------------------------------
        SSLContext sLLContext = SslUtil.getDefaultSLLContext();
        if (sLLContext != null) {
            // A custom SSL socket factory is applied only when SslUtil supplies a context;
            // otherwise the request keeps its default.
            request.setSSLSocketFactory(sLLContext.getSocketFactory());
        }
        request.add("id", token);
        request.add("user_type", 4);
        // The same id and user_type values are copied into RequestParams only to compute the
        // _token signature. They must match the values sent on the request.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", token);
        requestParams.put("user_type", 4);
        // One timestamp feeds both the signature and the _timestamp parameter, so the two stay
        // consistent.
        long timestamp = System.currentTimeMillis();
        request.add("_token", ManGoHttpClient.encode(requestParams, timestamp));
        request.add("_timestamp", timestamp);
        request.url();
        // 0x00 is the request's "what" identifier, which is passed back to each callback and
        // ignored here.
        requestQueue.add(0x00, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String content1 = response.get();
                String content2 = response.get();
                // A nonzero errCode shows the server's msg. Zero parses data into chat credentials
                // and logs in, which in turn joins the room.
                com.alibaba.fastjson.JSONObject jsonResult = com.alibaba.fastjson.JSONObject.parseObject(response.get());
                if (jsonResult.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonResult.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonResult.getIntValue("errCode") == 0) {
                    EaseUiInfo easeUiInfo = com.alibaba.fastjson.JSONObject.parseObject(jsonResult.getString("data"), EaseUiInfo.class);
                    loginEasemob(easeUiInfo);
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Registration is not retried, so the guest keeps the video without chat.
                Toast.makeText(activity,"环信注册失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    /**
     * Stopping first halts any stream already playing before the new URL is prepared.
     */
    private void restartPlayer() {

        stopPlayer();
        playUrl();
    }

    /**
     * Pauses only when the player exists and reports that it is playing.
     */
    private void pauseIfPlaying() {
        if (player == null) {

            return;
        } else if (player.isPlaying()) {

            pausePlayer();
        }
    }

    private void prepareData() {

    }

    /**
     * Hides the bottom bar with INVISIBLE, so its space is kept, shows and focuses the input view,
     * and opens the keyboard 200 ms later. The delay makes the keyboard request come after the
     * view has been shown and focused.
     */
    private void showCommentInput() {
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
     * Builds a message that appears to be received from username in this room and saves it only to
     * local storage, without sending it. The message list is then refreshed to show it.
     */
    private void sendSystemMessage(String username, String msg) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setTo(livingInfo.getChat_id());
        message.setFrom(username);
        message.addBody(new EMTextMessageBody(msg));
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().saveMessage(message);
        messageView.refreshSelectLast();
    }

    /**
     * Plays only the FLV URL of the first entry. It does nothing when the player is null or the
     * URL list is null or empty.
     */
    private void playUrl() {
        if (player != null && livingInfo.getUrl() != null && livingInfo.getUrl().size() != 0) {
            player.prepareAndPlay(livingInfo.getUrl().get(0).getFlv_url());
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Each of these controls is handled by id in onClick.
     */
    private void bindview() {
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.do_comment_tv).setOnClickListener(this);
        findViewById(R.id.introduce_tv).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);
    }

    /**
     * Static launcher that passes the live id as the "id" extra read in onCreate. NEW_TASK allows
     * it to be called from a context that is not an activity.
     */
    public static void laungh(Context context, int id) {
        Intent intent = new Intent(context, LivingNowActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills the header from livingInfo. The same default drawable is passed for all three image
     * states.
     */
    private void putData() {
        nicknameView.setText(livingInfo.getNickname());
        ImageUtil.initImage(activity, ApiUrls.IMAGE_BASE_URL + livingInfo.getAvatar(), avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can complete shares that opened another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Everything runs on the UI thread: the message view is bound to the room, the count is shown,
     * send handling is wired, and the room is fetched from the server.
     */
    protected void initChatRoom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageView.init(livingInfo.getChat_id());
                audienceNumView.setText(memberCount + "");
                messageView.setMessageViewListener(new RoomMessagesView.MessageViewListener() {
                    @Override
                    public void onItemClickListener(EMMessage message) {
                        String username = message.getFrom();
                    }

                    @Override
                    public void onHiderBottomBar() {
                        // Restores the bottom bar that showCommentInput made invisible.
                        bottomBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onMessageSend(String content) {

                        // The stored avatar and nickname travel as the message attributes userPic
                        // and userName, each only when it is present and not blank.
                        EMMessage message = EMMessage.createTxtSendMessage(content, livingInfo.getChat_id());
                        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
                        if (allUserInfo != null && !TextUtils.isEmpty(allUserInfo.getAvatar())) {
                            message.setAttribute("userPic", allUserInfo.getAvatar());
                        }
                        if (allUserInfo != null && !TextUtils.isEmpty(allUserInfo.getNickname())) {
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
                            public void onError(int code, final String error) {
                                Toast.makeText(activity,"消息发送失败",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });


                    }
                });
                messageView.setVisibility(View.VISIBLE);
                if (!chatRoom.getAdminList().contains(EMClient.getInstance().getCurrentUser())) {
                    chatRoom.getOwner().equals(EMClient.getInstance().getCurrentUser());
                }
                // Set here rather than in the join callback, so onDestroy leaves the room only
                // after this setup has run.
                joined = true;
                fetchChatRoom();
            }
        });


    }


    /**
     * fetchChatRoomFromServer blocks, so it runs on a new thread and only the view update is
     * posted back to the UI thread. For example, a server count of 12 shows 12, sets memberCount
     * to 12 and sets joinCount to 11.
     */
    void fetchChatRoom() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    chatRoom = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(livingInfo.getChat_id(), true);
                    final int size = chatRoom.getMemberCount();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audienceNumView.setText(String.valueOf(size));
                            memberCount = size;
                            joinCount = size - 1;
                            updateStackFromEnd();
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure the count from the join callback stays in place.
                    e.printStackTrace();
                }
            }
        }).start();
        // Replaces the layout manager with a new horizontal one right after the fetch thread
        // starts.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.do_comment_tv:
                showCommentInput();
                break;
            case R.id.introduce_tv:
                // Ignored until the details have loaded.
                if (livingInfo == null) {
                    break;
                }
                IntroduceActivity.laungh(activity, livingInfo.getTitle(), livingInfo.getNotice());
                break;
            case R.id.share_iv:
                // Sharing requires a logged-in user; guests are sent to the login screen instead.
                if (MyApplication.getInstance().readLoginUser() == null) {
                    LoginActivity.laungh(activity);
                    return;
                }
                share();
                break;
        }

    }

    /**
     * Order matters: the player must exist before loadLivingInfo's callback calls startLiving, and
     * the intent id must be read before the request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_now);
        liveId = getIntent().getIntExtra("id", 0);
        initViews();
        loadLivingInfo();
        bindview();
    }

    /**
     * Stops and releases the player, leaves the room only if initChatRoom ran, and unregisters the
     * room listener if one was added.
     */
    @Override
    protected void onDestroy() {
        stopPlayer();
        releasePlayer();
        if (joined) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(livingInfo.getChat_id());
        }
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(chatRoomListener);
        }
        super.onDestroy();
    }

    /**
     * Refreshes messages that may have arrived while stopped, and registers the message listener
     * that onStop removes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (joined) {
            messageView.refresh();
        }
        EaseUI.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Pauses a playing stream and undoes the registrations made in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pauseIfPlaying();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EaseUI.getInstance().popActivity(this);
    }

    /**
     * Group and room messages are keyed by their target, and one-to-one messages by their sender.
     * Only messages whose key equals this room's chat id trigger a refresh.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }
                // 如果是当前会话的消息，刷新聊天页面
                if (username.equals(livingInfo.getChat_id())) {
                    messageView.refreshSelectLast();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            EMMessage message = messages.get(messages.size() - 1);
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

        // Refreshes only after the room view has been initialised.
        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (joined) {
                messageView.refresh();
            }
        }
    };
    /**
     * Created during field initialisation on the thread that constructs the activity; it is used
     * to delay the keyboard in showCommentInput.
     */
    protected Handler handler = new Handler();

    /**
     * Requires a logged-in user and loaded details. Title, URL, image and notice are captured when
     * the dialog is set up, and the three share targets build the same ShareAction, differing only
     * in the SHARE_MEDIA platform.
     */
    public void share(){
        if (MyApplication.getInstance().readLoginUser()==null){
            LoginActivity.laungh(activity);
            return;
        }
        if (livingInfo == null) {
            return;
        }
        final String title = livingInfo.getTitle();
        final String shareUrl = livingInfo.getShare_url();
        final String imageUrl = ApiUrls.IMAGE_BASE_URL + livingInfo.getImg();
        final String notice = livingInfo.getNotice();
        ShareDialog shareDialog = ShareDialog.getInstance(this);
        shareDialog.setWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction shareAction = new ShareAction(activity);
                UMImage image = new UMImage(activity, imageUrl);
                shareAction.withText(notice);
                shareAction.withTitle(title);
                shareAction.withTargetUrl(shareUrl);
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
                shareAction.withTargetUrl(shareUrl);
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
                shareAction.withTargetUrl(shareUrl);
                shareAction.withMedia(image);
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
            }
        });
    }
    /**
     * Reports share results through toasts; the WEIXIN_FAVORITE platform gets a favorite-success
     * message instead of a share-success one.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity,platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,platform + " 分享成功啦",Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures show a toast naming the platform.
            Toast.makeText(activity,platform + " 分享失败啦",Toast.LENGTH_SHORT).show();
            if(t!=null){
                String string = "throw:" + t.getMessage();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Registers one listener for room events and keeps it for removal in onDestroy. Join and exit
     * events update the counts whatever their roomId.
     */
    protected void addChatRoomListener() {
        chatRoomListener = new EMChatRoomChangeListener() {

            @Override
            public void onChatRoomDestroyed(String roomId,
                                            String roomName) {
                // Finishes the screen only when the destroyed room is this stream's room.
                if (roomId.equals(livingInfo.getChat_id())) {
                    finish();
                }
            }

            @Override
            public void onMemberJoined(String roomId, String participant) {
                addMember(participant);
            }

            @Override
            public void onMemberExited(String roomId, String roomName,
                                       String participant) {
                removeMember(participant);
            }

            @Override
            public void onMuteListAdded(final String chatRoomId, final List<String> mutes, final long expireTime) {
                // Each muted user gets a local system message in the list.
                for (String username : mutes) {
                    sendSystemMessage(username, "被禁言");
                }
            }

            @Override
            public void onMuteListRemoved(final String chatRoomId, final List<String> mutes) {
                for (String username : mutes) {
                    sendSystemMessage(username, "被解除禁言");
                }
            }

            @Override
            public void onAdminAdded(final String chatRoomId, final String admin) {
                if (admin.equals(EMClient.getInstance().getCurrentUser())) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }
                // Written for every admin change, whether or not the admin is the current user.
                sendSystemMessage(admin, "被提升为房管");
            }

            @Override
            public void onAdminRemoved(final String chatRoomId, final String admin) {
                if (admin.equals(EMClient.getInstance().getCurrentUser())) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }
                sendSystemMessage(admin, "被解除房管");
            }

            @Override
            public void onOwnerChanged(final String chatRoomId, final String newOwner, final String oldOwner) {
            }

            @Override
            public void onAnnouncementChanged(String chatRoomId, String announcement) {
            }

            @Override
            public void onRemovedFromChatRoom(String roomId,
                                              String roomName, String participant) {
                // If the current user is the one removed, it leaves the room and finishes on the
                // UI thread. Any other removed participant is handled like an exit.
                if (roomId.equals(livingInfo.getChat_id())) {
                    String curUser = EMClient.getInstance().getCurrentUser();
                    if (curUser.equals(participant)) {
                        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity,"你已被移除出此房间",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    } else {
                        removeMember(participant);
                    }
                }
            }

        };
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
    }
}
