/*
 * Lets the user record a baby's weight for a chosen date, either by sliding a ruler or by reading
 * it from a Bluetooth LE scale, and then posts it to the server. At startup the screen shows
 * today's date, reads the baby id from the intent and starts the Bluetooth setup. Once location
 * permission is granted, the setup binds the scale SDK service and registers a broadcast receiver,
 * and the service connection then configures the device and starts a scan. Scale broadcasts become
 * handler messages that update the status text and the shown weight. The ruler and the scale both
 * write the shared weight string, which either submit button sends after checking that the date is
 * not in the future.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privelor.sdk.BluetoothLeService;
import com.privelor.sdk.DeviceType;
import com.privelor.sdk.WeightData;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lsp.RulerView;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class addBabyWeight_Activity extends ErshuBaseActivity {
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.add_myself_tv)
    TextView add_myself_tv;
    @BindView(R.id.fat_scale_tv)
    TextView fat_scale_tv;
    @BindView(R.id.fat_submit_tv)
    TextView fat_submit_tv;

    @BindView(R.id.deviceStatus_tv)
    TextView deviceStatus_tv;
    @BindView(R.id.fat_scan_tv)
    TextView fat_scan_tv;
    @BindView(R.id.fat_weight_tv)
    TextView fat_weight_tv;
    /**
     * Set from the "baby_id" intent extra in initView and sent with each submission; it is null
     * when the intent carries no such extra.
     */
    String babyId;

    @BindView(R.id.weightRulerView)
    RulerView weightRulerView;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_baby_weight_;
    }

    /**
     * Switches to the manual tab by swapping the header background and the tab text colours, then
     * shows the ruler panel and hides the scale panel; fatScale does the mirror image, so the two
     * must be kept in step.
     */
    @OnClick(R.id.add_myself_tv)
    public void addMyself() {
        title_ll.setBackground(getResources().getDrawable(R.drawable.weight_title_01));
        add_myself_tv.setTextColor(getResources().getColor(R.color.white));
        fat_scale_tv.setTextColor(getResources().getColor(R.color.purple));
        add_myself_ll.setVisibility(View.VISIBLE);
        fat_scale_ll.setVisibility(View.GONE);
    }

    @Override
    protected void loadContent() {

    }


    @Override
    protected void initData() {
        // Created here but shown from onViewClicked, which sets calendar just before opening the
        // dialog, so calendar is never null when this listener runs.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // 月份从0开始，显示时补零
                int monthOfYear = month + 1;
                // Example: the picker passes month 2 for March, so monthOfYear is 3 and becomes
                // "03", while day 15 stays "15"; the resulting yyyy-MM-dd text is the same pattern
                // the submit checks parse.
                String monthText = monthOfYear > 9 ? monthOfYear + "" : "0" + monthOfYear;
                String dayText = dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth;
                tvTime.setText(year + "-" + monthText + "-" + dayText);
            }
        };

        // Both callbacks do the same work, so the weight field follows the ruler while it slides
        // and keeps its last value when it stops.
        weightRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String result) {
                //结束滑动时的监听
                Double value = Double.valueOf(result);
                // The "#" pattern keeps no decimals and rounds half-even, so "3.6" becomes "4" and
                // "2.5" becomes "2"; ruler weights are therefore whole numbers.
                weight = decimalFormat.format(value);
                weight_tv.setText(weight + "kg");

            }

            @Override
            public void onScrollResult(String result) {
                //滑动过程中的监听
                Double value = Double.valueOf(result);
                weight = decimalFormat.format(value);
                weight_tv.setText(weight + "kg");

            }
        });
    }

    @OnClick(R.id.do_submit_btn)
    public void dosubmitBtn() {
        // Both sides are parsed with the same pattern, so the time of day drops out and today's
        // date passes; only a later date is rejected.
        if (DateUtil.convert2long(tvTime.getText().toString(), "yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
            ToastUtil.showBottomToast("日期不能大于当前时间");
        } else if (weight == null) {
            ToastUtil.showBottomToast("请选择体重");
        } else {
            // The user id is sent as a string in the account position, with the token and the date
            // exactly as shown on screen.
            submitWeight(context, "" + loginUser.getId(), loginUser.getToken(), babyId, weight, tvTime.getText().toString());
        }
    }

    @Override
    protected void initView() {
        tvTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        babyId = getIntent().getStringExtra("baby_id");
        action_right_IV.setImageResource(R.drawable.clock_purple);
        action_right_IV.setVisibility(View.GONE);
        // Bluetooth setup starts here, so every visit to the screen asks for permission and may
        // begin a scan.
        initBluetooth();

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
        // Sends whatever weight was written last, whether it came from the scale handler or from
        // the ruler, because both share one field.
        if (DateUtil.convert2long(tvTime.getText().toString(), "yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
            ToastUtil.showBottomToast("日期不能大于当前时间");
        } else {
            submitWeight(context, "" + loginUser.getId(), loginUser.getToken(),
                    babyId, weight, tvTime.getText().toString());
        }
    }


    private void submitWeight(Context context, String account, String token, String babyId, String weight, String time) {
        // The loading dialog stays up until one of the three callbacks below dismisses it.
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.growWeight(context, account, token, babyId, weight, time, new DataCallback() {
            @Override
            public void dataSucceed(String data) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("提交成功");
                // Only a successful submission closes the screen; both failure paths leave it open
                // so the user can try again.
                finish();
            }

            @Override
            public void dataError(String errorMsg) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }

            // Handled like dataError: the dialog is dismissed and the given message is shown, and
            // the screen stays open.
            @Override
            public void dataSucceedFlag0(String failMessage) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(failMessage);
            }
        });
    }


    /**
     * Computes completed years from a yyyy-MM-dd birth date, taking one away when this year's
     * birthday has not yet come.
     */
    public int getAge(String birthDay) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(birthDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(parse)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        // Today's fields must be read before setTime, because the same Calendar is then reused for
        // the birth date.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(parse);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        // Example: with the birth month 5 and day 20, and today in month 5 on day 10, the months
        // are equal and 10 < 20, so the year difference drops by one; an earlier current month
        // always drops it.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }


    DecimalFormat decimalFormat = new DecimalFormat("#");
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Shared by the ruler callbacks, the scale handler and both submit paths.
     */
    private String weight;
    /**
     * Set only when the receiver is registered and the service is bound together, so onDestroy
     * undoes both or neither.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != gattUpdateReceiver && receiverRegistered) {
            unregisterReceiver(gattUpdateReceiver);
            unbindService(serviceConnection);
            receiverRegistered = false;
        }
    }

    /**
     * Latest scale reading; written by the receiver and read by the handler when it gets message
     * 100.
     */
    private WeightData weightData;
    private BluetoothLeService bluetoothService;

    /**
     * Turns SDK broadcasts into handler messages: 120 means connected, 110 means disconnected, and
     * 100 means a new weight.
     */
    private final BroadcastReceiver gattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String orgData = intent.getStringExtra("ti.android.ble.common.EXTRA_DATA");

            // Notify and write broadcasts only replace the cached reading and post no message, so
            // the screen changes only for the data action further down.
            if ("ti.android.ble.common.ACTION_DATA_NOTIFY".equals(action) || "ti.android.ble.common.ACTION_DATA_WRITE".equals(action)) {
                // 这两种广播以广播动作本身作为数据的键
                weightData = (WeightData) intent.getSerializableExtra(action);
            } else {
                if ("ti.android.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
                    handler.sendMessage(handler.obtainMessage(120));
                    return;
                }

                if ("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                    return;
                }

                if ("ti.android.ble.common.ACTION_GATT_DISCONNECTED".equals(action)) {
                    handler.sendMessage(handler.obtainMessage(110));
                    // After a disconnect a new scan starts at once, so the scale can be found
                    // again without leaving the screen.
                    scanDevices();
                    return;
                }


                if (!"com.privelor.sdk.data".equals(action)) {
                    return;
                }

                WeightData weightData = (WeightData) intent.getSerializableExtra("ti.android.ble.common.EXTRA_DATA");
                // Readings of exactly zero are dropped, so an empty scale never overwrites the
                // weight.
                if (weightData.getWeight() == 0.0) {
                    return;
                }

                // This compares references, not values: a new object with the same weight still
                // passes and is posted again.
                if (weightData == addBabyWeight_Activity.this.weightData) {
                    return;
                }

                addBabyWeight_Activity.this.weightData = weightData;
                handler.sendMessage(handler.obtainMessage(100));
            }
        }
    };

    /**
     * Created on the main thread as the activity is built, so its messages update views on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 100:
                    fat_weight_tv.setText(weightData.getWeight() + "kg");
                    fat_submit_tv.setVisibility(View.VISIBLE);
                    // The scale weight is kept with its decimals, so 12.5 becomes "12.5", unlike
                    // ruler values, which are rounded.
                    weight = weightData.getWeight() + "";
                    break;
                case 110:
                    updateDeviceStatus(false);
                    break;
                case 120:
                    updateDeviceStatus(true);
                    break;
            }
        }
    };


    private void updateDeviceStatus(boolean connected) {
        deviceStatus_tv.setText(connected ? "设备已连接" : "抱歉,未能成功连接硬件设备");
    }


    /**
     * Configuration and scanning wait here because the service reference exists only after binding
     * completes.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bluetoothService = ((BluetoothLeService.LocalBinder)service).getService();
            bluetoothService.initialize();
            configureDevice();
            scanDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference cleared, configureDevice and scanDevices do nothing until the
            // service is bound again.
            bluetoothService = null;
        }
    };


    /**
     * On the first call this only binds and registers, and the configure and scan steps follow in
     * onServiceConnected; with a bound service it runs those steps directly.
     */
    private void connectDevice() {
        if (bluetoothService == null) {
            Intent intent = new Intent(context, BluetoothLeService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            registerReceiver(gattUpdateReceiver, BluetoothLeService.makeGattUpdateIntentFilter());
            // onDestroy checks this flag because unregistering a receiver that was never
            // registered, or unbinding a service never bound, throws IllegalArgumentException.
            receiverRegistered = true;
        } else {
            configureDevice();
            scanDevices();
        }
    }

    /**
     * Returns without action before the service is bound; otherwise it sets the scale type and the
     * user data the SDK works with.
     */
    private void configureDevice() {
        if (bluetoothService == null) {
            return;
        }
        bluetoothService.config("appId","appSecret");
        bluetoothService.setDeviceType(DeviceType.HTDevice, "KS_Scale");
        AllUserInfo allUserInfo = MyApplication.getInstance().readAllUserInfo();
        // A profile not loaded yet gives height 0, as an empty one does.
        bluetoothService.setUserInfo(25, 0,allUserInfo == null ? 0 : allUserInfo.getHeight());
    }

    /**
     * Does nothing while no service is bound, so the disconnect broadcast can call it at any time.
     */
    private void scanDevices() {
        if (bluetoothService == null) {
            return;
        }
        bluetoothService.scan();
    }


    /**
     * A missing BLE feature only shows a toast and setup continues; a missing adapter shows a
     * toast and stops all further setup.
     */
    private void initBluetooth() {
        // 使用此检查确定设备是否支持BLE。
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "手机不支持Ble", Toast.LENGTH_SHORT).show();
        }
        // 初始化蓝牙适配器。
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // 检查设备上是否支持蓝牙。
        if (bluetoothAdapter == null) {
            Toast.makeText(context, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果没有开启蓝牙，则开启蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable request is started without waiting for its result, and the permission
                // request below proceeds at the same time.
                startActivityForResult(enableBtIntent, 1);
            }
        }

        // Only a granted coarse-location permission leads to connectDevice; a denial shows a toast
        // and no scan ever starts.
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            // 成功回调
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                connectDevice();
            }

            // 失败的回调
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                Toast.makeText(context, "用来扫描附件蓝牙设备,需要位置权限,请手动开启！", Toast.LENGTH_LONG).show();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    DatePickerDialog.OnDateSetListener dateSetListener;
    private Calendar calendar;
    @OnClick(R.id.ll_time)
    public void onViewClicked() {
        // A new Calendar is made on each click, so the dialog always opens on today rather than on
        // the date picked before.
        calendar = Calendar.getInstance();
        new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }
}
