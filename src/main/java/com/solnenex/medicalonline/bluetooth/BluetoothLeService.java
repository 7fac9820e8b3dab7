/*
 * Keeps one BLE GATT connection and turns its events into app-local broadcasts. Clients bind, call
 * initialize() and then connect(address). After the connected broadcast, service discovery starts
 * on its own, and the discovered broadcast signals that getSupportedGattServices() is filled in.
 * Reads and notifications then arrive through the callback and are broadcast as data. Unbinding
 * closes the GATT through close().
 */
package com.solnenex.medicalonline.bluetooth;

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
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * GATT link to one BLE device (blood-pressure monitor, old fat scale). Bound by
 * SphygmomanometerActivity and FatScaleActivity; reports through the com.example.bluetooth.le.ACTION_*
 * broadcasts, the value of a read or notified characteristic as EXTRA_DATA: its text, a line break,
 * then its bytes as hex, each followed by a space ("D0 C2 ... ").
 */
public class BluetoothLeService extends Service {
    private static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    private static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    private static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    private static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    private static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /**
     * Descriptor that setCharacteristicNotification writes enable and disable values to.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Set lazily by initialize(). While it is null, connect() always returns false.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The current link, and null after close(). Every public operation does nothing when it is
     * null.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * The last address passed to connect(). close() does not clear it.
     */
    private String deviceAddress;
    private final IBinder binder = new LocalBinder();

    /**
     * Gives in-process clients a direct reference to this service, so they can call its methods.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The status argument is not checked here, only newState.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                // Discovery is chained onto the connection, so the services-discovered broadcast
                // always comes after the connected one.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery sends no broadcast at all.
            if (status == BluetoothGatt.GATT_SUCCESS) broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Completes an earlier readCharacteristic() call. A failed read is dropped without a
            // broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) broadcastData(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Delivers values only for characteristics enabled through
            // setCharacteristicNotification.
            broadcastData(characteristic.getValue());
        }
    };

    private void broadcast(Intent intent) {
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    private void broadcastData(byte[] data) {
        // Null or empty values send nothing.
        if (data == null || data.length == 0) return;
        // Three chars per byte, two hex digits and a space, so the capacity fits exactly.
        StringBuilder hex = new StringBuilder(data.length * 3);
        // Formatting a Byte with %X adds 256 to negative values, so 0xD0 prints as "D0", not as a
        // sign-extended value.
        for (byte b : data) hex.append(String.format("%02X ", b));
        // The text part uses the platform default charset. For example, bytes 0x31 0x32 give
        // "12\n31 32 ".
        broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, new String(data) + "\n" + hex));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the GATT when clients unbind, so a rebinding client must call connect() again.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        if (bluetoothAdapter == null) {
            // Looked up only on the first successful call. Later calls reuse the cached adapter.
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) bluetoothAdapter = manager.getAdapter();
        }
        // False means no adapter is available, and connect() will refuse every address.
        return bluetoothAdapter != null;
    }

    /** Connects to the device at address, reusing the open link when it is the same device. */
    public boolean connect(String address) {
        // A true result only means a connection attempt started, and the outcome arrives later as
        // a broadcast.
        if (bluetoothAdapter == null || address == null) return false;
        // Example: connect("A") then connect("A") reuses the link. After close(), bluetoothGatt is
        // null, so the same address opens a new GATT here.
        if (address.equals(deviceAddress) && bluetoothGatt != null) return bluetoothGatt.connect();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) return false;
        // autoConnect is false, which requests a direct connection attempt.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        // Recorded only after connectGatt returns, so a later call with this address can reuse the
        // link.
        deviceAddress = address;
        return true;
    }

    public void close() {
        if (bluetoothGatt == null) return;
        bluetoothGatt.close();
        // Clearing the field makes later operations no-ops and forces connect() to open a new
        // GATT.
        bluetoothGatt = null;
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Asynchronous. The value comes back through onCharacteristicRead and then as a data
        // broadcast.
        if (bluetoothGatt != null) bluetoothGatt.readCharacteristic(characteristic);
    }

    public void wirteCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The caller must put the value on the characteristic before calling. No write callback is
        // handled, so nothing is broadcast for the result.
        if (bluetoothGatt != null) bluetoothGatt.writeCharacteristic(characteristic);
    }

    /** Turns notifications of characteristic on or off, on the phone and in the device's client configuration. */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null || characteristic == null) return;
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        // Without this descriptor, only the phone-side setting changes, and nothing is written to
        // the device.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Null when there is no link. The list is only meaningful after the services-discovered
        // broadcast.
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }
}
