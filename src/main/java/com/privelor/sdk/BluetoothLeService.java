/*
 * An Android bound service that finds one supported BLE device, connects to it and passes its GATT
 * events both to that device object and to broadcasts limited to this app's package. initialize()
 * must run first: it sets the static instance and the adapter. config() must give non-null appId
 * and appSecret before scan() will start. A scan match becomes connectDevice and is connected on a
 * background task. After the connection, service discovery runs and then the device's notify and
 * onConnected are called. Notifications go to the device's parse, which can report results back
 * through broadcast(). The volatile busy flag allows one GATT operation at a time: it is set
 * before each request, and the callbacks and broadcast helpers clear it.
 */
package com.privelor.sdk;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.privelor.sdk.device.BaseDevice;
import com.privelor.sdk.device.HTDevice;
import com.privelor.sdk.device.WeightDevice;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService extends Service {

    /**
     * Set by initialize(). The static getters dereference it, so they must not be called before
     * initialize() has run.
     */
    private static BluetoothLeService instance = null;

    private BluetoothManager bluetoothManager = null;

    private BluetoothAdapter bluetoothAdapter = null;

    /**
     * Address last handed to connectGatt. connect() uses it to reconnect through the existing
     * bluetoothGatt instead of opening a new client.
     */
    private String lastAddress;

    /**
     * The only GATT client. connect() sets it. close(), onDestroy() and the disconnected callback
     * close it and set it to null.
     */
    private BluetoothGatt bluetoothGatt = null;

    /**
     * Set just before each read, write or descriptor write. It is cleared when the request fails
     * to start, by the descriptor callbacks, and by every broadcast helper. It is volatile because
     * callbacks write it while caller threads read it in checkGatt and waitIdle.
     */
    private volatile boolean busy = false;


    // 设备
    private BaseDevice connectDevice;

    /**
     *GATT client callbacks
     */

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // On connect it broadcasts, then starts service discovery. On disconnect it broadcasts,
        // then closes the client, so the next connect() builds a new one through connectGatt,
        // because the lastAddress shortcut needs a non-null bluetoothGatt.
        @Override
        // GATT客户端连接或断开连接状态发生变化时调用
        public void onConnectionStateChange(BluetoothGatt gatt, int status,  int newState) {
            // Events that arrive after close() or onDestroy() set the field to null are dropped
            // here, with no broadcast.
            if (bluetoothGatt == null) return;
            String address = gatt.getDevice().getAddress();

            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    try {
                        BluetoothLeService.this.broadcastAddress("ti.android.ble.common.ACTION_GATT_CONNECTED", address, status);
                        //启动服务发现
                        bluetoothGatt.discoverServices();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;

                case BluetoothProfile.STATE_DISCONNECTED:
                    try {
                        // 断开后关闭GATT
                        broadcastAddress("ti.android.ble.common.ACTION_GATT_DISCONNECTED", address, status);
                        bluetoothGatt.close();
                        bluetoothGatt = null;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        // This callback has no status parameter, so 0 is broadcast. The raw bytes then go to
        // connectDevice.parse, which can call broadcast() on this service.
        @Override
        // 远端的设备发出通知,调用
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastCharacteristic("ti.android.ble.common.ACTION_DATA_NOTIFY", characteristic, 0);
            if (connectDevice != null) {
                connectDevice.parse(BluetoothLeService.this, characteristic.getUuid().toString(), characteristic.getValue());
            }
        }

        /**
         * GATT客户端特征读取的结果
         * readCharacteristic(characteristic)完成后回调
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            broadcastCharacteristic("ti.android.ble.common.ACTION_DATA_READ", characteristic, status);
        }

        /**
         * GATT客户端特征写入的结果
         * writeCharacteristic(characteristic)完成后回调
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // broadcastCharacteristic clears busy before onWrited runs, so a write issued from
            // onWrited passes checkGatt.
            broadcastCharacteristic("ti.android.ble.common.ACTION_DATA_WRITE", characteristic, status);

            if (connectDevice != null) {
                connectDevice.onWrited();
            }
            if (connectDevice instanceof WeightDevice) {
            }
        }

        /**
         * discoverServices()完成后回调
         * 广播ACTION_GATT_SERVICES_DISCOVERED，并通知设备已连接
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // gatt设备
            BluetoothDevice device = gatt.getDevice();
            // broadcastAddress clears busy first, so GATT calls made inside notify or onConnected
            // pass checkGatt. notify is called before onConnected.
            broadcastAddress("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED",
                    device.getAddress(), status);
            if (connectDevice != null) {
                connectDevice.notify(BluetoothLeService.this);
                connectDevice.onConnected();
            }
        }

        //GATT客户端的远程特征的描述
        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            // Only clears busy. No broadcast is sent for descriptor reads.
            busy = false;
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            // Ends the wait begun by the descriptor write in setCharacteristicNotification.
            // Nothing is broadcast.
            busy = false;
        }
    };

    /**
     * Hands clients the service object itself, so they call its methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the client unbinds, the GATT client closes. A later connect() then has to create a
        // new one.
        close();
        return super.onUnbind(intent);
    }

    private final IBinder binder = new LocalBinder();

    public static BluetoothGatt getBtGatt() {
        return instance.bluetoothGatt;
    }

    public static BluetoothManager getBtManager() {
        return instance.bluetoothManager;
    }

    public static BluetoothLeService getInstance() {
        return instance;
    }

    // 扫描回调
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        // Each scan result is checked by BaseDevice.isDevice. On a match, the device gets this
        // service and becomes connectDevice, a background connect starts, and scanning stops.
        @Override
        public void onLeScan(BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            BaseDevice dev = BaseDevice.isDevice(device);
            if (dev != null) {
                dev.setService(BluetoothLeService.this);
                connectDevice = dev;
                connectFoundDevice();
                stopScan();
            }
        }
    };

    // 连接找到的设备
    private void connectFoundDevice() {
        // connect() runs off the scan callback. It reads connectDevice when the task runs, and its
        // result string is ignored.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                connect(connectDevice.getDevice());
                return null;
            }
        }.execute();
    }

    // 定时
    public void postDelay(final long timeout, final Runnable task) {
        // Each call creates a new Timer that runs the task once, after timeout milliseconds, on
        // the Timer's own thread and not on the main thread. A null task does nothing.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
            }
        }, timeout);
    }

    // 广播特征更新
    private void broadcastCharacteristic(final String action,
                                         final BluetoothGattCharacteristic characteristic,
                                         int status) {
        // Receivers get the UUID as a string, the raw value bytes and the status. setPackage keeps
        // the broadcast inside this app. Clearing busy at the end means every completed read,
        // write or notification frees the gate.
        final Intent intent = new Intent(action);
        intent.putExtra("ti.android.ble.common.EXTRA_UUID", characteristic.getUuid()
                .toString());
        intent.putExtra("ti.android.ble.common.EXTRA_DATA", characteristic.getValue());
        intent.putExtra("ti.android.ble.common.EXTRA_STATUS", status);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        busy = false;
    }

    // 广播反馈更新
    private void broadcastAddress(final String action, String address, int status) {
        // Same pattern as broadcastCharacteristic, but with the device address instead of
        // characteristic data.
        final Intent intent = new Intent(action);
        intent.putExtra("ti.android.ble.common.EXTRA_ADDRESS", address);
        intent.putExtra("ti.android.ble.common.EXTRA_STATUS", status);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        busy = false;
    }

    // 广播过滤类型
    public static IntentFilter makeGattUpdateIntentFilter() {
        // Covers the GATT state actions, the data actions and the scan action, plus
        // com.privelor.sdk.data, so one receiver can register for all of them.
        final IntentFilter intentFilter = new IntentFilter();
        // 添加GATT的广播
        intentFilter.addAction("ti.android.ble.common.ACTION_GATT_CONNECTED");
        intentFilter.addAction("ti.android.ble.common.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED");
        //添加数据广播
        intentFilter.addAction("ti.android.ble.common.ACTION_DATA_NOTIFY");
        intentFilter.addAction("ti.android.ble.common.ACTION_DATA_READ");
        intentFilter.addAction("ti.android.ble.common.ACTION_DATA_WRITE");
        //添加扫描广播
        intentFilter.addAction("ti.android.ble.common.ACTION_SCAN");
        //添加返回数据广播
        intentFilter.addAction("com.privelor.sdk.data");
        // 设置优先级
        intentFilter.setPriority(1000);
        return intentFilter;
    }

    public void broadcast(final String action, Serializable data) {
        // For WeightData, the name and MAC of connectDevice are written over whatever the producer
        // set. connectDevice must be non-null when WeightData is sent.
        if (data instanceof WeightData) {
            WeightData weightData = (WeightData)data;
            weightData.setDeviceName(getConnectDevice().getDevice().getName());
            weightData.setDeviceMac(getConnectDevice().getDevice().getAddress());
        }
        final Intent intent = new Intent(action);
        // Uses the same extra key as the raw bytes in characteristic broadcasts, so receivers tell
        // the two apart by action.
        intent.putExtra("ti.android.ble.common.EXTRA_DATA", data);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        this.busy = false;
    }

    // 初始化
    public boolean initialize() {
        // instance is set even if this returns false. The manager is cached, but the adapter is
        // fetched again on every call. The method returns false when either is unavailable.
        instance = this;
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * Gate for every GATT operation. It fails when the service is not initialized, there is no
     * client, or a request is still in flight.
     */
    public boolean checkGatt() {
        if (bluetoothAdapter == null)
            return false;
        if (bluetoothGatt == null)
            return false;
        if (busy)
            return false;
        return true;
    }

    // 连接设备
    public String connect(BluetoothDevice device) {
        // Returns null when a connection attempt starts, or a message otherwise. The order is:
        // adapter check, then the device must be fully disconnected, then reuse of the client for
        // the same address, then a new connectGatt with autoConnect false.
        if (bluetoothAdapter == null) {
            return "BluetoothAdapter没有初始化";
        }

        // Any state other than disconnected returns the message. For example, an already connected
        // device gives "连接状态: 2", since STATE_CONNECTED is 2.
        int connectionState = bluetoothManager.getConnectionState(device,
                BluetoothProfile.GATT);

        // 只有在断开状态下才连接
        if (connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            return "连接状态: " + connectionState;
        }
        // 判断是否需要连接
        if (lastAddress != null && device.getAddress().equals(lastAddress) && bluetoothGatt != null) {
            // 连接设备
            if (bluetoothGatt.connect()) {
                // Reconnects through the existing client, whose callback is still gattCallback.
                return null;
            } else {
                return "GATT重新连接失败";
            }
        }

        if (device == null) {
            return "没有找到设备，无法连接";
        }

        // 在当前的类下调用BluetoothGatt回调方法，不自动连接
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        // requestConnectionPriority exists only from API 21, so older devices keep the default
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bluetoothGatt != null) {
            bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }

        // Recorded only on the new-client path, so the reuse path above can match it next time.
        lastAddress = device.getAddress();
        return null;
    }

    // 连接地址
    public String connect(String address) {
        // Resolves the address through the adapter and delegates. These failures return English
        // messages, not Chinese ones.
        if (bluetoothAdapter == null || address == null) {
            return "BluetoothAdapter not initialized or unspecified address.";
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        return connect(device);
    }

    // 关闭连接
    public void close() {
        // Releases the client without waiting for a disconnect callback. Any state callback that
        // arrives later is ignored by the null check in onConnectionStateChange.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    // 断开连接
    public void disconnect() {
        // With a chosen device, it disconnects that device and forgets it. With only a client, it
        // disconnects the client. With neither, it stops any scan. The client stays open until the
        // disconnected callback closes it.
        if (connectDevice != null) {
            BluetoothDevice device = connectDevice.getDevice();
            this.disconnect(device);
            connectDevice = null;
        } else if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        } else {
            this.stopScan();
        }
    }

    // 断开gatt连接的设备
    public void disconnect(BluetoothDevice device) {
        // Always acts on the single bluetoothGatt. The device only decides, through its reported
        // GATT state, whether disconnect is called.
        int connectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
        if (bluetoothGatt != null
                && connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            bluetoothGatt.disconnect();
        }
    }

    // 断开地址连接的设备
    public void disconnect(String address) {
        // Same as the device overload, but it returns silently when the service is not
        // initialized.
        if (bluetoothAdapter == null)
            return;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        int connectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
        if (bluetoothGatt != null
                && connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            bluetoothGatt.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client if unbind has not already done so.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统杀死后自动重启
        return START_STICKY;
    }

    /**
     * 读取BLE设备数据
     * 结果通过onCharacteristicRead回调返回，数据保存在characteristic.getValue()中
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Returns silently when the gate is closed. busy stays set until onCharacteristicRead
        // broadcasts, unless the request fails to start.
        if (!checkGatt()) return;
        busy = true;
        if (!bluetoothGatt.readCharacteristic(characteristic)) busy = false;
    }

    // 写入字符
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // true only means the write was accepted. busy then stays set until onCharacteristicWrite
        // broadcasts.
        if (!checkGatt()) return false;
        busy = true;
        boolean ok = bluetoothGatt.writeCharacteristic(characteristic);
        if (!ok) busy = false;
        return ok;
    }

    // 写入字符
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte value) {
        if (!checkGatt()) return false;
        // Replaces the characteristic's value with exactly one byte before writing.
        characteristic.setValue(new byte[]{value});
        busy = true;
        boolean ok = bluetoothGatt.writeCharacteristic(characteristic);
        if (!ok) busy = false;
        return ok;
    }

    // 写入字符
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, boolean value) {
        if (!checkGatt()) return false;
        // Encodes the flag as one byte: true becomes {1} and false becomes {0}.
        characteristic.setValue(new byte[]{(byte) (value ? 1 : 0)});
        busy = true;
        boolean ok = bluetoothGatt.writeCharacteristic(characteristic);
        if (!ok) busy = false;
        return ok;
    }

    /**
     * 启用或禁用远程设备特征的通知。
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Fails if the gate is closed, the characteristic is null, local enabling fails, the CCC
        // descriptor is missing, or the descriptor write does not start. Local notification stays
        // changed even when a later step fails.
        if (!checkGatt()) return false;
        if (characteristic == null) return false;
        // Enable notification locally
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, enabled))
            return false;
        // Enable Notification on that characteristic by writing to the
        // Client Characteristic Configuration Descriptor
        BluetoothGattDescriptor clientConfig = characteristic
                .getDescriptor(CCC_DESCRIPTOR_UUID);
        if (clientConfig == null) return false;
        if (enabled) {
            clientConfig
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            clientConfig
                    .setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        // onDescriptorWrite clears this. Until then, other operations are refused by checkGatt.
        busy = true;
        boolean ok = bluetoothGatt.writeDescriptor(clientConfig);
        if (!ok) busy = false;
        return ok;
    }

    /**
     * Retrieves the number of GATT services on the connected device.
     * This should be invoked only after `BluetoothGatt#discoverServices()`
     * completes successfully.
     *
     * @return A `integer number of supported services.
     */
    public int getNumServices() {
        // Returns 0 when there is no client. Otherwise it counts whatever services the client
        // holds.
        if (bluetoothGatt == null)
            return 0;
        return bluetoothGatt.getServices().size();
    }

    /**
     * Retrieves a list of supported GATT services on the connected device.
     * This should be invoked only after `BluetoothGatt#discoverServices()`
     * completes successfully.
     *
     * @return A `List` of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null, not an empty list, when there is no client, so callers must check for
        // null.
        if (bluetoothGatt == null)
            return null;
        return bluetoothGatt.getServices();
    }


    /**
     * Checks whether the Client Characteristic Configuration descriptor of
     * the characteristic holds the notification-enabled value.
     */
    public boolean isNotificationEnabled(BluetoothGattCharacteristic characteristic) {
        // Returns false while busy is set, even if notifications are on. The descriptor value
        // checked is the one held locally, which setCharacteristicNotification sets when it
        // requests enabling.
        if (!checkGatt()) return false;
        BluetoothGattDescriptor clientConfig = characteristic
                .getDescriptor(CCC_DESCRIPTOR_UUID);
        if (clientConfig == null)
            return false;
        return Arrays.equals(clientConfig.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public int numConnectedDevices() {
        // Counts every device the BluetoothManager reports as GATT-connected, which need not be
        // only the one this service opened.
        if (bluetoothGatt == null)
            return 0;
        return bluetoothManager.getConnectedDevices(
                BluetoothProfile.GATT).size();
    }

    public void scan() {
        // Stopping first keeps the same callback from being registered twice. Without both
        // config() values, the method quietly does not scan.
        stopScan();
        if (appId == null || appSecret == null) {
            return;
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }

    public void stopScan() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Masks each byte to unsigned and pads it to two lowercase digits. For example, {0x0A,
     * (byte)0xFF} gives "0aff", and an empty array gives "".
     */
    public String printHexString(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }

    /**
     * timeout is in milliseconds, polled every 10 ms. Example: timeout=100 becomes 10, giving at
     * most 9 polls (about 90 ms). The result is true only if busy cleared while polls remained.
     * Any timeout below 20 returns false without checking busy. An interrupted sleep just keeps
     * polling.
     */
    public boolean waitIdle(int timeout) {
        timeout /= 10;
        // For timeout=30, the divided value 3 allows checks at 2 and 1. If busy is still set at 1,
        // the sleep runs, the count falls to 0 and the result is false, even if busy cleared
        // during that last sleep.
        while (--timeout > 0) {
            if (busy)
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            else
                break;
        }
        return timeout > 0;
    }


    /**
     * Client Characteristic Configuration descriptor
     */
    public static final UUID CCC_DESCRIPTOR_UUID = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");



    /**
     * Plain storage. setUserInfo takes them in the order age, sex, height.
     */
    private int sex;
    private int height;
    private int age;

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }


    /**
     * Overwrites all three together, with no range checks.
     */
    public void setUserInfo(int age, int sex, int height) {
        this.age = age;
        this.sex = sex;
        this.height = height;
    }

    /**
     * Both must be non-null for scan() to start. config() can set them to null again.
     */
    private String appId;
    private String appSecret;

    public void config(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public void setDeviceType(DeviceType type, String mac) {
        // The registry is cleared first, so only the latest call's MAC stays registered. A null
        // type, or any type other than HTDevice, leaves it empty.
        BaseDevice.clearRegister();
        if (DeviceType.HTDevice.equals(type)) {
            BaseDevice.register(mac,HTDevice.class);
        }

    }

    /**
     * Null before a scan match and after disconnect().
     */
    public BaseDevice getConnectDevice() {
        return connectDevice;
    }
}
