/*
 * Runs the body-composition home screen. It fetches the signed-in user's members, makes the first
 * one current, shows that member's latest figures and trend charts, and has a bound BLE scale
 * service scan for readings. Startup goes onCreateView, then loadUserAndMembers, then
 * checkBluetoothAndPermission (a granted permission binds the service) and loadMainInfo. Once
 * bound, the service gets the current member's age, gender and height and starts scanning. Scale
 * broadcasts reach bleReceiver and become handler messages that update the display and connect
 * flag, or upload a reading and reload the summary. The current member is kept in MyApplication
 * and shared by every request and by the service profile.
 */
package com.solnenex.medicalonline.fatScale;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.privelor.sdk.BluetoothLeService;
import com.privelor.sdk.DeviceType;
import com.privelor.sdk.WeightData;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.FatDetailInfo;
import com.solnenex.medicalonline.bean.FatMainInfo;
import com.solnenex.medicalonline.bean.FatMainUserInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.WeightDataJson;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.chart.line.api.HeadSizeApi;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体成分首页
 */
public class HealthFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView deviceStatusTv;
    private TextView weightTv, fatRateTv, weightChangeTv, fatRateChangeTv, summaryTv;
    private CircleImageView userIcon;
    private LineChart weightChart, fatChart;
    private BluetoothAdapter bluetoothAdapter;
    private UserInfo userInfo;
    /**
     * Replaced wholesale by every successful member response. It becomes null when the response's
     * "member" field parses to nothing, which FatMemberAdapter.getCount tolerates by reporting
     * zero rows.
     */
    private List<FatUserInfo> memberList = new ArrayList<>();
    private ConnectStateReceiver connectReceiver;
    /**
     * Latest scale reading. bleReceiver writes it, and handler message 100 reads it back for
     * display and upload. bleReceiver also compares it by reference to drop a broadcast that
     * carries the same object again.
     */
    private WeightData weightData;
    /**
     * Null until onServiceConnected delivers the binder and again after onServiceDisconnected, so
     * startScan, configureService and ConnectStateReceiver each check it before use.
     */
    private BluetoothLeService bleService;
    /**
     * Stays null until loadMainInfo succeeds. The detail tiles in onClick check it before reading
     * the health id.
     */
    private FatMainInfo mainInfo;
    /**
     * Gates startScan. ConnectStateReceiver toggles it, so a rescan after a GATT disconnect or a
     * member switch does nothing while another screen has asked for scanning to stop.
     */
    private boolean scanEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_health, container, false);
        userInfo = MyApplication.getInstance().readLoginUser();
        //未连接
        AppStateHelper.putFatIsConnect(getActivity(), false);
        // Both receivers are registered as not exported, so other apps cannot deliver to them.
        // onDestroy unregisters them through the same activity.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("tofat_main_connect");
        connectReceiver=new ConnectStateReceiver();
        ContextCompat.registerReceiver(getActivity(), connectReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Receives the service's GATT and data actions, which bleReceiver turns into connection
        // updates and readings.
        ContextCompat.registerReceiver(getActivity(), bleReceiver, BluetoothLeService.makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The views must be bound before loadUserAndMembers starts, because its asynchronous
        // callbacks write into userIcon and the text fields.
        bindViews();
        loadUserAndMembers();
        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners() {
        rootView.findViewById(R.id.history_data_ll).setOnClickListener(this);
        rootView.findViewById(R.id.data_trend_tv).setOnClickListener(this);
        rootView.findViewById(R.id.userIconImg).setOnClickListener(this);
        rootView.findViewById(R.id.backIV).setOnClickListener(this);
        rootView.findViewById(R.id.goto_detail_ll01).setOnClickListener(this);
        rootView.findViewById(R.id.goto_detail_ll02).setOnClickListener(this);
    }

    private void showMemberPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_layout,
                null);
        // Full width and wrapped height, shown at the bottom of R.id.main.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation((View) rootView.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

        ListView memberLV = popupView.findViewById(R.id.memberLV);
        // The adapter holds the popup so that a member row can dismiss it after switching.
        final FatMemberAdapter adapter = new FatMemberAdapter(popupWindow);
        memberLV.setAdapter(adapter);
        // Adding a member leaves this screen. On return, onResume's refreshUserInfo reloads
        // memberList, so the next popup lists the new member.
        popupView.findViewById(R.id.add_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddUserActivity.laungh(getActivity());
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_data_ll:
                // Opens the same DataActivity with 0 for the history row and 1 for the trend link.
                DataActivity.laungh(getActivity(), 0);
                break;
            case R.id.data_trend_tv:
                DataActivity.laungh(getActivity(), 1);
                break;
            case R.id.userIconImg:
                showMemberPopup();
                break;
            case R.id.backIV:
                getActivity().finish();
                break;
            case R.id.goto_detail_ll01:
                // Both detail tiles open the same screen. They do nothing until loadMainInfo has
                // produced a nonzero health id.
                if (mainInfo == null || mainInfo.getHealth_id() == 0)
                    return;
                FatDetailActivity.laungh(getActivity(), mainInfo.getHealth_id());
                break;
            case R.id.goto_detail_ll02:
                if (mainInfo == null || mainInfo.getHealth_id() == 0)
                    return;
                FatDetailActivity.laungh(getActivity(), mainInfo.getHealth_id());
                break;
        }

    }

    /**
     * First load of the user's members. It caches the returned user-level data, makes member 0
     * current, then starts the Bluetooth path and the summary request. An account with no members
     * is sent to AddUserActivity and this screen closes.
     */
    private void loadUserAndMembers() {
        final RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_MEMBER_INFO;
        params.put("mobile", userInfo.getMobile());
        String requestUrl = url + "?" + params;
        // Each callback cancels the dialog before checking getActivity, so the dialog closes even
        // when the fragment has detached.
        final Dialog loading = LoadingDialog.showDialog(getActivity());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loading.cancel();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loading.cancel();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loading.cancel();
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode shows the server's msg. errCode 999 also opens
                // AddUserActivity's first-user flow and finishes the host activity.
                if (object.getIntValue("errCode") != 0) {
                    if (object.getIntValue("errCode") == 999) {
                        AddUserActivity.launghFirst(getActivity(), 1);
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } else if (object.getIntValue("errCode") == 0) {
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(object.getString("data"));
                    FatMainUserInfo fatMainUserInfo = JSON.parseObject(object.getString("data"), FatMainUserInfo.class);
                    userInfo.setFatMainUserInfo(fatMainUserInfo);
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    if (dataObject != null) {
                        memberList = JSON.parseArray(dataObject.getString("member"), FatUserInfo.class);
                    }
                    // A missing data object, a null member list and an empty one all lead to the
                    // same add-user flow.
                    if (dataObject == null || memberList == null || memberList.size() == 0) {
                        AddUserActivity.launghFirst(getActivity(), 1);
                        Toast.makeText(getActivity(), "测量前请添加用户", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                        return;
                    }
                    // The first member becomes the current one and is saved before loadMainInfo
                    // and the Bluetooth check (whose granted permission binds and configures the
                    // service), since both read it back through readFatUserInfo.
                    FatUserInfo fatUserInfo = memberList.get(0);
                    MyApplication.getInstance().saveFatUserInfo(fatUserInfo);
                    ImageUtil.initImage(getActivity(), ApiUrls.BASE_URL + fatUserInfo.getAvatar(), userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
                    checkBluetoothAndPermission();
                    loadMainInfo();
                }
            }
        });

    }

    /**
     * Requests the summary for whichever member readFatUserInfo returns, so it must run after
     * saveFatUserInfo. It runs again after an upload and after a member switch to refresh the
     * figures and charts.
     */
    private void loadMainInfo() {
        final RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_MAIN_INFO;
        params.put("member_id", MyApplication.getInstance().readFatUserInfo().getId());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    // Charts are drawn before the text fields. A null parse result leaves the
                    // previous figures on screen.
                    mainInfo = JSON.parseObject(object.getString("data"), FatMainInfo.class);
                    if (mainInfo != null) {
                        showCharts();
                        // A zero value shows "---". For example, "0" or "0.0" becomes "---", and
                        // "62.5" is shown as sent.
                        weightTv.setText(Double.valueOf(mainInfo.getWeight()) == 0 ? "---" : mainInfo.getWeight());
                        fatRateTv.setText(Double.valueOf(mainInfo.getFat_rate()) == 0 ? "---" : mainInfo.getFat_rate());
                        summaryTv.setText(mainInfo.getSummary());
                        // The sign picks the wording. For example, "-1.5" becomes "体重下降1.5" after
                        // multiplying by -1. A zero difference takes the rising branch and shows
                        // "体重上升0".
                        weightChangeTv.setText(Double.valueOf(mainInfo.getWeight_diff()) < 0 ?
                                "体重下降" + Double.valueOf(mainInfo.getWeight_diff()) * -1 : "体重上升" + mainInfo.getWeight_diff());
                        fatRateChangeTv.setText(Double.valueOf(mainInfo.getFat_rate_diff()) < 0 ?
                                "体脂下降" + Double.valueOf(mainInfo.getFat_rate_diff()) * -1 : "体脂上升" + mainInfo.getFat_rate_diff());
                    }
                }
            }
        });
    }

    private void bindViews() {
        deviceStatusTv = rootView.findViewById(R.id.deviceStatus);
        weightTv = rootView.findViewById(R.id.weight_tv);
        fatRateTv = rootView.findViewById(R.id.fat_rate_tv);
        weightChangeTv = rootView.findViewById(R.id.weight_change_tv);
        fatRateChangeTv = rootView.findViewById(R.id.fatrate_change_tv);
        summaryTv = rootView.findViewById(R.id.summary_tv);
        userIcon = rootView.findViewById(R.id.userIconImg);
        weightChart = rootView.findViewById(R.id.lineChart);
        fatChart = rootView.findViewById(R.id.lineChart_fat);
    }

    /**
     * Checks BLE hardware and the adapter, asks to enable Bluetooth if it is off, then requests
     * coarse location. Only the permission grant leads on to connectBleService.
     */
    private void checkBluetoothAndPermission() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getActivity(), "手机不支持Ble", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getActivity(), "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // Request code 1 pairs with onActivityResult, which finishes the host if the user declines
        // to turn Bluetooth on.
        if (!bluetoothAdapter.isEnabled()) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }
        // The permission request starts without waiting for the enable dialog's answer. A denial
        // finishes the host activity.
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                connectBleService();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                getActivity().finish();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled Bluetooth-enable request is handled here. Every other result goes to
        // the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            getActivity().finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity in onCreateView, so they are removed from
        // it here.
        getActivity().unregisterReceiver(connectReceiver);
        if (bleReceiver != null) {
            getActivity().unregisterReceiver(bleReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. On first display it therefore races
        // loadUserAndMembers, and whichever response comes last sets memberList.
        refreshUserInfo();
    }

    /**
     * Quietly refreshes the user-level data and memberList without changing the current member or
     * the screen. errCode 999 is not toasted here, because only loadUserAndMembers acts on it.
     */
    private void refreshUserInfo() {
        final RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_MEMBER_INFO;
        params.put("mobile", userInfo.getMobile());
        String requestUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    if (object.getIntValue("errCode") != 999) 
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                    
                } else if (object.getIntValue("errCode") == 0) {
                    com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(object.getString("data"));
                    FatMainUserInfo fatMainUserInfo = JSON.parseObject(object.getString("data"), FatMainUserInfo.class);
                    userInfo.setFatMainUserInfo(fatMainUserInfo);
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    if (dataObject != null) {
                        memberList = JSON.parseArray(dataObject.getString("member"), FatUserInfo.class);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until the service is bound or while scanEnabled is false. The service itself
     * decides what a repeated scan call does.
     */
    private void startScan() {
        if (bleService == null) {
            return;
        }
        if (scanEnabled) {
            bleService.scan();
        }
    }

    /**
     * Builds one entry series per chart from mainInfo's string lists and draws each one with its
     * target line. Every string must parse as a float, or Float.valueOf throws.
     */
    private void showCharts() {
        List<Entry> weightYvas = new ArrayList<>();
        List<Entry> fatYvas = new ArrayList<>();
        ArrayList<String> weightlist = mainInfo.getWeight_list();
        for (int i = 0; i < weightlist.size(); i++) {
            // The x value is the list index, so entry i pairs with label i of getDate_list. For
            // example, the weight list ["60.1","59.8"] gives the points (0,60.1) and (1,59.8).
            weightYvas.add(new Entry(i, Float.valueOf(weightlist.get(i))));
        }
        ArrayList<String> fatlist = mainInfo.getFat_rate_list();
        for (int i = 0; i < fatlist.size(); i++) {
            fatYvas.add(new Entry(i, Float.valueOf(fatlist.get(i))));
        }
        // Both charts share the same date labels and differ only in data and colour.
        HeadSizeApi.showChart(getActivity(), weightChart, mainInfo.getDate_list(), weightYvas, R.color.fat_color, "", "", "");
        HeadSizeApi.showChart(getActivity(), fatChart, mainInfo.getDate_list(), fatYvas, R.color.fat_color_little, "", "", "");
        // Draws a horizontal target line whose label appends the unit, for example "目标55kg" for
        // the weight chart.
        HeadSizeApi.showbeeline(weightChart, mainInfo.getTarget_weight(), "目标" + mainInfo.getTarget_weight() + "kg");
        HeadSizeApi.showbeeline(fatChart, mainInfo.getTarget_fat_rate(), "目标" + mainInfo.getTarget_fat_rate() + "%");
    }

    /**
     * Binds the service the first time. Later calls, such as one after a member switch,
     * reconfigure the bound service with the current member and rescan. On first bind,
     * onServiceConnected does the configuring and scanning instead.
     */
    private void connectBleService() {
        if (bleService == null) {
            Intent gattServiceIntent = new Intent(getActivity(), BluetoothLeService.class);
            getActivity().bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            configureService();
            startScan();
        }
    }

    /**
     * Sets the service's config and the device type, then the current member's profile. The
     * profile is read from readFatUserInfo, so switching members must save the new member before
     * this runs.
     */
    private void configureService() {
        if (bleService == null) {
            return;
        }
        bleService.config("appId", "appSecret");
        bleService.setDeviceType(DeviceType.HTDevice, "KS_Scale");

        FatUserInfo info = MyApplication.getInstance().readFatUserInfo();
        int gender = 0;
        // Only the string "1" maps to gender 1. Any other value, including an empty one, maps to
        // 0.
        if (!info.getGender().equals("1"))
            gender = 0;
        else
            gender = 1;
        int age = 0;
        try {
            // Any failure while computing the age leaves it at 0, and the service is still
            // configured.
            age = getAge(info.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Height must be an integer string, because Integer.valueOf throws on anything else, such
        // as "170.5".
        bleService.setUserInfo(age, gender, Integer.valueOf(info.getHeight()));
    }

    /**
     * Computes whole years from a "yyyy-MM-dd" string. It subtracts the birth year from the
     * current year, then takes one off if this year's birthday has not yet come. A string that
     * fails to parse leaves birthDay null, and setTime then throws, which configureService
     * catches.
     */
    public int getAge(String birthDayStr) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDay = null;
        try {
            birthDay = sdf.parse(birthDayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        // The current year, month and day are captured above before setTime replaces the
        // calendar's time with the birthday.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Example: a year difference of 30, an earlier current month, or the same month with
        // today's day 10 before birth day 20, gives 29. A later month, or the birthday itself,
        // keeps 30.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    private void updateConnectionStatus(boolean isConnect) {
        deviceStatusTv.setText(isConnect ? "设备已连接" : "设备未连接");
    }

    /**
     * Maps the service's broadcast actions onto handler messages and keeps the latest reading.
     * Connection changes and readings both go through the handler, so the UI is only touched
     * there.
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("ti.android.ble.common.EXTRA_DATA");
            // Notify and write actions carry their payload under the action name itself. The
            // reading is stored without sending a message.
            if ("ti.android.ble.common.ACTION_DATA_NOTIFY".equals(action) || "ti.android.ble.common.ACTION_DATA_WRITE".equals(action)) {
                // 数据以 action 本身为 key 取出
                weightData = (WeightData) intent.getSerializableExtra(action);
            } else if ("ti.android.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
                // Connection success is signalled only by message 120. The services-discovered
                // action below is received but does nothing.
                handler.sendMessage(handler.obtainMessage(120));
            } else if ("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {

            } else if ("ti.android.ble.common.ACTION_GATT_DISCONNECTED".equals(action)) {
                handler.sendMessage(handler.obtainMessage(110));
                // After a disconnect the service searches again, unless scanEnabled has been
                // cleared.
                startScan();
            } else if ("com.privelor.sdk.data".equals(action)) {
                WeightData data = (WeightData) intent.getSerializableExtra("ti.android.ble.common.EXTRA_DATA");
                // A zero weight is ignored. So is the same object delivered twice, so each new
                // reading is shown and uploaded once.
                if (data.getWeight() == 0)
                    return;
                if (data == weightData) {
                    return;
                }
                weightData = data;
                handler.sendMessage(handler.obtainMessage(100));
            }
        }
    };
    /**
     * Order on connect matters: the service is initialized, then configured with the current
     * member, then scanning starts.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            bleService.initialize();
            configureService();
            startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bleService = null;
        }
    };
    // 100: 收到称重数据, 110: 连接断开, 120: 连接成功
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    weightTv.setText(weightData.getWeight() + "kg");
                    fatRateTv.setText(weightData.getFatRate() + "%");
                    uploadWeight(weightData);
                    break;
                case 110:
                    updateConnectionStatus(false);
                    // The broadcast carries no extras, so listeners learn the state from the flag
                    // saved just before it is sent.
                    AppStateHelper.putFatIsConnect(getActivity(), false);
                    Intent intentFailure=new Intent("todevice_fat_connect");
                    getActivity().sendBroadcast(intentFailure);
                    break;
                case 120:
                    updateConnectionStatus(true);
                    AppStateHelper.putFatIsConnect(getActivity(), true);
                    Intent intentSucces=new Intent("todevice_fat_connect");
                    getActivity().sendBroadcast(intentSucces);
                    break;
            }

        }
    };

    /**
     * Converts the reading to JSON and sends it with the current member's id. On success it opens
     * the detail screen with the server's result and then reloads the summary and charts.
     */
    private void uploadWeight(WeightData weightData) {
        final RequestParams params = new RequestParams();
        String url = ApiUrls.FAT_UPLOAD_HEALTH;
        JSONObject healthJsonObject = null;
        try {
            // If the conversion throws, the request is still sent with a null health value.
            healthJsonObject = WeightDataJson.caseJson(weightData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reading is filed under the current member, the one its profile was computed with.
        params.put("member_id", MyApplication.getInstance().readFatUserInfo().getId());
        params.put("health", healthJsonObject);
        String requestUrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String jsonString = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode") != 0) {
                    Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (object.getIntValue("errCode") == 0) {
                    FatDetailInfo detailInfo = JSON.parseObject(object.getString("data"), FatDetailInfo.class);
                    // The detail screen is launched before loadMainInfo refreshes this screen
                    // behind it.
                    FatDetailActivity.launghDoAfter(getActivity(), detailInfo);
                    loadMainInfo();
                }
            }
        });
    }

    /**
     * Lists memberList in the popup. Tapping a row makes that member current for every later
     * request, for the avatar and for the scale service profile.
     */
    class FatMemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public FatMemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // Reads the field on each call, so the list a refresh has replaced shows up the next
            // time the popup opens.
            return memberList != null ? memberList.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new MemberViewHolder();
                // Rows are inflated once and reused through the tag-held view holder.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.fat_member_item_layout, null);
                viewHolder.nameTv = convertView.findViewById(R.id.name_tv);
                viewHolder.userIcon = convertView.findViewById(R.id.userIconImg);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MemberViewHolder) convertView.getTag();
            }
            final FatUserInfo item = memberList.get(position);
            viewHolder.nameTv.setText(item.getNickname());

            ImageUtil.initImage(getActivity(), ApiUrls.BASE_URL + item.getAvatar(), viewHolder.userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is saved first, so that loadMainInfo and connectBleService both
                    // read the newly chosen member back.
                    MyApplication.getInstance().saveFatUserInfo(item);
                    ImageUtil.initImage(getActivity(), ApiUrls.BASE_URL + item.getAvatar(), userIcon, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
                    loadMainInfo();
                    // Reconfigures the bound service with the new member's age, gender and height
                    // and rescans, or binds it if it was never bound.
                    connectBleService();
                    popupWindow.dismiss();
                }
            });
            return convertView;
        }

        class MemberViewHolder {
            TextView nameTv;
            CircleImageView userIcon;
            View itemLayout;
        }
    }
    /**
     * Listens for "tofat_main_connect" from other screens and switches scanning on or off 100 ms
     * after each broadcast arrives.
     */
    class ConnectStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // True sets scanEnabled and resumes scanning. False, or a missing "isconnect"
                    // extra, clears scanEnabled, stops the scan and disconnects. The cleared flag
                    // then also blocks the rescan that bleReceiver attempts after the disconnect.
                    if (intent.getBooleanExtra("isconnect", false)) {
                        scanEnabled = true;
                        startScan();
                    } else {
                        scanEnabled=false;
                        if (bleService != null) {
                            bleService.stopScan();
                            bleService.disconnect();
                        }
                    }
                }
            }, 100);
        }
    }
}
