/*
 * Runs the app's main screen: a tab host with five fragment tabs, plus the start-up work around
 * it. onCreate first sends a deep link from the launching intent to a detail screen. It then reads
 * the logged-in user, builds the tabs, registers three broadcast receivers that switch tab or
 * close the screen, fetches server time, checks for updates and loads full account data. Last, it
 * asks for phone-state permission, after which the push alias is rebound and device details are
 * reported. onResume refreshes account details into shared preferences each time the screen
 * returns, and unread counts arrive through EventBus to drive the badge kept by
 * createTabIndicator.
 */
package com.solnenex.medicalonlineapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CouponPush_Bean;
import com.solnenex.medicalonline.bean.MessageNumEvent;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.bean.UserInfo_Bean;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.circle.NewCircleFragment;
import com.solnenex.medicalonline.diagnosis.DiagnosisFragment;
import com.solnenex.medicalonline.diagnosis.PreKnoDetailActivity;
import com.solnenex.medicalonline.dialog.CouponDialog;
import com.solnenex.medicalonline.hospital.HosDynamicsDetailActivity;
import com.solnenex.medicalonline.main.ExperienceDetailActivity;
import com.solnenex.medicalonline.main.NewMainFragment2;
import com.solnenex.medicalonline.message.PushMessageFragment;
import com.solnenex.medicalonline.my.MyFragment;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.TabFragmentHost;
import com.solnenex.medicalonline.util.VersionUtils;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.DeviceUtil;
import com.solnenex.medicalonline.util.DeviceInfoUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import crossoverone.statuslib.StatusUtil;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序主界面，五个Tab
 */
@SuppressLint("InflateParams")
public class MainActivity extends FragmentActivity{

