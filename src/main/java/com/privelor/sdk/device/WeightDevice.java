/*
 * Base for scale devices that talk over one GATT service. It finds the service and its notify and
 * write characteristics by UUID strings that subclasses can override, and holds the user's age,
 * gender and height. notify and unnotify toggle notifications on the notify characteristic, which
 * is looked up once and cached. write looks up the write characteristic on every call and sends
 * the packet through BluetoothLeService, while parse does nothing here, so subclasses supply the
 * frame decoding.
 */
package com.privelor.sdk.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.privelor.sdk.BluetoothLeService;

import java.util.List;
import java.util.UUID;

public class WeightDevice extends BaseDevice {
    public static String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String WRITE_CHAR_UUID = "0000fff5-0000-1000-8000-00805f9b34fb";
    public static String NOTIFY_CHAR_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    protected int age;
    protected int gender;
    protected int height;
    /**
     * Cache for the notify characteristic only, filled on the first enable or disable.
     */
    protected BluetoothGattCharacteristic characteristic;

    public WeightDevice(BluetoothDevice device) {
        super(device);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothGattService findService(BluetoothLeService service) {
        List<BluetoothGattService> gattServices = service.getSupportedGattServices();
        if (gattServices == null) return null;
        UUID uuid = UUID.fromString(getServiceUUID());
        for (BluetoothGattService gattService : gattServices) {
            if (gattService.getUuid().equals(uuid)) return gattService;
        }

        return null;
    }

    protected void disableNotify(BluetoothLeService service) {
        // Enable and disable share the cached characteristic; if the lookup fails it stays null
        // and the next call retries.
        if (this.characteristic == null) {
            this.characteristic = getNotifyGattCharacteristic(service);
        }

        if (this.characteristic != null) {
            service.setCharacteristicNotification(characteristic, false);
        }
    }

    protected void enableNotify(BluetoothLeService service) {
        if (this.characteristic == null) {
            this.characteristic = getNotifyGattCharacteristic(service);
        }

        if (this.characteristic != null) {
            service.setCharacteristicNotification(characteristic, true);
        }
    }

    public int getAge() {
        return this.age;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected BluetoothGattCharacteristic getCharacteristic(BluetoothLeService service, String uuid) {
        BluetoothGattService gattService = findService(service);
        return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(uuid));
    }

    public int getGender() {
        return this.gender;
    }

    public int getHeight() {
        return this.height;
    }

    protected String getNotifyCharUUID() {
        return NOTIFY_CHAR_UUID;
    }

    protected BluetoothGattCharacteristic getNotifyGattCharacteristic(BluetoothLeService service) {
        return getCharacteristic(service, getNotifyCharUUID());
    }

    protected String getServiceUUID() {
        return SERVICE_UUID;
    }

    protected String getWriteCharUUUID() {
        return WRITE_CHAR_UUID;
    }

    @Override
    public byte[] getWriteData() {
        // Age must fit in one signed byte, so anything outside 0 to 127 is replaced by 127. Gender
        // and height are cast without a check, so height 170 is sent as the byte 0xAA.
        if (this.age > Byte.MAX_VALUE || this.age < 0)
            this.age = Byte.MAX_VALUE;
        return new byte[]{(byte) this.age, (byte) this.gender, (byte) this.height};
    }

    @Override
    public void notify(BluetoothLeService service) {
        enableNotify(service);
    }

    @Override
    public void parse(BluetoothLeService service, String action, byte[] data) {
    }

    /**
     * Two lowercase hex digits per byte with no separators: {0x5A, 0x04} gives "5a04".
     */
    public String printHexString(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            int n = 255 & bytes[i];
            String s = Integer.toHexString(n);
            if (s.length() == 1) s = "0" + s;
            result = result + s;

        }
        return result;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void unnotify(BluetoothLeService service) {
        disableNotify(service);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void write(BluetoothLeService service, byte[] data) {
        // Unlike the notify characteristic, this one is looked up on every write; if it is
        // missing, the method returns without sending.
        BluetoothGattCharacteristic characteristic = getCharacteristic(service, getWriteCharUUUID());
        if (characteristic == null) return;
        characteristic.setValue(data);
        service.writeCharacteristic(characteristic);
    }
}
