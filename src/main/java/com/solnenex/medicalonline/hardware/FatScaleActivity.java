/*
 * Finds a BLE scale by its advertised name, binds to BluetoothLeService, connects to it and runs a
 * short GATT exchange driven by the service's broadcasts. onResume starts a 60-second scan and
 * registers gattReceiver. When leScanCallback sees the matching name, it stores the device, stops
 * the scan and binds the service. onServiceConnected then initializes the service and connects to
 * that address. The receiver reacts to connect, disconnect, service discovery and incoming data by
 * updating the status text, reconnecting, choosing characteristics or writing a command. onPause
 * stops the scan and unregisters the receiver, so broadcasts are only handled while the screen is
 * resumed.
 */
package com.solnenex.medicalonline.hardware;

import android.annotation.SuppressLint;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bluetooth.BluetoothLeService;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

@SuppressLint("NewApi")
public class FatScaleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * True from startLeScan until the device is found, the timeout fires or scanLeDevice(false)
	 * runs; the scan callback checks it so it stops the scan only once.
	 */
	private boolean scanning;

	/**
	 * Created in initBluetooth, which runs in onCreate, so it exists before onResume posts the
	 * scan timeout on it.
	 */
	private Handler handler;

	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Stays null until the scan matches the name. onClick uses null to choose rescanning over
	 * reconnecting, and the timeout uses it to decide whether to show the retry prompt.
	 */
	private BluetoothDevice bluetoothDevice;
	private TextView connectStateView;

	/**
	 * Set in onServiceConnected and cleared on service disconnect or in onDestroy; the receiver
	 * and onClick call it directly.
	 */
	private BluetoothLeService bleService;

	/**
	 * The characteristic whose UUID is fff2, chosen in discoverCharacteristics; the receiver
	 * writes the fixed command to it.
	 */
	private BluetoothGattCharacteristic writeCharacteristic;

	/**
	 * The fff1 characteristic; notifications on it are turned off while other characteristics are
	 * read and turned back on by the receiver.
	 */
	private BluetoothGattCharacteristic notifyCharacteristic;

	private TextView connectButton;

	/**
	 * Lets onDestroy call unbindService only after a bind has been requested.
	 */
	private boolean bound;

	private void bindview() {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.connect_tv).setOnClickListener(this);
	}

	public static void laungh(Context context) {
		context.startActivity(new Intent(context, FatScaleActivity.class));
	}

	/**
	 * The service object does not arrive here; BIND_AUTO_CREATE creates the service if needed and
	 * hands the binder to serviceConnection later.
	 */
	private void bindLeService() {
		Intent gattServiceIntent = new Intent(FatScaleActivity.this,
				BluetoothLeService.class);
		boolean bind = FatScaleActivity.this.bindService(gattServiceIntent,
				serviceConnection, BIND_AUTO_CREATE);
		bound = true;
		System.out.println(bind ? "---------------" : "===============");
	}

	/**
	 * With no BLE feature or no adapter, it shows a toast and finishes the screen.
	 */
	private void initBluetooth() {
		handler = new Handler();
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, "手机不支持Ble", Toast.LENGTH_SHORT).show();
			finish();
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		if (bluetoothAdapter == null) {
			Toast.makeText(this, "手机不支持蓝牙", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Caches the status text and retry button, which the receiver and the scan timeout update
	 * later.
	 */
	private void initViews() {
		TextView titleTextView = (TextView) findViewById(R.id.action_bar_text);
		titleTextView.setText("脂肪秤");
		connectStateView = (TextView) findViewById(R.id.connect_state_tv);
		connectButton = (TextView) findViewById(R.id.connect_tv);
	}

	/**
	 * Handles the four actions registered by createGattFilter; each branch works on the bleService
	 * and bluetoothDevice set during the scan and bind.
	 */
	private BroadcastReceiver gattReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				connectStateView.setText("脂肪秤已连接");
				// Hides the retry button once connected; the scan timeout shows it again only if
				// no device was found.
				connectButton.setVisibility(View.GONE);
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				connectStateView.setText("脂肪秤连接中...");
				// A dropped link reconnects at once to the same address, without a new scan.
				bleService.connect(bluetoothDevice.getAddress());
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				// Runs after the service reports discovery, so getSupportedGattServices already
				// holds the device's services.
				discoverCharacteristics(bleService.getSupportedGattServices());

			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				String data = intent
						.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				// The two checks are separate ifs, so one broadcast whose text matches both would
				// re-enable notification and also send the command.
				if (data.contains("Chipsea-BLE"))
					bleService.setCharacteristicNotification(notifyCharacteristic, true);
				// The command ca110e011108020d383a00000003011caab00000 is written as its 20 bytes.
				if (data.contains("CA")) {
					writeCharacteristic
							.setValue(new byte[]{(byte) 0xca, 0x11, 0x0e, 0x01, 0x11, 0x08, 0x02, 0x0d, 0x38, 0x3a,
									0x00, 0x00, 0x00, 0x03, 0x01, 0x1c, (byte) 0xaa, (byte) 0xb0, 0x00, 0x00});
					bleService.wirteCharacteristic(writeCharacteristic);
				}
			}
		}
	};

	/**
	 * Must list the same action strings the receiver compares; an action missing here never
	 * reaches its branch.
	 */
	private static IntentFilter createGattFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	/**
	 * Walks every characteristic of every service, comparing full lowercase UUID strings as
	 * UUID.toString returns them; a later match with the same UUID replaces an earlier one.
	 */
	private void discoverCharacteristics(
			List<BluetoothGattService> gattServices) {
		for (BluetoothGattService bluetoothGattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService
					.getCharacteristics();
			for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
				final int charaProp = characteristic.getProperties();
				if (characteristic.getUuid().toString()
						.equals("0000fff2-0000-1000-8000-00805f9b34fb")
						)
					writeCharacteristic = characteristic;
				if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
					// Each readable characteristic first switches off any notify characteristic
					// already chosen, which is kept. A readable characteristic that comes after
					// fff1 therefore undoes fff1's notification, until the "Chipsea-BLE" reply
					// turns it back on.
					if (notifyCharacteristic != null) {
						bleService.setCharacteristicNotification(
								notifyCharacteristic, false);
					}
					// Each readable characteristic is read, and its value comes back through the
					// receiver as ACTION_DATA_AVAILABLE.
					bleService.readCharacteristic(characteristic);
				}
				if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
					// Only the fff1 characteristic is kept as notifyCharacteristic and has
					// notification turned on here.
					if (characteristic.getUuid().toString()
							.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
						System.out.println("enable notification");
						notifyCharacteristic = characteristic;
						bleService.setCharacteristicNotification(characteristic,
								true);
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the enable-Bluetooth request from onResume; if the user declines, the
		// screen closes instead of scanning.
		if (requestCode == 1 && resultCode == RESULT_CANCELED) {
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
		// If the device is already known, this reconnects through the service directly; otherwise
		// it starts a new 60-second scan.
		case R.id.connect_tv:
			if (bluetoothDevice != null) {
				connectStateView.setText("脂肪秤连接中...");
				bleService.connect(bluetoothDevice.getAddress());
			} else {
				connectStateView.setText("脂肪秤连接中...");
				scanLeDevice(true);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fat_scale);
		initViews();
		initBluetooth();
		bindview();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bound) {
			unbindService(serviceConnection);
			bleService = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanLeDevice(false);
		if (gattReceiver != null)
			unregisterReceiver(gattReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!bluetoothAdapter.isEnabled()) {
			if (!bluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, 1);
			}
		}
		scanLeDevice(true);
		registerReceiver(gattReceiver, createGattFilter());
	}

	/**
	 * Scan callbacks are moved to the UI thread with runOnUiThread because they write fields and
	 * views shared with the click and timeout code. A device with a null name is skipped.
	 */
	private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				byte[] scanRecord) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String name = "" + device.getName();
					String address = device.getAddress();
					if (device.getName() != null
							&& device.getName().equals("Chipsea-BLE")) {
						bluetoothDevice = device;
						if (scanning) {
							bluetoothAdapter.stopLeScan(leScanCallback);
							scanning = false;
						}
						// Binding starts here, so the service connects only after a device has
						// been found.
						bindLeService();
					}
				}
			});
		}
	};

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bleService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast to LocalBinder gives the service instance directly; connect then uses the
			// address stored by the scan callback.
			bleService = ((BluetoothLeService.LocalBinder) service).getService();

			if (!bleService.initialize()) {
				finish();
			}
			bleService.connect(bluetoothDevice.getAddress());
		}
	};

	/**
	 * With true, it posts a 60,000 ms (60 s) timeout and starts scanning; with false, it stops at
	 * once. A posted timeout is never removed, so it still runs after an earlier stop and only
	 * stops the scan again, changing no text if a device was found.
	 */
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (bluetoothDevice == null) {
						connectStateView.setText("请打开脂肪秤");
						connectButton.setVisibility(View.VISIBLE);
					}
					scanning = false;
					bluetoothAdapter.stopLeScan(leScanCallback);
					invalidateOptionsMenu();
				}
			}, 60000);

			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		invalidateOptionsMenu();
	}
}
