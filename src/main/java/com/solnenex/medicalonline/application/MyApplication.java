/*
 * Sets up process-wide state when the app starts: static references to itself, the screen size,
 * the image loader with its disk and memory caches, the HTTP library and the logger. initSdk and
 * initUmeng, when called, set up push, chat, sharing and the media player. Push handling is a
 * chain: each arriving message is marked read on the server, and a click fetches the message
 * detail, whose type (and for types 2 and 4 its param value) picks the screen to open, sometimes
 * after a further request for combo payment or settlement state. Login state for that chain comes
 * from readLoginUser, one of four save and read pairs that store serialized objects as Base64 text
 * in one shared preferences file. Most methods use the static appContext, so they need onCreate to
 * have run first.
 */
package com.solnenex.medicalonline.application;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore.MediaColumns;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.alivc.player.AliVcMediaPlayer;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.EaseUI;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.PushMessageToComment_Activity;
import com.solnenex.medicalonline.activity.ComboEittPay_Activity;
import com.solnenex.medicalonline.activity.ComboPaymentOrderDetail_Activity;
import com.solnenex.medicalonline.activity.HospitalizationComment_Activity;
import com.solnenex.medicalonline.activity.RegisterOrderDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementDetail_Activity;
import com.solnenex.medicalonline.activity.SettlementPay_Activity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.ComboEditPayDetail_Bean;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.PushMessageDetail_Bean;
import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.diagnosis.ExpertAnswerDetailActivity;
import com.solnenex.medicalonline.living.LiveIntroduceActivity;
import com.solnenex.medicalonline.living.LivingHorizontalActivity;
import com.solnenex.medicalonline.living.LivingNowActivity;
import com.solnenex.medicalonline.living.VodHorizontalActivity;
import com.solnenex.medicalonline.living.VodLiveActivity;
import com.solnenex.medicalonline.main.LivingActivity;
import com.solnenex.medicalonline.my.AuthMessageActivity;
import com.solnenex.medicalonline.my.MessageDetailActivity;
import com.solnenex.medicalonline.my.MyActivityDetailActivity;
import com.solnenex.medicalonline.my.MyGeneDetailActivity;
import com.solnenex.medicalonline.my.MyNannyDetailActivity;
import com.solnenex.medicalonline.my.MyServiceOrderDetailActivity;
import com.solnenex.medicalonline.my.MySuitOrderDetailActivity;
import com.solnenex.medicalonline.my.MyWatsonDetailActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.AuthImageDownloader;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.AppUtil;
import com.solnenex.medicalonline.util.ImageUtil2;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.solnenex.medicalonline.util.logger.LogLevel;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.PushMsgActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.yolanda.nohttp.NoHttp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;

public class MyApplication extends Application {

    /**
     * Set in onCreate to the same object as app and returned by getInstance, so it is null until
     * onCreate runs.
     */
    private static MyApplication instance;
    /**
     * Assigned first in onCreate, before image loader setup, and returned by getApp; once onCreate
     * finishes it holds the same object as instance.
     */
    static MyApplication app;
    /**
     * Pixel width of the default display, read once in onCreate and never refreshed, so it keeps
     * the orientation the app started in; screenHeight works the same way.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Static context set to this application in onCreate; the push callbacks, the SDK setup and
     * every screen launch below go through it.
     */
    public static Context appContext;
    final public String usernameKey = "username";
    /**
     * Filled by initUmeng with the push SDK instance and stays null until initUmeng is called.
     */
    public PushAgent pushAgent;

    /**
     * Set by initImageLoader during onCreate and handed out by getImagerLoader.
     */
    ImageLoader imageLoader;

    /**
     * Holds whichever options the most recent getOptions call built; each call replaces it.
     */
    DisplayImageOptions displayOptions;

