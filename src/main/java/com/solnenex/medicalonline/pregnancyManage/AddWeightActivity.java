/*
 * Records a pregnancy weight in one of two ways: the user scrolls a ruler, or a Bluetooth LE scale
 * sends a reading. onCreate binds the views, loads the logged-in user and runs initBluetooth,
 * which asks for coarse location; when granted, bindBleService binds the scale service and
 * registers gattUpdateReceiver. The receiver turns broadcasts into handler messages 100, 110 and
 * 120, and the handler updates the UI on the main thread. The ruler listener and the handler both
 * write the shared weightValue, which doSubmit posts with the user's id and token, closing the
 * screen when errCode is 0.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.privelor.sdk.BluetoothLeService;
import com.privelor.sdk.DeviceType;
import com.privelor.sdk.WeightData;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lsp.RulerView;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 怀孕记录体重
 */
public class AddWeightActivity extends BaseActivity {
    /**
     * Injected by ButterKnife.bind in onCreate through AddWeightActivity_ViewBinding; null before
     * that call and again after unbind.
     */
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    @BindView(R.id.title_ll)
    View title_ll;
    @BindView(R.id.add_myself_ll)
    View add_myself_ll;
    @BindView(R.id.fat_scale_ll)
    View fat_scale_ll;
    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.add_myself_tv)
    TextView add_myself_tv;
    @BindView(R.id.fat_scale_tv)
    TextView fat_scale_tv;
    @BindView(R.id.deviceStatus_tv)
    TextView deviceStatus_tv;
    @BindView(R.id.fat_submit_tv)
    TextView fat_submit_tv;
    @BindView(R.id.fat_scan_tv)
    TextView fat_scan_tv;
    @BindView(R.id.fat_weight_tv)
    TextView fat_weight_tv;
    @BindView(R.id.weightRulerView)
    RulerView weightRulerView;

    private UserInfo userInfo;
    /**
     * Weight text to submit, null until the ruler moves or a scale reading arrives; the scale path
     * sets it in the same handler step that makes fat_submit_tv visible.
     */
    private String weightValue;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService bleService;
    /**
     * Last scale reading, compared by reference in the receiver so a repeated broadcast of the
     * same object is not shown twice.
     */
    private WeightData weightData;
    /**
     * Tracks whether bindBleService registered gattUpdateReceiver and bound the scale service.
     * onDestroy checks it because unregistering a receiver that was never registered, or unbinding
     * a service that was never bound, throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    /**
     * Opens this screen with no extras; everything it needs comes from MyApplication.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, AddWeightActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight);
        // Must run before setRightIcon and bindview, which use the injected views.
        ButterKnife.bind(activity);
        // Read once here; doSubmit takes member_id and token from this object.
        userInfo = MyApplication.getInstance().readLoginUser();
        setRightIcon();
        initBluetooth();
        bindview();
    }

    private void bindview() {
        // Both callbacks format the same way, because "#" keeps no fraction digits; for example, a
        // ruler result of "55.6" becomes weightValue "56" and shows "56kg". A non-numeric result
        // would make Double.valueOf throw NumberFormatException.
        weightRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String result) {
                Double doubleValue = Double.valueOf(result);
                weightValue = decimalFormat.format(doubleValue);
                weight_tv.setText(weightValue + "kg");
            }

            @Override
            public void onScrollResult(String result) {
                Double doubleValue = Double.valueOf(result);
                weightValue = decimalFormat.format(doubleValue);
                weight_tv.setText(weightValue + "kg");
            }

        });
    }

    /**
     * 设置右侧图标
     */
    private void setRightIcon() {
        action_right_IV.setImageResource(R.drawable.clock_purple);
    }

    private void initBluetooth() {
        // Missing BLE support only shows a toast; setup still continues.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(activity, "手机不支持Ble", Toast.LENGTH_SHORT).show();
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Returning here skips the permission request, so the service is never bound and
        // receiverRegistered stays false.
        if (bluetoothAdapter == null) {
            Toast.makeText(activity, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }

        // The enable prompt runs in parallel with the permission request below; binding does not
        // wait for the user's answer.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }

        // Binding starts only after coarse location is granted; on denial the scale tab keeps its
        // initial state.
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                bindBleService();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                Toast.makeText(activity, "用来扫描附件蓝牙设备,需要位置权限,请手动开启！", Toast.LENGTH_LONG).show();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    /**
     * Switches the header to the manual tab and hides the scale panel; fatScale does the reverse.
     */
    @OnClick(R.id.add_myself_tv)
    public void addMyself() {
        title_ll.setBackground(getResources().getDrawable(R.drawable.weight_title_01));
        add_myself_tv.setTextColor(getResources().getColor(R.color.white));
        fat_scale_tv.setTextColor(getResources().getColor(R.color.purple));
        add_myself_ll.setVisibility(View.VISIBLE);
        fat_scale_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.fat_scale_tv)
    public void fatScale() {
        title_ll.setBackground(getResources().getDrawable(R.drawable.weight_title_02));
        fat_scale_tv.setTextColor(getResources().getColor(R.color.white));
        add_myself_tv.setTextColor(getResources().getColor(R.color.purple));
        add_myself_ll.setVisibility(View.GONE);
        fat_scale_ll.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fat_submit_tv)
    public void fatSubmit() {
        doSubmit();
    }

    @OnClick(R.id.do_submit_btn)
    public void dosubmitBtn() {
        // Only the manual path checks for a missing weight; doSubmit itself sends whatever
        // weightValue holds.
        if (weightValue == null) {
            Toast.makeText(activity, "请选择体重", Toast.LENGTH_SHORT).show();
            return;
        }
        doSubmit();
    }

    /**
     * 添加记录
     */
    private void doSubmit() {
        // Every callback cancels the loading dialog, so it closes on both failure overloads and on
        // success.
        RequestParams params = new RequestParams();
        String url = ApiUrls.ADD_WEIGHT;

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("weight", weightValue);
        final Dialog dialog = LoadingDialog.showDialog(activity);
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                // The response is turned into a string and parsed again with fastjson. A non-zero
                // errCode shows the server's msg and keeps the screen open; zero shows a toast and
                // finishes.
                String result = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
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

    @OnClick(R.id.action_right_IV)
    public void gotoRecord() {
        WeightRecordActivity.laungh(activity);
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }


    /**
     * Computes whole years from a "yyyy-MM-dd" birthday. If parsing fails, the stack trace is
     * printed and birthDay stays null, so cal.setTime then throws NullPointerException.
     */
    public int getAge(String birthday) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDay = null;
        try {
            birthDay = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // The year difference is reduced by one while this year's birthday is still ahead. For
        // example, birth month 8 with current month 5 and a 30-year gap gives 29. Both months come
        // from Calendar, so their zero-based numbering cancels out.
        int age = yearNow - yearBirth;  //计算整岁数
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    /**
     * Used by the ruler listener; "#" rounds to a whole number.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");

    /**
     * Registered by bindBleService. It runs on the main thread and hands UI work to the handler by
     * message code.
     */
    private final BroadcastReceiver gattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            intent.getStringExtra("ti.android.ble.common.EXTRA_DATA");
            if ("ti.android.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
                // Notify and write payloads are stored without a message, so only the
                // "com.privelor.sdk.data" action refreshes the screen.
                weightData = (WeightData) intent.getSerializableExtra("ti.android.ble.common.ACTION_DATA_NOTIFY");
            } else if ("ti.android.ble.common.ACTION_DATA_WRITE".equals(action)) {
                weightData = (WeightData) intent.getSerializableExtra("ti.android.ble.common.ACTION_DATA_WRITE");
            } else if ("ti.android.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
                // 120 marks the device as connected in deviceStatus_tv.
                handler.sendMessage(handler.obtainMessage(120));
            } else if ("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // nothing to do once services are discovered
            } else if ("ti.android.ble.common.ACTION_GATT_DISCONNECTED".equals(action)) {
                // A disconnect shows the failure text and starts a new scan, so the scale can be
                // found again without leaving the screen.
                handler.sendMessage(handler.obtainMessage(110));
                scanDevice();
            } else if ("com.privelor.sdk.data".equals(action)) {
                // Readings of 0 and the already stored object are dropped. Any other reading
                // replaces weightData and posts 100, which displays it.
                WeightData wd = (WeightData) intent.getSerializableExtra("ti.android.ble.common.EXTRA_DATA");
                if (wd.getWeight() == 0)
                    return;
                if (wd == weightData)
                    return;
                weightData = wd;
                handler.sendMessage(handler.obtainMessage(100));
            }
        }
    };

    /**
     * Created during activity construction, so it is tied to the main looper and handleMessage may
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    //硬件连接异常
                    updateDeviceStatus(false);
                    break;
                case 120:
                    //硬件连接
                    updateDeviceStatus(true);
                    break;
                case 100:
                    // Unlike the ruler path, the scale weight is sent as the raw getWeight text,
                    // not rounded through decimalFormat.
                    fat_weight_tv.setText(weightData.getWeight() + "kg");
                    fat_submit_tv.setVisibility(View.VISIBLE);
                    weightValue = weightData.getWeight() + "";
                    break;
            }
        }
    };

    /**
     * After binding, the service is initialized, then configured, then told to scan, so device
     * type and user info are set before any device is found.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            bleService.initialize();
            configureDevice();
            scanDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With bleService null, configureDevice and scanDevice return early.
            bleService = null;
        }
    };

    /**
     * The first call binds the service and registers the receiver. Calls made while a service is
     * already connected only reconfigure and rescan.
     */
    private void bindBleService() {
        if (bleService == null) {
            bindService(new Intent(activity, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);
            registerReceiver(gattUpdateReceiver, BluetoothLeService.makeGattUpdateIntentFilter());
            receiverRegistered = true;
        } else {
            configureDevice();
            scanDevice();
        }
    }

    /**
     * 扫描蓝牙设备
     */
    private void scanDevice() {
        if (bleService == null) return;
        bleService.scan();
    }

    /**
     * 更新设备连接状态
     */
    private void updateDeviceStatus(boolean connected) {
        if (connected) {
            deviceStatus_tv.setText("设备已连接");
        } else {
            deviceStatus_tv.setText("抱歉,未能成功连接硬件设备");
        }
    }

    /**
     * 配置蓝牙设备
     */
    private void configureDevice() {
        if (bleService == null) return;
        bleService.config("appId", "appSecret");
        bleService.setDeviceType(DeviceType.HTDevice, "KS_Scale");

        // 设置用户信息
        AllUserInfo user = MyApplication.getInstance().readAllUserInfo();
        String age = "25";
        int sex = 0;
        // The age string must stay numeric, or Integer.parseInt throws. A profile not loaded yet
        // gives height 0, as an empty one does.
        bleService.setUserInfo(Integer.parseInt(age), sex, user == null ? 0 : user.getHeight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag keeps unregisterReceiver and unbindService to one call, made only after
        // bindBleService registered the receiver and bound the service.
        if (gattUpdateReceiver != null && receiverRegistered) {
            unregisterReceiver(gattUpdateReceiver);
            unbindService(serviceConnection);
            receiverRegistered = false;
        }
    }

}
