/*
 * Drives the home screen. It binds the views and shows the last cached home payload. On each
 * resume it reloads the login user, city and coordinates from storage, then fetches the unread
 * count and the home data. Location starts only when a "LocationReceiver" broadcast arrives and
 * permission is granted; the resolved city name goes through fetchCityInfo, which stores a
 * CityInfo and reloads the home data. applyHomeData fills the auto-advancing banner pager, the
 * hospital news list and the hot-topic flipper, while the chat login, its server report and the
 * password refresh on login errors run alongside.
 */
package com.solnenex.medicalonline.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.Help_Activity;
import com.solnenex.medicalonline.activity.PushMessage_Activity;
import com.solnenex.medicalonline.activity.RegisterSelectDepartment_Activity;
import com.solnenex.medicalonline.adapter.HomeBanner_Adapter;
import com.solnenex.medicalonline.ai.AIActivity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.EaseUiInfo;
import com.solnenex.medicalonline.bean.HomeBannersInfo_Bean;
import com.solnenex.medicalonline.bean.HospDynamicInfo;
import com.solnenex.medicalonline.bean.HotTopicInfo;
import com.solnenex.medicalonline.bean.MessageNumEvent;
import com.solnenex.medicalonline.bean.ReturnHXLoginResult_Bean;
import com.solnenex.medicalonline.bean.ScanDoctorId_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.circle.MoreCircleActivity;
import com.solnenex.medicalonline.diagnosis.ExpertQuestionActivity;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.hospital.DynamicsHosActivity;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.hospital.HosDynamicsDetailActivity;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.nanny.BabyNannyActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.pregnancyManage.AddBabyActivity;
import com.solnenex.medicalonline.pregnancyManage.Calendar_Activity;
import com.solnenex.medicalonline.pregnancyManage.Childcare_Activity;
import com.solnenex.medicalonline.pregnancyManage.PregantChoiceActivity;
import com.solnenex.medicalonline.pregnancyManage.PregnantActivity;
import com.solnenex.medicalonline.pregnancyManage.PregnantHomeActivity;
import com.solnenex.medicalonline.pregnancyManage.ReadyPregnantActivity;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.NetworkUtil;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.SslUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.MySwipeRefreshLayout;
import com.solnenex.view.viewmy.ListView4ScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.StringRequest;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import crossoverone.statuslib.StatusUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One onClick handles every entry tile, dispatching on the view id.
 */