    @Override
    public void attachBaseContext(Context base) {
        // Loads the secondary dex files so that classes packed outside the primary dex resolve
        // during the rest of startup.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * 构建文件，文件过大时按目标宽高压缩后保存
     *
     * @param uri 图片的 Uri
     * @param targetWidth  目标宽度
     * @param targetHeight 目标高度
     * @param uid 生成文件使用的标识
     * @return 图片文件，无法获取时为 null
     */
    public File createimagefile(Uri uri, int targetWidth, int targetHeight, String uid) {
        // Returns a file for the image behind uri, downscaled toward targetWidth x targetHeight
        // when it exceeds the upload size limit. Returns null after a toast when no path can be
        // resolved or the decode yields no bitmap.
        InputStream in = null;
        // Starts null and ends up as the original image file, or as a new compressed file when the
        // original is larger than the upload limit.
        File imagefile = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four, halving the memory of the downscaled
        // decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        String path = null;
        // A null cursor sends the code to the else branch, which treats the Uri path itself as a
        // file-system path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaColumns.DATA);
            // moveToFirst guards an empty result and columnIndex guards a provider without a DATA
            // column; either case leaves path null and ends in the first toast.
            if (cursor.moveToFirst() && columnIndex >= 0) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            // The literal text "null" is treated the same as a missing path.
            if (path == null || path.equals("null")) {
                Toast.makeText(MyApplication.this, "无法获取该图片的路径1", Toast.LENGTH_SHORT).show();
                return null;
            }
            imagefile = new File(path);
        } else {
            // Without a cursor the Uri path is read directly as a file path, which fits file
            // scheme Uris; a path with no existing file ends in the second toast.
            imagefile = new File(uri.getPath());
            if (!imagefile.exists()) {
                Toast.makeText(MyApplication.this, "无法获取该图片的路径2", Toast.LENGTH_SHORT).show();
                return null;
            }

            imagefile = new File(imagefile.getAbsolutePath());
        }

        long length = imagefile.length();

        // Files at or below ApiUrls.maxUploadSize are returned unchanged; only larger ones are
        // decoded and rewritten.
        if (length > ApiUrls.maxUploadSize) {
            try {
                // The compressed copy goes to a new file named from uid in the shared image
                // directory, so the source image is left as it was.
                imagefile = ImageUtil2.createImageFile(ImageUtil2.imageDir, uid);
                // With inJustDecodeBounds the first decode only fills outWidth and outHeight
                // without allocating pixels; that pass consumes the stream, so a fresh one is
                // opened for the real decode.
                options.inJustDecodeBounds = true;
                in = getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(in, null, options);
                // Cross-multiplying compares the image aspect ratio with the target ratio without
                // division: wr greater than hr means the image is relatively wider, so width sets
                // the sample size, otherwise height does. Example: 4000x3000 with target 800x600
                // gives wr 2400000 and hr 2400000, so the height branch runs and inSampleSize
                // becomes 3000 / 600 = 5.
                int wr = options.outWidth * targetHeight;
                int hr = options.outHeight * targetWidth;
                // Integer division truncates, so a 4000-wide image with a 1500 target gives 2;
                // when the deciding side already fits the target, inSampleSize stays unset and the
                // image decodes at full size.
                if (wr > hr && options.outWidth > targetWidth) {
                    options.inSampleSize = options.outWidth / targetWidth;
                }
                if (wr <= hr && options.outHeight > targetHeight) {
                    options.inSampleSize = options.outHeight / targetHeight;
                }
                // Switching back so the second decode allocates a real bitmap.
                options.inJustDecodeBounds = false;

                in = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                // A null bitmap means the stream could not be decoded, reported with the third
                // toast.
                if (bitmap == null) {
                    Toast.makeText(MyApplication.this, "无法获取该图片的路径3", Toast.LENGTH_SHORT).show();
                    return null;
                }

                ImageUtil2.saveImage(bitmap, imagefile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return imagefile;
    }


    /**
     * Returns the loader configured in onCreate; null if called before that.
     */
    public ImageLoader getImagerLoader() {
        return imageLoader;
    }

    /**
     * Returns the offset last stored by putLessTime, or 0 if none has been stored in this process.
     */
    public long getLessTime() {
        return lessTime;
    }

    /**
     * Builds new options on every call that cache in memory and on disk and decode at ARGB_8888,
     * four bytes per pixel, and also stores them in displayOptions.
     */
    public DisplayImageOptions getOptions() {

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return displayOptions;
    }


    /**
     * Same settings as the no-argument version plus the given displayer, which controls how the
     * loaded bitmap is drawn into the view.
     */
    public DisplayImageOptions getOptions(BitmapDisplayer displayer) {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(displayer)
                .build();
        return displayOptions;
    }

    /**
     * Kept only in memory, so it resets to 0 whenever the process restarts.
     */
    long lessTime;

    /**
     * 第三方sdk
     */
    public void initSdk() {
        //umeng sdk
        initUmeng(null);
        //环信sdk
        EMOptions options = new EMOptions();
        // Chat invitations are not accepted automatically and the chat client does not log in on
        // its own, so a login call is needed elsewhere before chat works.
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(false);
        // The chat client is initialised with appContext, which only onCreate sets, so initSdk has
        // to be called after onCreate.
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().setDebugMode(true);
        // demo中的代码
        EaseUI.getInstance().init(this, null);
        // The helper is set up after the chat client and the UI kit, and message notifications are
        // switched on in its model.
        DemoHelper.getInstance().init(appContext);
        DemoHelper.getInstance().getModel().setSettingMsgNotification(true);
        // umeng 社会化sdk 分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");

        // 初始化
        AliVcMediaPlayer.init(getApplicationContext(), "");
    }

    /**
     * 友盟集合推送
     * 成功的回调方法
     */
    public interface SuccessCallback {
        /**
         * Called by initUmeng's registration callback only after a non-null device token has been
         * stored.
         */
        void onSuccess();
    }

    /**
     * umeng sdk
     */
    public void initUmeng(final SuccessCallback callback) {
        //初始化sdk
        /**
         * @param context 上下文
         * @param appkey 应用在友盟后台申请的 Appkey
         * @param channel 渠道值
         * @param deviceType 设备类型 UMConfigure.DEVICE_TYPE_PHONE  手机。UMConfigure.DEVICE_TYPE_BOX 盒子。现在只支持手机
         * @param message_secret 消息模块的secret，在消息的后台注册应用后获取的 MessageSecret
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "qqsy",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        //获取消息推送实例
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setResourcePackageName("com.solnenex.medicalonlineapp");

        // 短时间内多条通知的静音间隔（秒）
        pushAgent.setMuteDurationSeconds(2);
        // 免打扰设置
        pushAgent.setNoDisturbMode(0, 0, 0, 0);

        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            //注册失败的回调
            @Override
            public void onFailure(String code, String message) {
                // A registration failure reruns the whole of initUmeng with the same callback, so
                // setup and registration repeat until a token arrives; the callback never fires on
                // failure.
                String msg = "deviceToken_fail:" + code + ":" + message;
                initUmeng(callback);
            }

            //注册成功的回调
            @Override
            public void onSuccess(String deviceToken) {
                String msg = "deviceToken:" + deviceToken;
                // A null token is handled like a failure and retries; a real token is saved
                // through AppStateHelper before the callback runs, so the callback can already
                // read it.
                if (null == deviceToken) {
                    initUmeng(callback);
                } else {
                    AppStateHelper.putDeviceToken(appContext, deviceToken);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });

        pushAgent.setPushCheck(true);

        //设置推送消息接收处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Runs for each arriving push before its notification is built; the default
                // notification is always returned, so marking the message read does not change
                // what is shown.
                String msg = "umengMsg_custom:" + uMessage.custom;
                msg = "umengMsg_title:" + uMessage.title;
                msg = "umengMsg_text:" + uMessage.text;

                // The extra payload is read as a map whose umeng_id entry identifies the message
                // on the server.
                HashMap hashMap = (HashMap) uMessage.extra;

                // Messages are marked read only for a logged-in user and a non-empty umeng_id;
                // otherwise no request is sent.
                UserInfo user = readLoginUser();

                if (user != null) {
                    if (hashMap != null && hashMap.get("umeng_id") != null && !hashMap.get("umeng_id").equals("")) {
                        msg = "hashMapvalue:" + (String) hashMap.get("umeng_id");

                        // 请求服务器接口，标记消息已读
                        markUmengMessageRead(appContext, user.getId() + "", user.getToken(), (String) hashMap.get("umeng_id"));
                    }
                }

                return super.getNotification(context, uMessage);

            }
        };

        pushAgent.setMessageHandler(messageHandler);

        //设置推送消息通知点击处理  点击以后接收到推送的信息的
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                // Posting to the main looper makes the stored-login read, the detail request and
                // the activity launches that follow start on the UI thread.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String msg = "umengMsg_custom:" + uMessage.custom;
                        msg = "umengMsg_title:" + uMessage.title;
                        msg = "umengMsg_text:" + uMessage.text;

                        HashMap hashMap = (HashMap) uMessage.extra;

                        // A missing or empty umeng_id falls back to "", and the detail request is
                        // still sent with it.
                        String umeng_id = "";
                        if (hashMap != null && hashMap.get("umeng_id") != null && !hashMap.get("umeng_id").equals("")) {
                            umeng_id = (String) hashMap.get("umeng_id");
                        }

                        UserInfo user = readLoginUser();
                        // With no stored login the click does nothing beyond the SDK default
                        // handling in dealWithCustomAction.
                        if (user != null) {
                            // 请求推送id详情
                            fetchPushMessageDetail(appContext, user.getId() + "", user.getToken(), umeng_id);
                        }
                    }
                });

            }
        };
        pushAgent.setNotificationClickHandler(clickHandler);

    }

    /**
     * 获取push消息进入的详情
     *
     * @param context
     * @param userId
     * @param token
     */
    private void fetchPushMessageDetail(final Context context, String userId, String token, String linkId) {
        // The fetched detail names a type that picks the screen, and all launches use appContext;
        // a response with null data opens nothing.
        MedicalApiRequests.pushMessageDetail(context, userId, token, linkId, new DataCallback() {
            @Override
            public void dataSucceed(String s) {
                // Types 1 and any unlisted value show the plain message detail; 2 and 4 are routed
                // by param.value in openTargetByParam; 3 and 5 use param.link_id; 6 shows title
                // and content; 7 and 11 lead to comment screens.
                PushMessageDetail_Bean bean = new Gson().fromJson(s, PushMessageDetail_Bean.class);
                if (bean != null && bean.getData() != null) {
                    PushMessageDetail_Bean.DataBean data = bean.getData();

                    if (data.getType() == 1) {
                        MessageDetailActivity.laungh(appContext, data.getContent(), true);
                    } else if (data.getType() == 2) {
                        // 条用跳转Activity 的集合 appContext type
                        // 判断服务类型 status param.id，comboId
                        openTargetByParam(data);
                    } else if (data.getType() == 3) {
                        // 条用跳转Activity 的集合 appContext id
                        CircleContentActivity.laungh(appContext, data.getParam().getLink_id());
                    } else if (data.getType() == 4) {
                        // 条用跳转Activity 的集合 appContext type link_id
                        openTargetByParam(data);
                    } else if (data.getType() == 5) {
                        // 条用跳转Activity 的集合 appContext id
                        AuthMessageActivity.laungh(appContext, data.getContent(), data.getParam().getLink_id());
                    } else if (data.getType() == 6) {
                        // 条用跳转Activity 的集合 appContext title content
                        PushMsgActivity.laungh(appContext, data.getTitle(), data.getContent());
                    } else if (data.getType() == 7) {
                        // param 为空 或者 queue 为空
                        // 跳转统一页面
                        if (data.getParam() == null || data.getQueue() == null) {
                            // Type 7 needs both param and queue; missing either falls back to this
                            // generic title and content page, while with both present status,
                            // is_comment, link_id as queue_id and combo_id are passed as strings.
                            PushMsgActivity.laungh(appContext, data.getTitle(), data.getContent());
                        } else {
                            // status is_comment param.queue_id param.combo_id
                            startActivity(new Intent(appContext, PushMessageToComment_Activity.class)
                                    .putExtra("title", data.getTitle()).putExtra("text", data.getContent())
                                    .putExtra("status", data.getParam().getStatus()+"")
                                    .putExtra("is_comment", data.getQueue().getIs_comment()+"")
                                    .putExtra("queue_id", data.getParam().getLink_id()+"")
                                    .putExtra("combo_id", data.getParam().getCombo_id()+"")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else if (data.getType() == 11) {
                        // 判断评价的状态
                        if (data.getParam().getIs_comment() != 0) {
                            // Any non-zero is_comment counts as already reviewed and only shows a
                            // toast; 0 opens the review screen with the log id and type_id.
                            // FLAG_ACTIVITY_NEW_TASK is required here because the launch starts
                            // from the application context rather than an activity.
                            ToastUtil.showBottomToast("已评价");
                        } else {
                            // 条用跳转Activity 的集合 appContext id title content
                            startActivity(new Intent(appContext, HospitalizationComment_Activity.class)
                                    .putExtra("id", data.getLog().getId() + "").putExtra("type_id", data.getParam().getType_id() + "").putExtra("title", "评价")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else {
                        // 其他类型按普通消息详情展示
                        MessageDetailActivity.laungh(appContext, data.getContent(), true);
                    }
                }
            }

            // Both non-success callbacks are empty, so a request that does not succeed after a
            // click opens nothing and shows nothing.
            @Override
            public void dataSucceedFlag0(String s) {
            }

            @Override
            public void dataError(String s) {
            }
        });
    }

    /**
     * 根据参数来跳转相关的跳转页面
     *
     * @param bean
     */
    private void openTargetByParam(PushMessageDetail_Bean.DataBean bean) {

        // The login is read once up front; cases 17, 18, 20 and 23 send a null user to the login
        // screen instead of their target.
        UserInfo user = readLoginUser();

        // param.value is parsed as an integer, so text that is not a number throws
        // NumberFormatException; values with no case, such as 13, 16, 21, 22 or anything above 23,
        // open nothing.
        switch (Integer.valueOf(bean.getParam().getValue())) {
            case 1:
                // Cases 1, 7, 9, 12, 15 and 17 all open this order detail screen, differing only
                // in the third argument: none, 2, 3, 4, 15 and 1.
                MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id());

                break;
            // 服务订单
            case 2:
                MyServiceOrderDetailActivity.launghPay(appContext, bean.getParam().getLink_id() + "");

                break;
            // 活动
            case 3:
                MyActivityDetailActivity.laungh(appContext, bean.getParam().getLink_id());

                break;
            case 4:
                MyNannyDetailActivity.laungh(appContext, bean.getParam().getLink_id());

                break;
            // 专家解答
            case 5:
                ExpertAnswerDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 1);
                break;
            // 专家解答
            case 6:
                ExpertAnswerDetailActivity.laungh(appContext, bean.getParam().getLink_id());
                break;
            case 7:
                MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 2);

                break;
            // 基因
            case 8:
                MyGeneDetailActivity.laungh(appContext, bean.getParam().getLink_id());

                break;
            case 9:
                MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 3);

                break;

            // 直播
            case 10:
                // Branches on param.status: 2 opens LivingNowActivity or LivingHorizontalActivity,
                // 3 opens VodLiveActivity or VodHorizontalActivity, 1 opens LiveIntroduceActivity,
                // and any other status opens nothing. A screen_status of 1 selects the first of
                // each pair, any other value the horizontal one.
                if (bean.getParam().getStatus() == 2) {
                    if (bean.getParam().getScreen_status() == 1) {
                        LivingNowActivity.laungh(appContext, bean.getParam().getLink_id());
                    } else {
                        LivingHorizontalActivity.laungh(appContext, bean.getParam().getLink_id());
                    }

                } else if (bean.getParam().getStatus() == 3) {
                    if (bean.getParam().getScreen_status() == 1) {
                        VodLiveActivity.laungh(appContext, bean.getParam().getLink_id());
                    } else {
                        VodHorizontalActivity.laungh(appContext, bean.getParam().getLink_id());
                    }

                } else if (bean.getParam().getStatus() == 1) {
                    LiveIntroduceActivity.laungh(appContext, bean.getParam().getLink_id());

                }
                break;

            // 直播
            case 11:
                LivingActivity.laungh(appContext, bean.getParam().getLink_id());

                break;

            case 12:

                MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 4);
                break;
            // 华佗详情 link_id
            case 14:

                MyWatsonDetailActivity.laungh(appContext, bean.getParam().getLink_id());
                break;

            case 15:

                MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 15);
                break;

            case 17:
                if (user == null) {
                    // 跳转登录页面
                    LoginActivity.laungh2(this);

                } else {
                    MySuitOrderDetailActivity.laungh(appContext, bean.getParam().getLink_id(), 1);
                }
                break;
            // 结算支付
            case 18:
                if (user == null) {
                    // 跳转登录页面
                    LoginActivity.laungh2(this);
                } else {
                    // The settlement target needs a second request; fetchSettlementDetail chooses
                    // the screen from its response.
                    fetchSettlementDetail(this, user.getId() + "", user.getToken(), bean.getParam().getLink_id() + "");
                }
                break;
            // 预约挂号
            case 19:
                // Unlike cases 17, 18, 20 and 23, this launch does not check for a stored login.
                startActivity(new Intent(appContext, RegisterOrderDetail_Activity.class)
                        .putExtra("order_id", bean.getParam().getLink_id() + "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            // 套餐缴费
            case 20:

                if (user == null) {
                    // 跳转登录页面
                    LoginActivity.laungh2(this);
                } else {

                    // Only order_combo_audit triggers a request; order_combo_audit_refund and any
                    // other type leave the click without a screen.
                    if (bean.getParam().getType().equals("order_combo_audit")) {
                        // admin param.link_id param.type order_combo_audit fetch
                        loadComboEditPayDetail(this, user.getId() + "", user.getToken(), bean.getParam().getLink_id() + "");
                    } else if (bean.getParam().getType().equals("order_combo_audit_refund")) {
                        //队列申请审核成功,退款 admin param.link_id param.type order_combo_audit_refund

                    }

                }
                break;

            // 支付完成
            case 23:
                if (user == null) {
                    // 跳转登录页面
                    LoginActivity.laungh2(this);
                } else {
                    startActivity(new Intent(appContext, ComboPaymentOrderDetail_Activity.class)
                            .putExtra("order_id", bean.getParam().getLink_id() + "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
        }
    }


    /**
     * 获取套餐支付的详情
     */
    private void loadComboEditPayDetail(final Context context, String userId, String token, final String linkId) {
        MedicalApiRequests.comboEditPayDetail(context, userId, token, linkId, new DataCallback() {
            @Override
            public void dataSucceed(String s) {
                ComboEditPayDetail_Bean bean = new Gson().fromJson(s, ComboEditPayDetail_Bean.class);
                if (bean != null && bean.getData() != null) {
                    ComboEditPayDetail_Bean.DataBean data = bean.getData();
                    // A payment_status of 1 opens the order detail by the response's order_id; any
                    // other value opens the pay screen with the original linkId instead.
                    if (data.getPayment_status() == 1) {
                        MySuitOrderDetailActivity.laungh(context, data.getOrder_id(), 1);
                    } else {
                        startActivity(new Intent(context, ComboEittPay_Activity.class)
                                .putExtra("order_id", linkId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                }
            }

            @Override
            public void dataSucceedFlag0(String s) {
                // Both the flag-0 path and the error path show the server text as a toast.
                ToastUtil.showBottomToast(s);
            }

            @Override
            public void dataError(String s) {
                ToastUtil.showBottomToast(s);

            }
        });
    }

    private void markUmengMessageRead(Context context, String userId, String token, String umengId) {
        // Fire-and-forget: every callback is empty, so the outcome of marking the message read is
        // neither checked nor shown.
        MedicalApiRequests.umengMsgRaed(context, userId, token, umengId, new DataCallback() {
            @Override
            public void dataSucceed(String s) {
            }

            @Override
            public void dataSucceedFlag0(String s) {
            }

            @Override
            public void dataError(String s) {
            }
        });
    }

    /**
     * 请求缴费详情页面
     *
     * @param context
     * @param userId
     * @param token
     * @param linkId  跳转相对应的缴费详情页面
     */
    private void fetchSettlementDetail(final Context context, String userId, String token, final String linkId) {
        MedicalApiRequests.settlementDetail(context, userId, token, linkId, new DataCallback() {
            @Override
            public void dataSucceed(String s) {
                SettlementDetail_Bean bean = new Gson().fromJson(s, SettlementDetail_Bean.class);
                if (bean != null && bean.getData() != null) {
                    SettlementDetail_Bean.DataBean data = bean.getData();
                    // 判断是在线支付的是否是线上的
                    if (bean.getData().getDuring() != null && bean.getData().getDuring().getCharge_channel() != null && bean.getData().getDuring().getCharge_channel().getIs_online() == 0) {
                        startActivity(new Intent(context, SettlementDetail_Activity.class).putExtra("order_id", linkId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (data.getStatus() == 1 || data.getStatus() == 7) {
                        startActivity(new Intent(context, SettlementPay_Activity.class).putExtra("order_id", linkId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        startActivity(new Intent(context, SettlementDetail_Activity.class).putExtra("order_id", linkId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String s) {
                ToastUtil.showBottomToast(s);
            }

            @Override
            public void dataError(String s) {
                ToastUtil.showBottomToast(s);
            }
        });
    }

    /**
     * 初始化imageloaer 缓存机制
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // The disk cache lives in an imageCache folder under the app cache directory and is
        // created on the first run.
        String imgCachePath = this.getCacheDir().getAbsolutePath()
                + File.separator + "imageCache";
        File imgCache = new File(imgCachePath);
        if (!imgCache.exists()) {
            imgCache.mkdirs();
        }
        // A sixth of the maximum heap goes to the memory cache: with a 192 MB heap, 201326592 / 6
        // = 33554432 bytes, 32 MB.
        long maxMemory = Runtime.getRuntime().maxMemory();
        int memoryCacheSize = (int) (maxMemory / 6);
        // Three download threads are used, and images are fetched through AuthImageDownloader
        // built on this application.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext())
                .threadPoolSize(3)
                .diskCache(new UnlimitedDiskCache(imgCache))
                .diskCacheFileCount(
                        200)
                .imageDownloader(
                        new AuthImageDownloader(this))
                .memoryCacheSize(
                        memoryCacheSize).build();
        // The loader singleton must be initialised before any display call, which is why onCreate
        // runs this near its start.
        imageLoader.init(config);
    }

    private void initLogger() {
        // Log output is tagged with the app name, shows three stack frames per entry, omits thread
        // info and logs at the full level.
        AppLogger.init(AppUtil.getApplicationName())
                .setMethodCount(3)
                .hideThreadInfo()
                .setLogLevel(LogLevel.FULL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // app is set before initImageLoader, while appContext and instance are set afterwards, so
        // code reached from initImageLoader through getInstance or appContext would see null on a
        // fresh process.
        app = this;
        initImageLoader();
        final WindowManager wm = (WindowManager) this.getBaseContext().getSystemService(WINDOW_SERVICE);
        // Width and height come from the default display as it is at launch.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        appContext = this;
        instance = this;
        // 初始化
        NoHttp.initialize(this);
        // 设置空的 VmPolicy，允许以 file:// Uri 共享文件
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initLogger();

    }

    /**
     * app 的 管理者
     *
     * @return MyApplication
     */
    public static MyApplication getApp() {
        // Returns null until onCreate has run.
        return app;
    }

    /**
     * @return MyApplication 的单例
     */
    public static MyApplication getInstance() {
        // Same object as getApp once onCreate has finished, but set later inside onCreate.
        return instance;
    }

    /**
     * 拍照的容器 创建
     *
     * @param imageFile
     */
    public void paizhaocreateImagefile(File imageFile) {
        // A null file only shows a toast and returns without touching anything.
        if (imageFile == null) {
            Toast.makeText(MyApplication.this.getApplicationContext(), "imageFile为空1", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 photo
        // decodes to 1000x750, a sixteenth of the pixels.
        options.inSampleSize = 4;
        Bitmap bitmap = null;
        try {
            InputStream in = MyApplication.this.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);

            // The smaller bitmap is written back over the same file, replacing the full-size photo
            // in place.
            ImageUtil2.saveImage(bitmap, imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
    }

    /**
     * 拍照的容器 创建
     *
     * @param imageFile
     * @return
     */
    public Bitmap paizhaocreateBitmap(File imageFile) {
        // Same decode as paizhaocreateImagefile but nothing is written; the result is null for a
        // null file, a missing file or undecodable data.
        if (imageFile == null) {
            Toast.makeText(MyApplication.this.getApplicationContext(), "imageFile为空1", Toast.LENGTH_SHORT).show();
            return null;
        }
        Uri uri = Uri.fromFile(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 4;
        Bitmap bitmap = null;
        try {
            InputStream in = MyApplication.this.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * 保存时间差
     *
     * @param lessTime 时间差
     */
    public void putLessTime(long lessTime) {
        // Stores the time difference exactly as the caller computed it; no clock arithmetic
        // happens here.
        this.lessTime = lessTime;

    }

    /**
     * 保存登录用户信息
     *
     * @param user 实例的用户数据
     */
    public void saveUserInfo(UserInfo user) {
        // The object is written with Java serialization, encoded as Base64 and stored in the
        // base64 preferences file under key user; UserInfo and every field it holds must be
        // Serializable, or writeObject throws and nothing is saved.
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(user);
            String base64 = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("user", base64);

            // commit writes synchronously, so a readLoginUser call right after sees the new value.
            editor.commit();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 读取登录用户信息
     *
     * @return 实例化的用户数据
     */
    public UserInfo readLoginUser() {
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        // When nothing is stored the default "" comes back and null is returned, which the push
        // handlers treat as not logged in.
        String storedBase64 = sp.getString("user", "");
        if (storedBase64 == "") {
            return null;
        }
        byte[] base64 = Base64.decodeBase64(storedBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Any failure while decoding or deserializing, such as data written by an incompatible
            // UserInfo class, is logged and yields null, the same as no login.
            UserInfo user = (UserInfo) ois.readObject();
            return user;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 保存选择的城市
     *
     * @param cityInfo
     */

    public void saveCityInfo(CityInfo cityInfo) {
        // Uses the same preferences file and the same serialize and Base64 steps as the user info,
        // under key cityInfo.
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(cityInfo);
            String base64 = new String(Base64.encodeBase64(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("cityInfo", base64);

            editor.commit();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 读取选择的城市
     *
     * @return CityInfo 的实例
     */
    public CityInfo readCityInfo() {
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        // Reverses saveCityInfo; nothing stored or any decode or cast failure gives null.
        String storedBase64 = sp.getString("cityInfo", "");
        if (storedBase64 == "") {
            return null;
        }

        byte[] base64 = Base64.decodeBase64(storedBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            CityInfo cityInfo = (CityInfo) ois.readObject();
            return cityInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 保存全部用户信息
     *
     * @param allUserInfo
     */

    public void saveAllUserInfo(AllUserInfo allUserInfo) {
        // Stored in the shared base64 file under key allUserInfo, replacing any earlier value.
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(allUserInfo);
            String base64 = new String(Base64.encodeBase64(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("allUserInfo", base64);

            editor.commit();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 读取全部用户信息
     *
     * @return allUserInfo
     */
    public AllUserInfo readAllUserInfo() {
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        // Reverses saveAllUserInfo; nothing stored or any decode or cast failure gives null.
        String storedBase64 = sp.getString("allUserInfo", "");
        if (storedBase64 == "") {
            return null;
        }

        byte[] base64 = Base64.decodeBase64(storedBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            AllUserInfo allUserInfo = (AllUserInfo) ois.readObject();
            return allUserInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 保存 FatUserInfo
     *
     * @param fatUserInfo
     */

    public void saveFatUserInfo(FatUserInfo fatUserInfo) {
        // Stored in the shared base64 file under key fatUserInfo, replacing any earlier value.
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(fatUserInfo);
            String base64 = new String(Base64.encodeBase64(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("fatUserInfo", base64);

            editor.commit();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 读取 FatUserInfo
     *
     * @return FatUserInfo
     */
    public FatUserInfo readFatUserInfo() {
        SharedPreferences sp = this.getSharedPreferences("base64", Context.MODE_PRIVATE);
        // Reverses saveFatUserInfo; nothing stored or any decode or cast failure gives null.
        String storedBase64 = sp.getString("fatUserInfo", "");
        if (storedBase64 == "") {
            return null;
        }

        byte[] base64 = Base64.decodeBase64(storedBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            FatUserInfo fatUserInfo = (FatUserInfo) ois.readObject();
            return fatUserInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
