/*
 * Keeps a static registry that maps Bluetooth name prefixes to device subclasses, and builds the
 * matching subclass for a scanned device by reflection. Subclasses implement write, parse and
 * notify against a BluetoothLeService. addQueueAndWrite and write2 start at most one write at a
 * time: the writing flag stays set until onWrited is called, which then starts the next queued
 * packet.
 */
package com.privelor.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.privelor.sdk.BluetoothLeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseDevice implements Serializable {
    /**
     * Shared by all instances; TreeMap iterates keys in sorted order, so with prefixes "HT" and
     * "HT-5" a device named "HT-500" matches "HT" first.
     */
    private static Map<String, Class<? extends BaseDevice>> deviceTypes = new TreeMap<String, Class<? extends BaseDevice>>();
    private List<byte[]> queue = new ArrayList<byte[]>();
    protected BluetoothLeService service;
    protected boolean writing = false;
    protected BluetoothDevice device;

    public BaseDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Needs a public constructor taking only a BluetoothDevice; any reflection failure yields
     * null.
     */
    private static BaseDevice createDevice(Class<? extends BaseDevice> type, BluetoothDevice device) {
        Class<?>[] typeConstr = {BluetoothDevice.class};
        Object[] argConstr = {device};
        try {
            return type.getConstructor(typeConstr).newInstance(argConstr);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearRegister() {
        deviceTypes.clear();
    }

    /**
     * Returns null for a device with no name or when no registered prefix matches.
     */
    public static BaseDevice isDevice(BluetoothDevice device) {
        String name = device.getName();
        if (name == null)
            return null;
        for (Map.Entry<String, Class<? extends BaseDevice>> entry : deviceTypes.entrySet()) {
            if (name.startsWith(entry.getKey())) {
                try {
                    return createDevice(entry.getValue(), device);
                } catch (Exception e) {
                }
            }
        }

        return null;
    }

    public static void register(String nameStart, Class<? extends BaseDevice> type) {
        deviceTypes.put(nameStart, type);
    }

    public void addQueueAndWrite(byte[] data) {
        if (data == null)
            return;
        queue.add(data);
        write2();
    }

    public void afterWrite() {
    }

    public void beforeWrite() {
    }

    public void disconnect() {
        if (device != null && service != null) {
            service.disconnect();
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothLeService getService() {
        return service;
    }

    public abstract byte[] getWriteData();

    public abstract void notify(BluetoothLeService bluetoothLeService);

    public void onConnected() {
    }

    public void onWrited() {
        writing = false;
        write2();
    }

    public abstract void parse(BluetoothLeService bluetoothLeService, String action, byte[] data);

    public void setService(BluetoothLeService service) {
        this.service = service;
    }

    protected abstract void write(BluetoothLeService bluetoothLeService, byte[] data);

    /**
     * A packet stays queued while a write is in flight; onWrited clears the flag and calls back
     * here, so each sent packet needs a matching onWrited before the next one goes out.
     */
    public void write2() {
        if (writing || queue.size() <= 0)
            return;
        writing = true;
        byte[] data = queue.get(0);
        queue.remove(0);
        write(service, data);
    }
}