    /**主界面的主Tab布局*/
    private TabFragmentHost tabHost;
    /**回到首页的广播*/
    private MainTabReceiver mainTabReceiver;
    /**关闭页面的广播*/
    private FinishActivityReceiver finishReceiver;
    /**
     * Logged-in user, or null when nobody is logged in; every request method checks it before
     * adding member_id and token, and getUserInfo and the message-tab click reread it.
     */
    private UserInfo userInfo;
    /**
     * Unread-count badge inside the message tab's indicator; assigned only when createTabIndicator
     * builds that tab, and read by showMesNum.
     */
    private TextView messageNumText;
    /**
     * Back-press state: true only during the 2000 ms after a first back press, so a second press
     * in that window finishes the screen.
     */
    private boolean isExit = false;
    /**回到社群的广播*/
    private CircleTabReceiver circleTabReceiver;
    /**
     * Created in onCreate; the update click listener reads the download link back from it once
     * storage permission is granted.
     */
    VersionUtils versionUtils;
    @SuppressLint("HandlerLeak")
    Handler locationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendBroadcast(new Intent("LocationReceiver"));
        }
    };

    /**
     * 获取账户的详细信息
     */
    private void getUserInfo(){
        // Reread on every call so a login or logout made on another screen is seen; when logged
        // out, the method returns and leaves earlier stored preferences as they are.
        userInfo = MyApplication.getInstance().readLoginUser();
        if (userInfo == null) {
            return;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.USER_INFO_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        ManGoHttpClient.get(url, params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The payload string from UrlUtil.getObjectData is parsed twice: here with
                // fastjson only to read errCode, and below with Gson into the full bean.
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = result.getIntValue("errCode");
                // Any non-zero errCode ends the callback without writing preferences.
                if (errCode != 0) {
                    return ;
                } else if (errCode == 0){
                    Gson gson =new Gson();
                    UserInfo_Bean userInfo_bean = gson.fromJson(UrlUtil.getObjectData(response), UserInfo_Bean.class);
                    if (userInfo_bean != null && userInfo_bean.getData() != null) {
                        // The avatar path from the server is stored prefixed with BASE_URL, so
                        // readers of "userPic" get a full address.
                        SpUtils.setString(MainActivity.this,"userPic", ApiUrls.BASE_URL + userInfo_bean.getData().getAvatar());
                        SpUtils.setString(MainActivity.this,"userName", userInfo_bean.getData().getNickname());
                    }
                    if (userInfo_bean != null && userInfo_bean.getData() != null && userInfo_bean.getData().getMember_status()!=null ) {
                        // Cycle values are turned into text by string concatenation before
                        // storing, since SpUtils is only given strings here.
                        SpUtils.setString(MainActivity.this,"menses_cycle", userInfo_bean.getData().getMember_status().getMenses_cycle()+"");
                        SpUtils.setString(MainActivity.this,"menses_days", userInfo_bean.getData().getMember_status().getMenses_days()+"");
                        SpUtils.setString(MainActivity.this,"menses_started_at", userInfo_bean.getData().getMember_status().getMenses_started_at()+"");
                    }

                    // When member_status is present its status is stored; when it is missing,
                    // "member_status" is set to "0" so readers never see a value left over from
                    // another account.
                    if (userInfo_bean != null && userInfo_bean.getData() != null && userInfo_bean.getData().getMember_status()!=null ){

                        int status = userInfo_bean.getData().getMember_status().getStatus();
                        SpUtils.setString(MainActivity.this,"member_status", status+"");
                        // baby_id is written only for status 3 with a baby object; other statuses
                        // leave any earlier baby_id in place.
                        if (status == 3 && userInfo_bean.getData().getBaby() != null ){
                            SpUtils.setString(MainActivity.this,"baby_id", userInfo_bean.getData().getBaby().getId()+"");
                        }

                    }else {
                        SpUtils.setString(MainActivity.this,"member_status", 0+"");
                    }

                }
            }
        });
    }

    /**
     * 获取推送的优惠券，有券时弹出优惠券对话框
     * @param member_id 用户id
     * @param token 用户唯一标示
     */
    private void pushCoupons(Context context, String member_id, String token) {
        // Coupon request goes through MedicalApiRequests; only dataSucceed acts, and the other two
        // callbacks ignore the result.
        MedicalApiRequests.couponPush(context, member_id, token, new DataCallback() {
            @Override
            public void dataSucceed(String objectData) {

                Gson gson = new Gson();
                CouponPush_Bean bean = gson.fromJson(objectData, CouponPush_Bean.class);

                // The dialog opens only when errCode is 0 and the nested data list holds at least
                // one coupon; an empty list shows nothing.
                if ((bean != null ) && (bean.getErrCode() == 0 )&&(bean.getData() != null) && (bean.getData() != null) ) {
                    List<CouponPush_Bean.DataBeanX.DataBean> data = bean.getData().getData();
                    if (data != null && data.size() > 0 ) {  // 如果拿到了优惠券
                        //显示优惠券
                        CouponDialog couponDialog = new CouponDialog(MainActivity.this);
                        couponDialog.showDialog(bean.getData().getTitle(), data);
                    }
                }
            }

            @Override
            public void dataSucceedFlag0(String objectData) {

            }

            @Override
            public void dataError(String msg) {


            }
        });
    }

    /**
     * 获取服务器时间，来计算倒计时
     */
    private void getSystemTime() {
        // Posts with no parameters; the server answer carries its own clock.
        RequestParams params = new RequestParams();
        String url = ApiUrls.SYSTEM_TIME_URL;
        String httpUrl = url + params;
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String objectResponse = response.toString();
                String code;
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response.toString());
                code = result.getString("code");
                // Success is the string "200" in the body's "code" field, not the HTTP status; any
                // other code leaves the stored offset unchanged.
                if (!code.equals("200")) {
                    return ;
                } else if (code.equals("200")){
                    // "microtime" and "time" are read from the nested "data" object; only
                    // microtime feeds the offset.
                    result = JSON.parseObject(result.getString("data"));
                    Long microtime = Long.valueOf(result.getString("microtime"));
                    Long time = Long.valueOf(result.getString("time"));
                    long local_microtime = time();
                    // 服务器时间与本地时间的差值
                    long lessTime = microtime - local_microtime;
                    MyApplication.getInstance().putLessTime(lessTime);
                }
            }
        });
    }

    /**
     * Inflates one tab button with the given icon. For the message icon only, it also keeps the
     * badge view and takes over clicks on the icon.
     */
    private View createTabIndicator(int resId) {
        View view = getLayoutInflater().inflate(R.layout.yst_main_tab_item_view, null);
        ImageView tabItemIV = (ImageView) view.findViewById(R.id.tabItemIV);
        tabItemIV.setImageResource(resId);
        if(R.drawable.yst_message_tab_btn_selector == resId)
        {
            messageNumText = (TextView) view.findViewById(R.id.message_num_tv);
            // Tapping the message icon while logged out opens LoginActivity and leaves the current
            // tab; when logged in it selects index 1, the message tab given the add order in
            // setupTabs.
            tabItemIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reread at click time, so a login finished after onCreate is honoured.
                    userInfo = MyApplication.getInstance().readLoginUser();
                    if (userInfo ==  null) {
                        LoginActivity.laungh(MainActivity.this);
                        return ;
                    }
                    tabHost.setCurrentTab(1);
                }
            });
        }
        return view;
    }

    /**
     * 获取该账户的完整信息(包括所在医院等)
     */
    private void getAllUserInfo(){
        // Uses the user read in onCreate; with nobody logged in no request is made.
        if (userInfo == null) {
            return ;
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.ALL_USER_INFO_URL;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        String httpUrl = url+params;
        ManGoHttpClient.get(url, params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String objectData = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = result.getIntValue("errCode");
                if (errCode != 0) {
                    // A non-zero errCode shows the server's "msg" text as a toast and saves
                    // nothing.
                    Toast.makeText(MainActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return ;
                } else if (errCode == 0){
                    // The "data" object is mapped to AllUserInfo and kept on the application
                    // object for other screens.
                    AllUserInfo allUserInfo = JSON.parseObject(result.getString("data"), AllUserInfo.class);
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);
                }
            }
        });
    }

    /**
     * Tab tags ("3", "2", "5", "1", "4") do not match positions; the index each tab gets is set
     * only by the call order in setupTabs.
     */
    private void addCircleTab() {
        View tabView = createTabIndicator(R.drawable.yst_circle_tab_btn_selector);
        TabHost.TabSpec tabSpec = this.tabHost
                .newTabSpec("3")
                .setIndicator(tabView);
        // The host creates the fragment class when the tab is shown; no arguments bundle is
        // passed.
        tabHost.addTab(tabSpec, NewCircleFragment.class, null);
    }

    private void addDiagnosisTab() {
        View tabView = createTabIndicator(R.drawable.diagnosis_button);
        TabHost.TabSpec tabSpec = this.tabHost
                .newTabSpec("2")
                .setIndicator(tabView);
        tabHost.addTab(tabSpec, DiagnosisFragment.class, null);
    }

    /**
     * Static entry point that starts this screen from any context.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void addMainTab() {
        View tabView = createTabIndicator(R.drawable.yst_main_tab_btn_selector);
        TabHost.TabSpec tabSpec = this.tabHost
                .newTabSpec("5")
                .setIndicator(tabView);
        tabHost.addTab(tabSpec, NewMainFragment2.class,null);
    }

    private void addMessageTab() {
        View tabView = createTabIndicator(R.drawable.yst_message_tab_btn_selector);
        TabHost.TabSpec tabSpec = this.tabHost
                .newTabSpec("1")
                .setIndicator(tabView);
        tabHost.addTab(tabSpec, PushMessageFragment.class, null);
    }

    private void addMyTab() {
        View tabView = createTabIndicator(R.drawable.yst_my_tab_btn_selector);
        TabHost.TabSpec tabSpec = this.tabHost
                .newTabSpec("4")
                .setIndicator(tabView);
        tabHost.addTab(tabSpec, MyFragment.class, null);
    }

    private void startAppSession() {
        // Reports the app start to the push agent held by the application object.
        MyApplication.getInstance().pushAgent.onAppStart();
    }

    @SuppressWarnings("deprecation")
    private void setupTabs() {
        // Black status bar colour, then the status bar mode set through StatusUtil.
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // The layout must hold a TabFragmentHost with android.R.id.tabhost and a container
        // realtabcontent, and setup must run before any addTab call.
        tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        this.tabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setStripEnabled(false);
        tabWidget.setDividerDrawable(null);
        // Call order fixes the indexes: 0 main, 1 message, 2 diagnosis, 3 circle, 4 my. The
        // message click and both tab receivers switch by these numbers, so reordering here changes
        // where they land.
        addMainTab();
        addMessageTab();
        addDiagnosisTab();
        addCircleTab();
        addMyTab();
        this.tabHost
                .setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                    @Override
                    public void onTabChanged(String name) {
                        String tabLog = "tabId:" + name;
                    }
                });
        //查看是否有优惠券等消息推送
        if (userInfo != null) {
            // userInfo was read in onCreate just before setupTabs, so this coupon check uses the
            // current login.
            pushCoupons(this, userInfo.getId()+"", userInfo.getToken());
        }


        // Referral code capture: "isfirst" becomes true only after a non-empty exten_code is
        // saved, so later launches keep retrying while the data is missing, empty or invalid.
        if(!SpUtils.getBoolean(this, "isfirst", false)){
            String data = DeviceInfoUtils.getMatainfoData(this);
            if (!(data == null || data.equals(""))) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException when the key is absent; the catch below
                    // leaves "isfirst" false.
                    String exten_code = jsonObject.getString("exten_code");
                    if (!(exten_code == null || exten_code.equals(""))) {
                        SpUtils.setString(this, "shareId", exten_code);
                        SpUtils.setBoolean(this, "isfirst", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
         }
    }

    /**
     * 上报所需要的所有设备信息
     */
    private void reportDeviceInfo() {
        // token and member_id are sent only when logged in; device id, app version, platform,
        // model and OS version are always sent.
        RequestParams params = new RequestParams();
        String url = ApiUrls.DEVICE_INFO_URL;
        if (userInfo != null) {
            params.put("token", userInfo.getToken());
            params.put("member_id", userInfo.getId()+"");
        }
        // Reading this id needs READ_PHONE_STATE; onCreate calls this method only from the
        // permission-granted path.
        String device = DeviceInfoUtils.getRealIMEI(this);
        params.put("device", device);
        params.put("versions", getCurrentVersion());
        params.put("type", "android");
        params.put("model_type",DeviceUtil.getDeviceModel());
        params.put("os",DeviceUtil.getDeviceSystemVersion());
        String httpUrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String objectData = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = result.getIntValue("errCode");
                // A non-zero errCode is shown to the user as the server's message.
                if (errCode != 0) {
                    Toast.makeText(MainActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return ;
                }
                switch (errCode){
                    case 0:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Version name from the package manager; any lookup failure yields an empty string rather than
     * an exception.
     */
    public String getCurrentVersion() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当点击返回按钮，退出主界面的时候提醒用户退出应用
     */

    @Override
    public void onBackPressed() {
        // With isExit true the back press finishes at once. With it false, a hint is shown, the
        // flag is set, and it is cleared again after 2000 ms.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出应用!", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getDataString is null when the screen was started without a data URI, for example from
        // laungh.
        String dataString = getIntent().getDataString();

        if (dataString != null && dataString.contains("exampleapp://links.example")) {
            // Removing the prefix leaves "type&id=N"; "type=4&id=12" would leave "4&id=12", split
            // into "4" and "id=12", so id becomes "12" and CircleContentActivity opens for 12.
            String typeAndId = CommonUtil.deleteStr(dataString.trim(), "exampleapp://links.example?type=");
            String[] split = typeAndId.split("&");
            // Links with fewer than two parts or an unknown type open nothing. The main screen is
            // still built below, so a detail screen opens on top of it.
            if (split != null && split.length > 1) {
                String type = split[0];
                String id = CommonUtil.deleteStr(split[1], "id=");
                // Integer.valueOf throws NumberFormatException if the id part is not a plain
                // integer; such a link is ignored.
                try {
                if (type.equals("1")) {
                    ExperienceDetailActivity.laungh(this,"",Integer.valueOf(id),"");
                } else if (type.equals("2")) {
                    HosDynamicsDetailActivity.laungh(this, 1, Integer.valueOf(id), "");
                } else if (type.equals("3")) {
                    HosDynamicsDetailActivity.laungh(this, 2, Integer.valueOf(id), "");
                } else if (type.equals("4")) {
                    CircleContentActivity.laungh(this,Integer.valueOf(id));
                } else if (type.equals("5")) {
                    PreKnoDetailActivity.laungh(this, "", Integer.valueOf(id));
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Must be read before setupTabs, getAllUserInfo and reportDeviceInfo, which all use this
        // field.
        userInfo = MyApplication.getInstance().readLoginUser();
        setupTabs();
        startAppSession();
        // 注册广播接收器，接收回到首页的广播
        IntentFilter intentFilter = new IntentFilter();
        // Each of the three receivers registered here is unregistered in onDestroy.
        intentFilter.addAction("solnenex_toMain");
        mainTabReceiver = new MainTabReceiver();
        registerReceiver(mainTabReceiver, intentFilter);

        // 注册广播接收器，接收回到社群的广播
        IntentFilter circleFilter = new IntentFilter();
        circleFilter.addAction("solnenex_toCircle");
        circleTabReceiver = new CircleTabReceiver();
        registerReceiver(circleTabReceiver, circleFilter);



        // 注册广播接收器，接收关闭页面的广播
        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction("finish_main_activity");
        finishReceiver = new FinishActivityReceiver();
        registerReceiver(finishReceiver, finishFilter);
       getSystemTime();

        versionUtils = new VersionUtils(this);
        // The update click asks for storage permissions first; denial shows a failure toast and
        // downloads nothing.
        versionUtils.setOnClickListener(new VersionUtils.UpdateClickListener() {
            @Override
            public void click() {
                PermissionsUtil.requestPermission(MainActivity.this,new PermissionListener(){
                    //允许权限
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        if (null != versionUtils) versionUtils.update(versionUtils.getVersionInfo().getLink());
                    }

                    //拒绝权限
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtil.showBottomToast("更新失败");
                    }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        //自动检查更新
        versionUtils.checkedVersionUpdate();
        getAllUserInfo();
       // Registers showMesNum for MessageNumEvent; onDestroy unregisters it.
       EventBus.getDefault().register(this);
        // Both answers post the location message after 100 ms; only a grant also starts push setup
        // and the device report.
        PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                Message message = new Message();
                locationHandler.sendMessageDelayed(message,100);
                MyApplication.getInstance().initUmeng(new MyApplication.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        //友盟删除别名 绑定新别名
                        final PushAgent pushAgent = PushAgent.getInstance(MainActivity.this);
                        // The old alias is removed before the new one is added, and the add runs
                        // in the delete callback whatever isSuccess reports. Both use the device
                        // id with the "imei" type.
                        pushAgent.deleteAlias(DeviceInfoUtils.getRealIMEI(MainActivity.this),
                                "imei",new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                        pushAgent.addAlias(DeviceInfoUtils.getRealIMEI(MainActivity.this),
                                                "imei",new UTrack.ICallBack() {
                                                    @Override
                                                    public void onMessage(boolean isSuccess, String message) {

                                                    }
                                                });
                                    }
                                });
                        // Runs as soon as deleteAlias has been issued, without waiting for either
                        // alias callback.
                        reportDeviceInfo();
                    }
                });
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                Message message = new Message();
                locationHandler.sendMessageDelayed(message,100);
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks skip receivers that were never created.
        if (null != mainTabReceiver) {
            unregisterReceiver(mainTabReceiver);
        }

        if (null != finishReceiver) {
            unregisterReceiver(finishReceiver);
        }
        if (null != circleTabReceiver) {
            unregisterReceiver(circleTabReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes account details on each return to this screen, not only at creation.
        getUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Making scaledDensity equal density makes sp sizes equal dp sizes, so text ignores the
        // system font scale.
        metrics.scaledDensity = metrics.density;
    }

    /**
     * 接收回到首页的广播，切换到第一个tab
     */
    class MainTabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // After a 100 ms delay, selects index 0, the main tab.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    tabHost.setCurrentTab(0);
                }
            }, 100);

        }
    }

    // 关闭页面时的广播接收
    class FinishActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // After a 100 ms delay, closes this screen in answer to "finish_main_activity".
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 100);

        }
    }

    /**
     * Answers "solnenex_toCircle" by selecting index 3, the circle tab, after a 100 ms delay.
     */
    class CircleTabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    tabHost.setCurrentTab(3);
                }
            }, 100);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMesNum(MessageNumEvent event) {      //显示未读消息条数
        // A count of 0 hides the badge. Counts below 100 use text size 10, larger ones size 8, so
        // 120 shows "120" at size 8.
        if(event.getNum()==0){
            messageNumText.setVisibility(View.GONE);
        }else{
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText(""+event.getNum());
            if(event.getNum()<100){
                messageNumText.setTextSize(10);
            }else{
                messageNumText.setTextSize(8);
            }

        }
    }

    /**
     * Local clock in milliseconds, the base that getSystemTime subtracts from the server time.
     */
    public   long time() {
        return System.currentTimeMillis();
    }

}