public class NewMainFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; every findViewById in initViews and bindListeners goes through it.
     */
    private View rootView;
    /**
     * ButterKnife fields are valid only between ButterKnife.bind in onCreateView and
     * unbinder.unbind in onDestroyView, which nulls them; this is why bannerHandler checks
     * vpBanner before advancing.
     */
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_vpPrent)
    LinearLayout llVpPrent;

    private TextView locationTv;
    private TextView messageNumTv;
    /**
     * Replaced on every startLocation call, so stopLocation reaches only the most recent client.
     */
    private LocationClient locationClient;
    /**
     * Null until onResume reads it from MyApplication or fetchCityInfo parses one; onClick returns
     * early for city-dependent entries while it is null.
     */
    private CityInfo currentCity;
    private String locationCityName;
    private UserInfo loginUser;
    /**
     * Restored from SpUtils strings in onResume and overwritten when a location is accepted; 0.0
     * means no coordinates are known, and fetchCityInfo then leaves the city's own coordinates
     * unchanged.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private List<HomeBannersInfo_Bean> bannerList;
    private ListView4ScrollView hospitalListView;
    /**
     * applyHomeData replaces this list wholesale, and HospitalListAdapter reads the field
     * directly, so notifyDataSetChanged is enough to show the new rows.
     */
    private List<HospDynamicInfo> hospDynamics = new ArrayList<>();
    private HospitalListAdapter hospitalAdapter;
    /**
     * The home-data failure handlers check this list: the retry view appears only while no topics
     * have been loaded.
     */
    private List<HotTopicInfo> hotTopics = new ArrayList<>();
    private LocationReceiver locationReceiver;


    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    private TextView headLineTv;
    private View statusHeightView;
    @BindView(R.id.main_map_ll)
    LinearLayout mainMapLl;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;
    private EmptyViewManager emptyViewManager;
    private View headBarLayout;
    /**
     * Last selected pager index; onPageSelected takes it modulo bannerList.size() to find the dot
     * to clear.
     */
    int bannerPosition = 0;
    /**
     * Each message moves the pager one page and queues the next message 5000 ms later, so a single
     * message keeps the rotation going until vpBanner becomes null; the message's what value is
     * ignored.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (vpBanner != null) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                this.sendEmptyMessageDelayed(1, 5000);
            }
        }
    };
    /**
     * Set by the first setupBanners call so that later home-data loads queue no more messages;
     * each extra message would run its own 5000 ms loop and advance the pager more often.
     */
    boolean bannerTimerStarted = false;
    private TextView actionBarTv;
    //环信登录
    boolean autoRetryLogin = true;
    /**
     * HxLoginRunnable sends both values to the server as strings; loginHxAccount sets both to 1
     * before logging in again and back to 0 when the SDK is already connected.
     */
    int chatLoginCode = 0;//环信登录返回结果
    int chatConnectFlag = 0;//是否执行过环信登录
    /**
     * loginHxAccount posts messages here 5500 ms after a failed report; onDestroy nulls the field
     * so that no new messages are posted after that.
     */
    Handler chatRetryHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (chatRetryHandler == null) return;
            if (EMClient.getInstance().isConnected()) return;
            if (chatConnectFlag == 0) {
                UserInfo user = loginUser;
            }
        }
    };

    Unbinder unbinder;

    /**
     * Resolves a city name to a CityInfo on the server, sending the name and NetworkUtil's wifi
     * state. On errCode 0 the data JSON is kept under "cityInfoJson", the label is updated, and
     * the parsed city is saved to MyApplication before the home data reloads. errCode 880 is
     * ignored silently, any other non-zero code shows the server's msg, and HTTP failures do
     * nothing.
     */
    private void fetchCityInfo(String cityName) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.CITY_INFO;
        params.put("city", cityName);
        params.put("is_wifi", NetworkUtil.isNetWifi(getActivity()));
        String fullUrl = url + "?" + params;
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
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = result.getIntValue("errCode");
                int code = result.getIntValue("errCode");
                if (errCode != 0) {
                    if (code == 880) {
                        return;
                    }
                    Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 0) {
                    currentCity = JSON.parseObject(result.getString("data"), CityInfo.class);
                    SpUtils.setString(getActivity(), "cityInfoJson", result.getString("data"));
                    locationTv.setText(currentCity.getName());
                    // Coordinates are copied onto the city only when some are known; a latitude of
                    // 0.0 counts as unknown.
                    if (latitude != 0.0) {
                        currentCity.setLatitude(latitude);
                        currentCity.setLongitude(longitude);
                    }
                    MyApplication.getInstance().saveCityInfo(currentCity);
                    // false keeps the current content on screen instead of switching the empty
                    // view to loading.
                    loadHomeData(false);
                }
            }
        });
    }

    /**
     * Fetches banners, hospital news and hot topics with pagesize 100. member_id and token are
     * added only when a user is logged in, and local_id, lat and lng only when a city is known, so
     * a guest without a city still gets a request. A successful reply is cached whole under
     * "homeData" and rendered by applyHomeData.
     */
    private void loadHomeData(boolean isPlayRefresh) {
        // Only the retry handler passes true; refresh, resume and city changes reload behind the
        // current content.
        if (isPlayRefresh) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        // The pull-to-refresh spinner ends as soon as the request is sent, not when the reply
        // arrives.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.HOME_DATA;
        if (loginUser != null) {
            params.put("member_id", loginUser.getId());
            params.put("token", loginUser.getToken());
        }
        if (currentCity != null) {
            params.put("local_id", currentCity.getId());
            params.put("lat", currentCity.getLatitude());
            params.put("lng", currentCity.getLongitude());
        }
        params.put("pagesize", "100");
        String fullUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The retry view replaces the content only when nothing has been shown yet; with
                // topics on screen, only the toast appears.
                if (hotTopics == null || hotTopics.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }
                // A detached fragment has no context for the toast, so the handler stops here.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (hotTopics == null || hotTopics.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal view is restored before the reply is parsed, so an error code also
                // hides the loading or retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                com.alibaba.fastjson.JSONObject respData = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = respData.getIntValue("errCode");
                int code = respData.getIntValue("errCode");
                if (errCode != 0) {
                    // errCode 880 clears the saved user and full user info, logs the chat SDK out,
                    // rereads the login user and calls loadHomeData again; the server's msg toast
                    // still shows afterwards.
                    if (code == 880) {
                        //TODO 登录过期
                        MyApplication.getInstance().saveUserInfo(null);
                        MyApplication.getInstance().saveAllUserInfo(null);
                        EMClient.getInstance().logout(true);
                        loginUser = MyApplication.getInstance().readLoginUser();
                        loadHomeData(false);
                    }
                    Toast.makeText(getActivity(), respData.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 0) {
                    // The raw response string is cached so that bindListeners can replay it the
                    // next time the view is built.
                    SpUtils.setString(getActivity(), "homeData", response.toString());
                    applyHomeData(respData);
                }
            }
        });
    }

    /**
     * Looks up a doctor from the token taken from a scanned code and opens ExpertActivity with the
     * returned id, with a loading dialog shown meanwhile. Every callback dismisses the dialog
     * first. A reply without data, dataError and dataSucceedFlag0 all show the same "no scan
     * result" toast.
     */
    private void openDoctorFromScan(Context context, String doctor) {
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getDoctorId(context, doctor, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                ScanDoctorId_Bean scanDoctorId_bean = gson.fromJson(result, ScanDoctorId_Bean.class);
                if (scanDoctorId_bean != null && scanDoctorId_bean.getData() != null) {
                    ExpertActivity.laungh(context, scanDoctorId_bean.getData().getId());
                } else {
                    ToastUtil.showBottomToast("无扫描结果");
                }
            }

            @Override
            public void dataError(String text) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast("无扫描结果");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast("无扫描结果");
            }
        });
    }

    /**
     * Fetches the unread message count for the logged-in user; guests send no request. On errCode
     * 0 the badge is hidden for 0 and shows the number otherwise (data 3 shows "3"), and a
     * MessageNumEvent carries the count to EventBus subscribers. 880 and HTTP failures change
     * nothing.
     */
    private void loadUnreadCount() {
        if (loginUser == null) return;
        RequestParams params = new RequestParams();
        String url = ApiUrls.UNREAD_MESSAGE_COUNT;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        String fullUrl = url + "?" + params;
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
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(UrlUtil.getObjectData(response));
                int errCode = result.getIntValue("errCode");
                int code = result.getIntValue("errCode");
                if (errCode != 0) {
                    if (code == 880) {
                        return;
                    }
                    Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code == 0) {
                    int unreadCount = result.getIntValue("data");
                    if(unreadCount==0){
                        messageNumTv.setVisibility(View.GONE);
                    }else{
                        messageNumTv.setVisibility(View.VISIBLE);
                        messageNumTv.setText(""+unreadCount);
                    }
                    EventBus.getDefault().post(new MessageNumEvent(unreadCount));
                }
            }
        });
    }

    /**
     * Sizes the placeholder view to the status bar height on KitKat and later. Its layout params
     * are cast to LinearLayout.LayoutParams, so the placeholder has to sit inside a LinearLayout.
     */
    private void adjustStatusBarHeight() {
        //设置状态栏占位高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusHeightView.getLayoutParams();
            final int statusBarHeight = StatusUtil.getStatusBarHeight(getActivity());
            layoutParams.height = statusBarHeight;
            statusHeightView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses scrollView and vpBanner, and it creates the
     * emptyViewManager that bindListeners needs. Focus goes to the scroll view and is taken from
     * the pager and the list, so that a focusable child does not pull the scroll position when the
     * screen opens.
     */
    private void initViews() {
        emptyViewManager = new EmptyViewManager(rootView, scrollView);
        locationTv = rootView.findViewById(R.id.location_tv);
        messageNumTv = rootView.findViewById(R.id.message_num_tv);
        locationTv.getPaint().setFakeBoldText(true);
        headBarLayout = rootView.findViewById(R.id.rl_head_bar_rl);
        statusHeightView = rootView.findViewById(R.id.view_statusHeight);
        headLineTv = (TextView) rootView.findViewById(R.id.head_line_tv);
        actionBarTv = rootView.findViewById(R.id.action_bar_text);
        hospitalListView = rootView.findViewById(R.id.hospitalLV);
        hospitalAdapter = new HospitalListAdapter();
        hospitalListView.setAdapter(hospitalAdapter);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        vpBanner.setFocusable(false);
        hospitalListView.setFocusable(false);
        // On the fragment's first view, loginUser is still null because it is first read in
        // onResume; a later view rebuild logs in with the user kept from an earlier resume.
        if (loginUser != null) {
            loginEasemob(loginUser);
        }
        boolean connected = EMClient.getInstance().isConnected();
    }

    /**
     * Starts the SDK login with the stored chat username and password, and EMLoginCallback
     * receives the outcome; user.getEasemob() must not be null here.
     */
    private void loginEasemob(UserInfo user) {
        EaseUiInfo easemob = user.getEasemob();
        EMClient.getInstance().login(easemob.getUsername(), easemob.getPassword(), new EMLoginCallback(this, user, easemob));
    }

    /**
     * Installs a new banner adapter with an 8 dp page margin and a 500 ms page scroll, then
     * rebuilds one 6 dp dot per banner with the first dot marked. The auto-advance message is
     * queued only on the first call.
     */
    private void setupBanners(List<HomeBannersInfo_Bean> banners) {
        vpBanner.setAdapter(new HomeBanner_Adapter(getContext(), banners));
        vpBanner.setPageMargin(DensityUtil.dip2px(getContext(), 8));
        setPagerScrollDuration(vpBanner, 500);
        // Restarted at 0 to match the dot that the loop below marks as pressed.
        bannerPosition = 0;
        llPoint.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {//添加点
            TextView point = new TextView(getContext());
            int width = DensityUtil.dip2px(getContext(), 6);
            int height = DensityUtil.dip2px(getContext(), 6);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 3);
            layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 2);
            layoutParams.gravity = Gravity.CENTER;
            point.setLayoutParams(layoutParams);
            point.setBackgroundResource(i == 0 ? R.drawable.point_banner_pressed : R.drawable.point_banner_normal);
            llPoint.addView(point);
        }
        if (!bannerTimerStarted) {
            bannerTimerStarted = true;
            bannerHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Renders a home payload, either fresh from loadHomeData or replayed from the cache. Its
     * "data" object is expected to hold a "banners" array, a "new" array and a "hot_moments"
     * object with its own "data" array.
     */
    private void applyHomeData(com.alibaba.fastjson.JSONObject respData) {
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(respData.getString("data"));
        //banners
        List<HomeBannersInfo_Bean> banners = JSON.parseArray(data.getString("banners"), HomeBannersInfo_Bean.class);
        // An empty or missing banner list leaves the earlier banners and dots on screen.
        if (banners != null && banners.size() > 0) {
            bannerList = banners;
            setupBanners(bannerList);
        }
        //new
        hospDynamics = JSON.parseArray(data.getString("new"), HospDynamicInfo.class);
        hospitalAdapter.notifyDataSetChanged();
        hotTopics = JSON.parseArray(data.getJSONObject("hot_moments").getString("data"), HotTopicInfo.class);
        // After the first render, startFlipping leaves the flipper running, so later renders take
        // this branch and drop the earlier topic views before adding new ones.
        if (viewFlipper.isFlipping()) {
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
        }
        if (hotTopics != null && hotTopics.size() > 0) {
            for (int i = 0; i < hotTopics.size(); i++) {
                HotTopicInfo hotTopicInfo = hotTopics.get(i);
                View view = View.inflate(getContext(), R.layout.item_home_hot, null);
                TextView tvView = (TextView) view.findViewById(R.id.tv_text);
                // For category "A" and title "T" the line reads "【A】 T"; without a category it
                // reads " T", with a leading space.
                tvView.setText((hotTopicInfo.getCategory() == null ? "" : "【" + hotTopicInfo.getCategory().getName() + "】") + " " + hotTopicInfo.getTitle());
                viewFlipper.addView(view);
            }
        } else {
            // A single placeholder line stands in when there are no topics.
            View view = View.inflate(getContext(), R.layout.item_home_hot, null);
            TextView tvView = (TextView) view.findViewById(R.id.tv_text);
            tvView.setText("暂无热门话题..");
            viewFlipper.addView(view);
        }
        // Each topic stays on screen for 4000 ms.
        viewFlipper.setFlipInterval(4000);
        viewFlipper.startFlipping();
    }

    /**
     * Reads the outer hospDynamics field rather than a copy, so its rows always follow whatever
     * applyHomeData last stored there.
     */
    class HospitalListAdapter extends BaseAdapter {

        class ViewHolder {
            ImageView iconView;
            TextView titleView;
            TextView timeView;
            TextView countView;
        }

        @Override
        public int getCount() {
            if (hospDynamics != null) {
                return hospDynamics.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled, and the ViewHolder kept in the tag spares
            // the findViewById lookups on reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.hospital_item_layout, null);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HospDynamicInfo info = hospDynamics.get(position);
            // Image paths arrive relative and get IMAGE_BASE_URL prefixed; default_pic is passed
            // for all three drawable arguments.
            ImageUtil.initImage(getActivity(), ApiUrls.IMAGE_BASE_URL + info.getImage(), viewHolder.iconView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            viewHolder.titleView.setText(info.getTitle());
            viewHolder.timeView.setText(info.getCreated_at());
            viewHolder.countView.setText(info.getViewed_times());
            // A new listener is set on every bind, because a recycled row shows a different item;
            // it captures this row's info.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HosDynamicsDetailActivity.laungh(getActivity(), 1, info.getId(), info.getImage());
                }
            });
            return convertView;
        }
    }

    /**
     * Registered on each LocationClient that startLocation creates.
     */
    public LocationListener locationListener = new LocationListener();

    /**
     * 重写BDLocationListener类，用于百度定位回调
     */
    public class LocationListener implements BDLocationListener {

        /**
         * A null location returns before stopLocation, so the client keeps scanning; any other
         * result stops it. With an address, the result is taken directly when the label still
         * shows the "定位中" placeholder or already shows the same city; otherwise a dialog asks
         * first. Taking a result stores the coordinates and the city name in SpUtils and resolves
         * the city through fetchCityInfo.
         */
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            stopLocation();
            if (location.getAddrStr() != null) {
                //定位城市
                locationCityName = location.getCity();
                String locationLog = "locationName:" + locationCityName;

                String currentLocation = locationTv.getText().toString();
                // Example: the label shows city A from storage. A result for A is applied at once,
                // while a result for city B opens the switch dialog.
                if (currentLocation.equals("定位中") || currentLocation.equals(locationCityName)) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    locationTv.setText(locationCityName);
                    SpUtils.setString(getActivity(), "longitude", longitude + "");
                    SpUtils.setString(getActivity(), "latitude", latitude + "");
                    SpUtils.setString(getActivity(), "cityName", locationCityName);
                    fetchCityInfo(locationCityName);
                } else {
                    // Only the confirm button, through confrim, applies the new city; otherwise
                    // the label, coordinates and stored values stay as they were.
                    final DeleteDialog dialog = new DeleteDialog(getActivity());
                    dialog.showDialog("切换定位城市:" + locationCityName, "取消", "切换", new DeleteDialog.ConfirmListener() {
                        @Override
                        public void confrim() {
                            dialog.hideDialog();
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            locationTv.setText(locationCityName);
                            SpUtils.setString(getActivity(), "longitude", longitude + "");
                            SpUtils.setString(getActivity(), "latitude", latitude + "");
                            SpUtils.setString(getActivity(), "cityName", locationCityName);
                            fetchCityInfo(locationCityName);
                        }
                    });
                }
            } else {
                // Without an address the server is asked with an empty city name, and the stored
                // coordinates stay unchanged.
                fetchCityInfo("");
                stopLocation();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Does nothing until startLocation has created a client.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Each call builds and starts a new client with GPS on, GCJ-02 coordinates, all address
     * details and a 30000 ms scan span. The span matters only while results keep arriving null,
     * because onReceiveLocation stops the client after the first non-null one.
     */
    private void startLocation() {
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //设置返回的定位结果坐标系
        option.setCoorType("gcj02");
        //连续定位请求的间隔
        option.setScanSpan(30 * 1000);
        option.setAddrType("all"); //返回所有地址信息
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Asks the host activity's PackageManager whether the app's package holds coarse location
     * permission, and returns true only for PERMISSION_GRANTED; the fragment must be attached.
     */
    public boolean isOPen(final Context context) {
        int permissionState = getActivity().getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                getActivity().getPackageName());
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers the location broadcast receiver, routes the entry tiles to onClick, and sets the
     * retry, pager and refresh listeners. It then replays the cached home payload, so the last
     * data shows before any network reply.
     */
    private void bindListeners() {
        //注册定位广播
        IntentFilter locationIntent = new IntentFilter();
        // Location starts only when some component broadcasts the "LocationReceiver" action;
        // onDestroy unregisters this receiver.
        locationIntent.addAction("LocationReceiver");
        locationReceiver = new LocationReceiver();
        getActivity().registerReceiver(locationReceiver, locationIntent);

        // Runs the chat login again for the current user, if one is logged in.
        rootView.findViewById(R.id.btn_temp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser != null) {
                    loginEasemob(loginUser);
                }
            }
        });
        mainMapLl.setOnClickListener(this);

        rootView.findViewById(R.id.rl_scan).setOnClickListener(this);
        rootView.findViewById(R.id.ll_registration).setOnClickListener(this);
        rootView.findViewById(R.id.ll_find_doctor).setOnClickListener(this);
        rootView.findViewById(R.id.ll_find_hospital).setOnClickListener(this);
        rootView.findViewById(R.id.ll_Health_examination).setOnClickListener(this);
        rootView.findViewById(R.id.ll_baby_nanny).setOnClickListener(this);
        rootView.findViewById(R.id.ll_help).setOnClickListener(this);
        rootView.findViewById(R.id.ll_question).setOnClickListener(this);

        rootView.findViewById(R.id.cosmetic_hos_ll).setOnClickListener(this);
        rootView.findViewById(R.id.drug_online_ll).setOnClickListener(this);
        rootView.findViewById(R.id.ai_ll).setOnClickListener(this);
        rootView.findViewById(R.id.foreign_hos_ll).setOnClickListener(this);
        rootView.findViewById(R.id.check_report_ll).setOnClickListener(this);
        rootView.findViewById(R.id.baby_school_ll).setOnClickListener(this);
        rootView.findViewById(R.id.hospital_more_iv).setOnClickListener(this);
        rootView.findViewById(R.id.business_ll).setOnClickListener(this);
        rootView.findViewById(R.id.born_recover_ll).setOnClickListener(this);
        rootView.findViewById(R.id.message_ll).setOnClickListener(this);
        rootView.findViewById(R.id.pregnant_ll).setOnClickListener(this);

        rootView.findViewById(R.id.view_flipper).setOnClickListener(this);


        // Retry restarts location without a new permission request and reloads the home data with
        // the loading view shown.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                startLocation();
                loadHomeData(true);
            }
        });

        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The pager position keeps growing as bannerHandler advances, so dots are found modulo
            // the banner count: with 3 banners, a move from page 7 to page 8 clears dot 1 and
            // marks dot 2. applyHomeData only ever sets bannerList to a non-empty list.
            @Override
            public void onPageSelected(int position) {//选中的哪一页
                ((TextView) llPoint.getChildAt(bannerPosition % bannerList.size()))
                        .setBackgroundResource(
                                R.drawable.point_banner_normal);
                bannerPosition = position;
                ((TextView) llPoint.getChildAt(position % bannerList.size()))
                        .setBackgroundResource(
                                R.drawable.point_banner_pressed);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A pull-to-refresh reloads without the loading view, and loadHomeData stops the spinner
        // itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData(false);
            }
        });
        //加载最近一次数据
        String homeDataStr = SpUtils.getString(getActivity(), "homeData");
        // Empty or missing cache means no earlier successful load, and the screen waits for the
        // network.
        if (homeDataStr != null && !homeDataStr.equals("")) {
            com.alibaba.fastjson.JSONObject respData = JSON.parseObject(homeDataStr);
            if (respData != null) {
                applyHomeData(respData);
            }
        }
    }

    /**
     * On each broadcast it requests coarse and fine location permission. A grant starts location,
     * and a denial shows the "定位失败" text in the label.
     */
    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    locationTv.setText("定位失败");
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }

    }

    //通过反射替换ViewPager的Scroller，设置翻页滑动时长
    private void setPagerScrollDuration(ViewPager vp, final int duration) {
        // Swaps ViewPager's private mScroller field for a PageScroller so that page changes take
        // the given time. If the field is missing or cannot be set, the stack trace is printed and
        // the default scroller stays in place.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // With tension 0 the overshoot curve becomes (t-1)^3+1, a plain slow-down with no
            // overshoot; for example it gives 0.875 at t = 0.5.
            PageScroller pageScroller = new PageScroller(vp.getContext(), new OvershootInterpolator(0f));
            scroller.set(vp, pageScroller);
            // Until this call scrollDuration is 0, so the duration has to be set on the installed
            // instance.
            pageScroller.setDuration(duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores any duration that is passed in and uses scrollDuration for every startScroll, so the
     * pager's own computed durations never apply.
     */
    public class PageScroller extends Scroller {
        private int scrollDuration;

        public void setDuration(int duration) {
            scrollDuration = duration;
        }

        public PageScroller(Context context) {
            super(context);
        }

        public PageScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    /**
     * Two results are handled here. A city picked in CityActivity is taken when resultCode is 0
     * and data carries a "city" extra, and a scan result is taken for request code 7 with
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                currentCity = (CityInfo) bundle.getSerializable("city");
                String currentCityInfoName = currentCity.getName();
                // Example: a picked name "A(当前定位城市)" is saved, stored and shown as "A".
                if (currentCity.getName().contains("(当前定位城市)")) {
                    currentCityInfoName = currentCity.getName().replace("(当前定位城市)", "");
                    currentCity.setName(currentCityInfoName);
                }
                SpUtils.setString(getActivity(), "cityName", currentCityInfoName);
                locationTv.setText(currentCityInfoName);
                // The picked city takes the last known coordinates, even 0.0 when none are stored,
                // because this path has no known-coordinates check.
                currentCity.setLatitude(latitude);
                currentCity.setLongitude(longitude);
                MyApplication.getInstance().saveCityInfo(currentCity);
                loadHomeData(false);
            }
        }
        if (requestCode == 7) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                String codedContent = data.getStringExtra("codedContent");
                // Example: scanned text "x?token=abc" gives "abc" for the doctor lookup, while
                // text without "token=" yields a single element and the no-result toast.
                String[] split = codedContent.split("token=");
                if (split != null && split.length > 1) {
                    openDoctorFromScan(getContext(), split[1]);
                } else {
                    ToastUtil.showBottomToast("无扫描结果");
                }
            }
        }
    }

    /**
     * Entries that need a city do nothing until currentCity is loaded. Entries that need a login
     * open LoginActivity instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.main_map_ll:
                intent = new Intent(getActivity(), CityActivity.class);
                intent.putExtra("locationName", locationCityName);
                // Request code 0; the chosen city comes back in onActivityResult.
                startActivityForResult(intent, 0);
                break;

            case R.id.rl_scan:
                intent = new Intent(getActivity(), CaptureActivity.class);
                /*ZxingConfig是配置类
                 * 设置提示音、震动、扫描框颜色等
                 * */
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.sphyg_02);
                config.setFrameLineColor(R.color.light_gray);
                config.setScanLineColor(R.color.sphyg_02);
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                // Request code 7 sends the scanned text to the token handling in onActivityResult.
                startActivityForResult(intent, 7);
                break;
            case R.id.ll_registration://挂号
                if (currentCity == null) return;
                intent = new Intent(getContext(), RegisterSelectDepartment_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_find_doctor:
                if (currentCity == null) return;
                RegistrationActivity.laungh(getActivity(), "找医生");
                break;
            // The hospital-finder entries differ only in the two leading numbers they pass; each
            // needs currentCity for its id and passes the stored coordinates.
            case R.id.ll_find_hospital:
                if (currentCity == null) return;
                FindHospitalActivity.laungh(getActivity(), 0, 0, currentCity.getId(), latitude, longitude);
                break;
            case R.id.ll_Health_examination:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                } else {
                    if (currentCity == null) return;
                    FindHospitalActivity.laungh(getActivity(), 46, 73, currentCity.getId(), latitude, longitude);
                }
                break;
            case R.id.ll_baby_nanny:
                if (currentCity == null) return;
                BabyNannyActivity.laungh(getActivity());
                break;
            case R.id.ll_help:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                } else {
                    intent = new Intent(getActivity(), Help_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_question:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                } else {
                    ExpertQuestionActivity.laungh(getActivity());
                }
                break;

            case R.id.cosmetic_hos_ll:
                if (currentCity == null) return;
                FindHospitalActivity.laungh(getActivity(), 44, 98, currentCity.getId(), latitude, longitude);
                break;
            case R.id.drug_online_ll:
                DrugOnlineActivity.laungh(getActivity());
                break;
            case R.id.ai_ll:
                AIActivity.laungh(getActivity());
                break;
            case R.id.check_report_ll:
                if (currentCity == null) return;
                break;
            case R.id.foreign_hos_ll:
                if (currentCity == null) return;
                FindHospitalActivity.laungh(getActivity(), 44, 99, currentCity.getId(), latitude, longitude);
                break;
            case R.id.baby_school_ll:
                BabySchoolActivity.laungh(getActivity());
                break;
            case R.id.business_ll:
                BusinessActivity.laungh(getActivity());
                break;
            case R.id.born_recover_ll:
                if (currentCity == null) return;
                FindHospitalActivity.laungh(getActivity(), 44, 95, currentCity.getId(), latitude, longitude);
                break;
            case R.id.hospital_more_iv:
                DynamicsHosActivity.laungh(getActivity(), 1);
                break;
            case R.id.message_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                } else {
                    intent = new Intent(getActivity(), PushMessage_Activity.class).putExtra("hospital_id", "0");
                    startActivity(intent);
                }
                break;
            case R.id.pregnant_ll:
                if (loginUser == null) {
                    LoginActivity.laungh(getActivity());
                    return;
                }
                // "member_status" selects the screen. Empty or "0" opens PregantChoiceActivity.
                // "1", "2" and "3" each open a setup screen until their own stored key is set, then
                // the main screen for that value. Any other value opens nothing.
                String member_status = SpUtils.getString(getContext(), "member_status");
                if (member_status == null || member_status.equals("") || member_status.equals("0")) {
                    PregantChoiceActivity.laungh(getActivity());
                } else {
                    if (member_status.equals("1")) {
                        String menses_cycle = SpUtils.getString(getContext(), "menses_cycle");
                        if (menses_cycle == null || menses_cycle.equals("")) {
                            ReadyPregnantActivity.laungh(getContext(), false);
                        } else {
                            intent = new Intent(getContext(), Calendar_Activity.class);
                            startActivity(intent);
                        }
                    } else if (member_status.equals("2")) {
                        String menses_started_at = SpUtils.getString(getContext(), "menses_started_at");
                        if (menses_started_at == null || menses_started_at.equals("")) {
                            PregnantActivity.laungh(getContext(), false);
                        } else {
                            PregnantHomeActivity.laungh(getContext());
                        }
                    } else if (member_status.equals("3")) {
                        String baby_id = SpUtils.getString(getContext(), "baby_id");
                        if (baby_id == null || baby_id.equals("")) {
                            AddBabyActivity.laungh(getContext(), false, true);
                        } else {
                            // The stored baby id travels on as the "baby_id" extra.
                            intent = new Intent(getContext(), Childcare_Activity.class).putExtra("baby_id", baby_id);
                            startActivity(intent);
                        }
                    }

                }
                break;
            // A tap anywhere on the hot-topic flipper opens the circle list, not the topic being
            // shown.
            case R.id.view_flipper:
                MoreCircleActivity.laungh(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: binding must come before initViews uses the bound views, and
        // initViews creates emptyViewManager, which bindListeners then uses.
        rootView = inflater.inflate(R.layout.fragment_new_main2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        adjustStatusBarHeight();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location, nulls chatRetryHandler so that no more retry messages are posted, and
        // unregisters the broadcast receiver if one was registered.
        stopLocation();
        chatRetryHandler = null;
        if (locationReceiver != null) {
            getActivity().unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields stay unusable until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User, city, coordinates and city label are read from storage again on every resume, so
        // values saved by other screens show up here before the unread count and the home data are
        // fetched.
        loginUser = MyApplication.getInstance().readLoginUser();
        currentCity = MyApplication.getInstance().readCityInfo();
        String latitudeStr = SpUtils.getString(getActivity(), "latitude");
        String longitudeStr = SpUtils.getString(getActivity(), "longitude");
        // Coordinates are stored as strings. An empty or missing value keeps the current field,
        // and a non-numeric one makes Double.valueOf throw NumberFormatException.
        if (latitudeStr != null && !latitudeStr.equals("")) {
            latitude = Double.valueOf(latitudeStr);
        }
        if (longitudeStr != null && !longitudeStr.equals("")) {
            longitude = Double.valueOf(longitudeStr);
        }
        String cityName = SpUtils.getString(getActivity(), "cityName");
        if (cityName != null && !cityName.equals("")) {
            locationTv.setText(cityName);
        }
        loadUnreadCount();
        loadHomeData(false);
    }


    //==========================================环信登录相关======================
    final void loginHxAccount(Context context, String userId, String token, String imcode, String twcode) {
        // Reports the chat login to the server. A reply with data sets both flags to 1 and logs in
        // again while the SDK is not connected, which leads to another report on success; if the
        // SDK is connected, the flags return to 0. Every other outcome queues a message on
        // chatRetryHandler 5500 ms later, unless onDestroy has nulled it.
        MedicalApiRequests.returnHXLoginResult(context, userId, token, imcode, twcode, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                Gson gson = new Gson();
                ReturnHXLoginResult_Bean returnHXLoginResult_bean = gson.fromJson(result, ReturnHXLoginResult_Bean.class);
                if (returnHXLoginResult_bean != null && returnHXLoginResult_bean.getData() != null) {
                    returnHXLoginResult_bean.getData();
                    chatConnectFlag = 1;
                    chatLoginCode = 1;
                    //环信登录
                    if (!EMClient.getInstance().isConnected()) {
                        loginEasemob(loginUser);
                    } else {
                        chatConnectFlag = 0;
                        chatLoginCode = 0;
                    }
                } else {//失败
                    if (chatRetryHandler != null) {
                        android.os.Message msg = new android.os.Message();
                        chatRetryHandler.sendMessageDelayed(msg, 5500);
                    }
                }
            }

            @Override
            public void dataError(String text) {
                if (chatRetryHandler != null) {
                    android.os.Message msg = new android.os.Message();
                    chatRetryHandler.sendMessageDelayed(msg, 5500);
                }
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (chatRetryHandler != null) {
                    android.os.Message msg = new android.os.Message();
                    chatRetryHandler.sendMessageDelayed(msg, 5500);
                }
            }
        });
    }


    //==========================================环信登录相关======================
    final void refreshChatPassword(UserInfo user) {
        autoRetryLogin = false;   //停止自动循环登录
        //请求url获取密码信息，更新app保存的用户密码
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        String url = ApiUrls.EASEMOB_PASSWORD;
        Request<String> request = new StringRequest(url, RequestMethod.GET);
        // The custom socket factory applies only when SslUtil returns a context.
        SSLContext sslContext = SslUtil.getDefaultSLLContext();
        if (sslContext != null) {
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        }
        request.add("member_id", user.getId());
        request.add("token", user.getToken());
        //签名
        RequestParams params = new RequestParams();
        params.put("member_id", user.getId());
        params.put("token", user.getToken());
        long timestamp = System.currentTimeMillis();
        String sign = ManGoHttpClient.encode(params, timestamp);
        request.add("_token", sign);
        request.add("_timestamp", timestamp);
        String finallurl = request.url();
        // Queued with what = 0; only onSucceed acts on the reply.
        requestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String str = response.get();
                String responseStr = response.get();

                // A non-zero errCode stops here, just as a network failure ends in the empty
                // onFailed. Either way autoRetryLogin stays false, so later login errors start no
                // new refresh.
                com.alibaba.fastjson.JSONObject respData = JSON.parseObject(response.get());
                int errCode = respData.getIntValue("errCode");
                if (errCode != 0) {
                    return;
                }
                if (errCode == 0) {
                    String data = respData.getString("data");
                    com.alibaba.fastjson.JSONObject result = JSON.parseObject(data);
                    // The new password replaces the one in the stored login user, which is saved
                    // before loginEasemob tries again with it. readLoginUser must return a user
                    // with chat info at this point.
                    String password = result.getString("password");
                    UserInfo userInfo = MyApplication.getInstance().readLoginUser();
                    userInfo.getEasemob().setPassword(password);
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    loginEasemob(userInfo);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                 long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
