/*
 * Drives a blood pressure monitor screen: it scans over Bluetooth LE for a device with one fixed
 * name, binds BluetoothLeService to connect to it, and receives readings through service
 * broadcasts. Each complete reading is shown, classified, posted to the server for the currently
 * selected member, and then the member's latest record and history chart are reloaded from the
 * server. The selected member is kept in MyApplication and read by every pressure request, so
 * choosing a member in the popup changes where readings go. The shared fields bluetoothDevice,
 * bluetoothLeService and notifyCharacteristic are filled step by step: scan callback, then service
 * connection, then GATT broadcasts. Lifecycle order matters: onCreate loads views, Bluetooth and
 * the member list, while onResume starts the scan and registers the receiver that onPause removes.
 */
package com.solnenex.medicalonline.sphygmomanometer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.chart.line.api.HeadSizeApi;

import com.alibaba.fastjson.JSON;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatMainUserInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.PressureInfo;
import com.solnenex.medicalonline.bean.SphygMainInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.bluetooth.BluetoothLeService;
import com.solnenex.medicalonline.fatScale.AddUserActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 血压计主界面
 *
 */
@SuppressLint("NewApi")
public class SphygmomanometerActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request code for the system "enable Bluetooth" dialog; onActivityResult matches it to close
	 * the screen when the user declines.
	 */
	private static final int REQUEST_ENABLE_BT = 1;

	/**
	 * Non-null only while a measurement is in progress: created on the first "D0" packet and
	 * cleared when a complete 9-token packet arrives, so later packets reuse the same dialog.
	 */
	private ProgressDialog progressDialog;
	private UserInfo userInfo;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * True between startLeScan and the matching stopLeScan; the scan callback checks it so a found
	 * device stops the scan only once.
	 */
	private boolean scanning;
	private Handler handler;
	/**
	 * Null until the scan callback matches the device name; the service connection, the disconnect
	 * handler and the reconnect button all read its address.
	 */
	private BluetoothDevice bluetoothDevice;
	/**
	 * Set once bindService has been called, so onDestroy unbinds only if a bind was attempted.
	 */
	private boolean bound;
	/**
	 * The characteristic that has notifications on; discoverCharacteristics turns it off before
	 * reading other characteristics.
	 */
	private android.bluetooth.BluetoothGattCharacteristic notifyCharacteristic;
	private BluetoothLeService bluetoothLeService;
	private TextView stateTv,bloodTv, maxBloodTv, minBloodTv, connectStateTv, timeTv, connectTv,proposalTv,heartRateTv;
	private CircleImageView userIconImg;
	/**
	 * Members of the logged-in account, replaced by fetchUserInfo and refreshUserInfo;
	 * MemberAdapter reads it directly for its rows.
	 */
	private List<FatUserInfo> fatUsers = new ArrayList<FatUserInfo>();
	private LineChart lineChart;
	/**
	 * Latest server record plus the history series; null until fetchLatestPressure succeeds, and
	 * the detail click checks that before using it.
	 */
	private SphygMainInfo sphygMainInfo;

	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			// Runs after bindLeService once the scan has set bluetoothDevice, so the address is
			// available for the connect call below.
			bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();

			if (!bluetoothLeService.initialize()) {
				finish();
			}

			// Automatically connects to the device upon successful start-up
			// initialization.
			bluetoothLeService.connect(bluetoothDevice.getAddress());
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			bluetoothLeService = null;
		}
	};
	/**
	 * Handles various events fired by the Service. ACTION_GATT_CONNECTED: connected to a GATT server.
	 * ACTION_GATT_DISCONNECTED: disconnected from a GATT server. ACTION_GATT_SERVICES_DISCOVERED: discovered GATT
	 * services. ACTION_DATA_AVAILABLE: received data from the device. This can be a result of read or notification
	 * operations.
	 */
	private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
		// Reacts to the four actions from buildGattFilter; it only runs between onResume and
		// onPause, when it is registered.
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				connectStateTv.setText("血压计已连接");
				connectTv.setVisibility(View.GONE);
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				// A disconnect asks the service to reconnect at once to the same address, so the
				// connection is retried automatically without a new scan.
				connectStateTv.setText("血压计连接中...");
				bluetoothLeService.connect(bluetoothDevice.getAddress());
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				// Service discovery is what leads to notifications being enabled; until this runs
				// no measurement data arrives.
				discoverCharacteristics(bluetoothLeService.getSupportedGattServices());
			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				String value = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");

				// Only packets containing "D0" are treated as measurement data; anything else is
				// ignored.
				if (value.contains("D0")) {
					if (progressDialog == null) {
						progressDialog = ProgressDialog.show(activity, null, "测量中...");
					}
					// Takes the text from "D0" up to but not including the last character and
					// splits it on single spaces into hex tokens.
					String data[] = value.substring(value.indexOf("D0"),
							value.length() - 1).split(" ");

					// Packets with other token counts only keep the progress dialog up; a 9-token
					// packet is the final result and closes it.
					if (data.length == 9) {
						progressDialog.dismiss();
						progressDialog=null;
						// A fifth token of 01 through 07 is treated as a failed measurement and
						// only shows a retry toast, with no value shown or posted.
						if (data[4].equals("01") || data[4].equals("02")
								|| data[4].equals("03")
								|| data[4].equals("04")
								|| data[4].equals("05")
								|| data[4].equals("06")
								|| data[4].equals("07")) {
							Toast.makeText(activity,
									"测量错误,请重新检测!", Toast.LENGTH_LONG)
									.show();
						} else {
							// 高压
							int systolic = Integer.parseInt(data[4], 16);
							// 低压
							int diastolic = Integer.parseInt(data[5], 16);
							// 心跳
							int heartrate = Integer.parseInt(data[6], 16);
							// Tokens 4, 5 and 6 are hex bytes; for example "78 50 48" parses to
							// 120, 80 and 72, shown as "120/80" with a heart rate of 72.
							bloodTv.setText(systolic + "/" + diastolic);
							maxBloodTv.setText(systolic + "mmg");
							minBloodTv.setText(diastolic + "mmg");
							heartRateTv.setText(heartrate+"");
							setState(systolic,diastolic);
							// Posting leads, on success, to fetchLatestPressure, which replaces
							// these local values with the server's record and advice.
							postPressure(systolic,diastolic,heartrate);
						}
					}
				}
			}
		}
	};

	/**
	 * Sends one reading for the member saved in MyApplication; the server's errCode decides
	 * whether the latest record is reloaded, and any non-zero code shows the server's "msg"
	 * instead.
	 */
	private void postPressure(int systolic, int diastolic, int heart_rate) {
		RequestParams params = new RequestParams();
		String url = ApiUrls.postPressureUrl;
		params.put("member_id",MyApplication.getInstance().readFatUserInfo().getId());
		params.put("systolic",systolic);
		params.put("diastolic",diastolic);
		params.put("heart_rate",heart_rate);
		final String fullUrl = url + "?" + params;
		
		ManGoHttpClient.post(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				UrlUtil.getObjectData(response);

				String responseText = UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseText);

				// getIntValue gives 0 when "errCode" is absent, so a body without it counts as
				// success.
				int errCode = object.getIntValue("errCode");
				if (errCode != 0) {
					Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (errCode == 0) {
					fetchLatestPressure();
				}
			}
		});
	}
	// 获取最后一次
	private void fetchLatestPressure() {
		// Loads the saved member's latest reading and history and fills the summary fields and the
		// chart; it is called after member load, after a post, and after choosing a member in the
		// popup.
		RequestParams params = new RequestParams();
		String url = ApiUrls.latestPressureUrl;
		params.put("member_id",MyApplication.getInstance().readFatUserInfo().getId());
		final String fullUrl = url + "?" + params;
		
		ManGoHttpClient.get(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				UrlUtil.getObjectData(response);

				String responseText = UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseText);

				int errCode = object.getIntValue("errCode");
				if (errCode != 0) {
					Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (errCode == 0) {
					// The "data" object holds both the latest pressure record and the history
					// lists that drawChart reads.
					sphygMainInfo = JSON.parseObject(object.getString("data"), SphygMainInfo.class);
					// The chart is drawn before the null check, so the history is shown even when
					// the member has no latest record.
					drawChart();
					PressureInfo info = sphygMainInfo.getPressure();
					// With no latest record the fields are reset to "--" placeholders instead of
					// keeping the previous member's values.
					if (sphygMainInfo.getPressure() != null) {
						timeTv.setText(info.getCreated_at());
						bloodTv.setText(info.getSystolic() + "/" + info.getDiastolic());
						heartRateTv.setText(info.getHeart_rate());
						proposalTv.setText(info.getPressure_proposal().getReport());
						int id = info.getPressure_proposal().getId();
						// Proposal ids map to 1 low blood pressure, 2 high blood pressure, 3
						// normal; any other id leaves the state text as it was.
						switch (id){
							case 1:
								stateTv.setText("低血压");
								break;
							case 2:
								stateTv.setText("高血压");
								break;
							case 3:
								stateTv.setText("正常");
								break;
								
						}
					} else {
						bloodTv.setText("--/--");
						heartRateTv.setText("--");
						stateTv.setText("--");
						proposalTv.setText("");
					}
				}
			}
		});
	}

	/**
	 * 绑定蓝牙sevice
	 */
	private void bindLeService() {
		// BIND_AUTO_CREATE starts the service if needed; the result arrives asynchronously in
		// serviceConnection.
		Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
		boolean result = bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
		// The flag is set whatever bindService returned; only the printed marker shows the result.
		bound = true;
		System.out.println(result ? "---------------" : "===============");
	}
	
	// 获取用户信息
		private void fetchUserInfo() {

			
			// Loads the account's members by mobile number behind a loading dialog and picks the
			// first member as current. Error code 999 and an empty member list both send the user
			// to AddUserActivity and close this screen, since no measurement can be stored without
			// a member.
			RequestParams params = new RequestParams();
			String url = ApiUrls.userListUrl;
			params.put("mobile", userInfo.getMobile());
			final String fullUrl = url + "?" + params;
			
			// The dialog is cancelled in each of the three callbacks, so every outcome of the
			// request closes it.
			final Dialog dialog = LoadingDialog.showDialog(activity);

			ManGoHttpClient.get(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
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
					String responseText = UrlUtil.getObjectData(response);
					com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseText);

					int errCode = object.getIntValue("errCode");
					if (errCode != 0) {
						// 999 is handled like "no members yet"; every other non-zero code only
						// shows the server message.
						if (errCode == 999) {
							AddUserActivity.launghFirst(activity, 2);
							Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
						}
						return;
					}
					if (errCode == 0) {
						com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(object.getString("data"));
						FatMainUserInfo info = JSON.parseObject(object.getString("data"), FatMainUserInfo.class);
						userInfo.setFatMainUserInfo(info);
						MyApplication.getInstance().saveUserInfo(userInfo);
						if (dataObject != null) {
							fatUsers = JSON.parseArray(dataObject.getString("member"), FatUserInfo.class);
						}
						if (dataObject != null && fatUsers != null && fatUsers.size() != 0) {
							// The first member becomes current each time this runs, replacing any
							// earlier selection.
							FatUserInfo fatUserInfo = fatUsers.get(0);
							MyApplication.getInstance().saveFatUserInfo(fatUserInfo);
							ImageUtil.initImage(activity, ApiUrls.imageBaseUrl+fatUserInfo.getAvatar(),userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
							fetchLatestPressure();
						} else {
							AddUserActivity.launghFirst(activity, 2);
							Toast.makeText(activity, "测量前请添加用户", Toast.LENGTH_LONG).show();
							finish();
						}
					}
				}
			});
		}
	private void initBluetooth() {
		handler = new Handler();

		// FEATURE_BLUETOOTH_LE is checked first, then the adapter; a null adapter means the device
		// has no Bluetooth at all.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, "手机不支持Ble", Toast.LENGTH_SHORT).show();
			finish();
		}

		bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// 打开蓝牙
		if (!bluetoothAdapter.isEnabled() && !bluetoothAdapter.isEnabled()) {
			// The result of this system dialog comes back in onActivityResult, which closes the
			// screen if the user cancels.
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
		// 请求位置权限
		PermissionsUtil.requestPermission(activity, new PermissionListener() {
			// Coarse location is requested because LE scanning needs it on the Android versions
			// this targets; granting needs no extra step since scanning starts in onResume.
			@Override
			public void permissionGranted(@NonNull String[] permissions) {
			}

			@Override
			public void permissionDenied(@NonNull String[] permissions) {
				// A denial closes the screen, as scanning without the permission finds no devices.
				Toast.makeText(activity, "用来扫描附件蓝牙设备,需要位置权限,请手动开启！", Toast.LENGTH_LONG).show();
				finish();
			}
		}, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	
		
	/**
	 * Binds every view field used by the callbacks; it must run before any network or Bluetooth
	 * callback writes to these views.
	 */
	private void initViews() {
		
		// 初始化头部
		TextView actionBarTv = (TextView) findViewById(R.id.action_bar_text);
		actionBarTv.setText("血压计");

		stateTv = (TextView) findViewById(R.id.state_tv);
		bloodTv = (TextView) findViewById(R.id.blood_tv);
		heartRateTv = (TextView) findViewById(R.id.heart_rate_tv);
		maxBloodTv = (TextView) findViewById(R.id.max_blood_tv);
		minBloodTv = (TextView) findViewById(R.id.min_blood_tv);
		connectStateTv = (TextView) findViewById(R.id.connect_state_tv);
		timeTv = (TextView) findViewById(R.id.time_tv);
		connectTv = (TextView) findViewById(R.id.connect_tv);
		proposalTv = (TextView) findViewById(R.id.proposal_tv);
		userIconImg = (CircleImageView) findViewById(R.id.userIconImg);
		lineChart = (LineChart) findViewById(R.id.lineChart);
		// Today's date in yyyy-MM-dd is a placeholder until fetchLatestPressure replaces it with
		// the record's creation time.
		CharSequence time = DateFormat.format("yyyy-MM-dd", new Date());
		timeTv.setText(time.toString());

	}

	/**
	 * Built fresh on each onResume; the action strings must match those BluetoothLeService
	 * broadcasts.
	 */
	private static IntentFilter buildGattFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	/**
	 * 订阅通知
	 * 
	 * @param gattServices
	 */
	private void discoverCharacteristics(List<BluetoothGattService> gattServices) {
		// Loops through available GATT Services.
		for (BluetoothGattService gattService : gattServices) {

			// Every characteristic of every service is visited; reads and notification changes are
			// sent to the service in this loop order.
			final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

			// Loops through available Characteristics.
			for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				// The properties bit mask decides which of the two branches below apply to this
				// characteristic.
				final int charaProp = gattCharacteristic.getProperties();
				// 读通道
				if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
					// If there is an active notification on a characteristic, clear
					// it first so it doesn't update the data field on the user interface.
					if (notifyCharacteristic != null) {
						// Turning off the current notification before a read stops it from
						// updating the display while values are being read.
						bluetoothLeService.setCharacteristicNotification(notifyCharacteristic, false);
						notifyCharacteristic = null;
					}
					// Read results come back as ACTION_DATA_AVAILABLE broadcasts and go through
					// the same "D0" check as notifications.
					bluetoothLeService.readCharacteristic(gattCharacteristic);
				}

				// 通知通道
				if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
					// Notifications are enabled only on two fixed characteristic UUIDs; when both
					// exist, the later one in the loop ends up in notifyCharacteristic.
					if ((gattCharacteristic.getUuid().toString().equals("0000fff6-0000-1000-8000-00805f9b34fb"))
							|| (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb"))) {
						System.out.println("enable notification");
						notifyCharacteristic = gattCharacteristic;
						bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
					}
				}
			}
		}
	}

	/**
	 * Reloads the member list each time the screen resumes, without a dialog and without changing
	 * the selected member, so the popup shows members added in AddUserActivity; code 999 is silent
	 * here.
	 */
	private void refreshUserInfo() {

		
		RequestParams params = new RequestParams();
		String url = ApiUrls.userListUrl;
		params.put("mobile", userInfo.getMobile());
		final String fullUrl = url + "?" + params;

		ManGoHttpClient.get(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				String responseText = UrlUtil.getObjectData(response);
				com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseText);

				int errCode = object.getIntValue("errCode");
				if (errCode != 0) {
					if (errCode != 999) {
						Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					return;
				}
				if (errCode == 0) {
					com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(object.getString("data"));
					FatMainUserInfo info = JSON.parseObject(object.getString("data"), FatMainUserInfo.class);
					userInfo.setFatMainUserInfo(info);
					MyApplication.getInstance().saveUserInfo(userInfo);
					// The list is replaced only when "data" parsed; otherwise the previous
					// fatUsers stays in place.
					if (dataObject != null) {
						fatUsers = JSON.parseArray(dataObject.getString("member"), FatUserInfo.class);
					}
				}
			}
		});

	}

	// 蓝牙扫描回调
	private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// LE scan results can arrive off the main thread, so the field updates and the bind
			// are posted to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String text = device.getName() + "";
					String address = device.getAddress();
					 // Only a device advertising exactly this name is used; nameless devices are
					 // skipped by the null check.
					 if((device.getName() != null) && (device.getName().equals("FSRKB_BT-001"))) {
						 bluetoothDevice = device;
							if (scanning) {
								// Stopping here, with the flag check, prevents repeat matches
								// while the scan is still running.
								bluetoothAdapter.stopLeScan(leScanCallback);
								scanning = false;
							}
							// Binding triggers onServiceConnected, which connects to the device
							// just stored.
							bindLeService();
					 }
				}
			});
		}
	};

	// 搜索
	private void scanLeDevices(final boolean enable) {
		// true starts a scan that stops itself after 60000 ms (one minute); false stops it right
		// away, as onPause does.
		if (enable) {
			// Stops scanning after a pre-defined scan period.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// When the timeout passes with no matching device, the user is asked to switch
					// on the monitor and the reconnect button is shown.
					if (bluetoothDevice == null) {
						connectStateTv.setText("请打开血压计");
						connectTv.setVisibility(View.VISIBLE);
					}
					scanning = false;
					bluetoothAdapter.stopLeScan(leScanCallback);
					invalidateOptionsMenu();
				}
			}, 60000L);

			// The timeout is posted before the scan starts, so it runs even if nothing is ever
			// found.
			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		// Rebuilds the options menu so it reflects the new scanning state.
		invalidateOptionsMenu();
	}
	/**
	 * Builds three series, systolic, diastolic and heart rate, from the server's string lists,
	 * each value at x equal to its list index.
	 */
	private void drawChart() {
		List<List<Entry>> data = new ArrayList<List<Entry>>();
		List<Entry> entriesGroup1 = new ArrayList<Entry>();
		ArrayList<String> systolic = sphygMainInfo.getSystolic();
		for (int i = 0; i < systolic.size(); i++) {
			// For example a systolic list of "120","118" becomes points (0, 120) and (1, 118);
			// Float.valueOf throws on a non-numeric entry.
			Entry entry = new Entry(i, Float.valueOf(systolic.get(i)));
			entriesGroup1.add(entry);
		}
		List<Entry> entriesGroup2 = new ArrayList<Entry>();
		ArrayList<String> diastolic = sphygMainInfo.getDiastolic();
		for (int i = 0; i < diastolic.size(); i++) {
			Entry entry = new Entry(i, Float.valueOf(diastolic.get(i)));
			entriesGroup2.add(entry);
		}

		List<Entry> entriesGroup3 = new ArrayList<Entry>();
		ArrayList<String> heart_rate = sphygMainInfo.getHeart_rate();
		for (int i = 0; i < heart_rate.size(); i++) {
			Entry entry = new Entry(i, Float.valueOf(heart_rate.get(i)));
			entriesGroup3.add(entry);
		}
		data.add(entriesGroup1);
		data.add(entriesGroup2);
		data.add(entriesGroup3);

		List<Integer> listColor = new ArrayList<Integer>();
		// These are colour resource ids, added in the same order as the three series so each list
		// index pairs a series with its colour.
		listColor.add(R.color.sphyg_01);
		listColor.add(R.color.sphyg_02);
		listColor.add(R.color.sphyg_03);
		// The dates from getDate are passed as the axis labels for the same indexes as the points.
		HeadSizeApi.showChartLines(activity, lineChart, sphygMainInfo.getDate(), data, listColor, true, "", "", "");
	}

	/**
	 * Shows the member list at the bottom of the main layout; picking a row switches the current
	 * member, and the add row opens AddUserActivity.
	 */
	private void showMemberPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popwindowView = layoutInflater.inflate(R.layout.popwindow_layout, null);
		final PopupWindow popupWindow = new PopupWindow(popwindowView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus a background drawable lets a touch outside or the back key dismiss the
		// popup.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

		popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

		ListView memberLV = (ListView) popwindowView.findViewById(R.id.memberLV);
		memberLV.setAdapter(new MemberAdapter(popupWindow));

		popwindowView.findViewById(R.id.add_ll).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddUserActivity.laungh(activity);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Rows come straight from fatUsers, so the list shows whatever the latest member load stored.
	 */
	class MemberAdapter extends BaseAdapter {

		PopupWindow popupWindow;

		public MemberAdapter(PopupWindow popupWindow) {
			this.popupWindow = popupWindow;
		}

		@Override
		public int getCount() {
			// A null list is shown as empty instead of failing.
			return fatUsers != null ? fatUsers.size() : 0;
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
			ViewHolder holder = null;
			if (convertView == null) {

				holder = new ViewHolder();
				// A new row view is inflated only when none is recycled; the holder keeps its
				// child views to avoid repeat lookups.
				convertView = getLayoutInflater().inflate(R.layout.fat_member_item_layout, null);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.userIconImg);
				holder.itemLayout = convertView.findViewById(R.id.item_ll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is reset on every bind because a recycled row may now show a different
			// member.
			final FatUserInfo userInfo = fatUsers.get(position);

			holder.nameTv.setText(userInfo.getNickname());
			
			ImageUtil.initImage(activity, ApiUrls.imageBaseUrl+userInfo.getAvatar(),holder.avatarView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);

			// Selecting saves the member as current, which redirects later posts and reloads, then
			// refreshes the avatar and the pressure data.
			holder.itemLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApplication.getInstance().saveFatUserInfo(userInfo);
					ImageUtil.initImage(activity, ApiUrls.imageBaseUrl+userInfo.getAvatar(),userIconImg, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
					fetchLatestPressure();
					popupWindow.dismiss();
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView nameTv;
			CircleImageView avatarView;
			View itemLayout;
		}
	}
	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.connect_tv).setOnClickListener(this);
		findViewById(R.id.date_tv).setOnClickListener(this);
		findViewById(R.id.userIconImg).setOnClickListener(this);
		findViewById(R.id.goto_detail_rl).setOnClickListener(this);
	}

	
	
	/**
	 * Starts this screen from any context.
	 */
	public static void laungh(Context context) {
		context.startActivity(new Intent(context, SphygmomanometerActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Declining to enable Bluetooth closes the screen, since scanning cannot work.
		if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		case R.id.goto_detail_rl:
			// The detail screen needs the latest record's id, so the click does nothing until one
			// has loaded.
			if (sphygMainInfo==null || sphygMainInfo.getPressure()==null) {
				return;
			}
			SphygDetailActivity.laungh(activity, sphygMainInfo.getPressure().getId());
			break;
		case R.id.connect_tv:
			// 重新连接
			if (bluetoothDevice != null) {
				// A known device is reconnected through the bound service; otherwise a new
				// one-minute scan is started.
				connectStateTv.setText("血压计连接中...");
				bluetoothLeService.connect(bluetoothDevice.getAddress());
			} else {
				connectStateTv.setText("血压计连接中...");
				scanLeDevices(true);
			}
			break;
		case R.id.date_tv:
			//血压数据
			SphyDataActivity.laungh(activity);
			break;
		case R.id.userIconImg:
			showMemberPopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sphygmomanometer);
		// The logged-in user must be read before fetchUserInfo, which sends its mobile number.
		userInfo = MyApplication.getInstance().readLoginUser();
		initViews();
		initBluetooth();
		// Runs while onResume also calls refreshUserInfo, so the first start sends two member-list
		// requests.
		fetchUserInfo();
		bindview();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bluetoothLeService is cleared here as well, since unbinding does not call
		// onServiceDisconnected.
		if (bound) {
			unbindService(serviceConnection);
			bluetoothLeService = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Scanning and the receiver are stopped together, so no scan or GATT broadcast reaches
		// views while the screen is paused.
		scanLeDevices(false);
		if (gattReceiver != null) {
			unregisterReceiver(gattReceiver);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		scanLeDevices(true);
		// The RECEIVER_NOT_EXPORTED flag exists only from API 33, so older versions register with
		// the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(gattReceiver, buildGattFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(gattReceiver, buildGattFilter());
		}
		// Refreshes the member list on every return to the screen, for example after adding a
		// member.
		refreshUserInfo();
	}
	//血压分类
	public void setState(int systolic, int diastolic) {
		// The checks run in order and each later match overwrites the earlier text: 115/75 gives
		// excellent, 130/85 gives normal.
		if (systolic > 90 && systolic < 140 &&  diastolic >60 && diastolic <90) {
			if (systolic < 120 &&  diastolic <80) {
				stateTv.setText("优秀");
			}else{
				stateTv.setText("正常");
			}
		}
		// Either value at or above its limit gives high blood pressure; for example 140/70 skips
		// the first block and lands here.
		if (systolic>=140 || diastolic>=90) {
			stateTv.setText("高血压");
		}
		// Runs last, so it wins over the high check: 150/55 ends as low blood pressure, and 90/70
		// is also low because 90 is not above 90.
		if  (systolic<=90 || diastolic<=60) {
			stateTv.setText("低血压");
		}
	}
}
