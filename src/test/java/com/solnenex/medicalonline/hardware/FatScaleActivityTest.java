/*
 * Robolectric tests of the older fat-scale screen, which uses the app's own BluetoothLeService and
 * reacts to the intents that service broadcasts. discoveredScale() opens FatScaleActivity, feeds a
 * named device to the LE scan callback and waits for a GATT connection. It then offers the primary
 * service fff0 with characteristics fff1, fff2 and fff4, and broadcasts services-discovered. Each
 * test then broadcasts one data-available payload and checks what the screen wrote: the fff1
 * notification descriptor in one case, the fff2 command in the other.
 */
package com.solnenex.medicalonline.hardware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solnenex.medicalonline.bluetooth.BluetoothLeService;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The old fat scale: its notify characteristic is listening again once the scale has named itself. */
@RunWith(RobolectricTestRunner.class)
public class FatScaleActivityTest {
    /**
     * Expands a 16-bit short UUID into the Bluetooth base UUID, so uuid("fff1") gives
     * 0000fff1-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Sends the action and extra names the screen's receiver listens for, limited to this app's
     * package, then calls Backend.await with an always-true condition so the broadcast gets its
     * turn before the caller checks state.
     */
    private static void broadcast(String action, String data) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le." + action)
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", data).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Backend.await(() -> true);
    }

    /** Opens the screen, finds and connects the scale, and has it offer fff0 with fff1 (read, notify), fff2 (write) and fff4 (read). */
    private static BluetoothGattService discoveredScale() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Screens.bindable(BluetoothLeService.class);
        // Bluetooth is set as enabled, so the screen finds it on when it starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.buildActivity(FatScaleActivity.class).setup();

        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("Chipsea-BLE");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        // The connection is opened asynchronously, so the test waits until the device has a GATT
        // object.
        assertTrue(Backend.await(() -> !shadowOf(scale).getBluetoothGatts().isEmpty()));
        // fff0 holds fff1 (read, notify), fff2 (write) and then fff4 (read)
        BluetoothGattService fff0 = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic fff1 = new BluetoothGattCharacteristic(uuid("fff1"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // 2902 is the client characteristic configuration descriptor; the first test checks the
        // notification-enable value written to it.
        fff1.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), 0));
        fff0.addCharacteristic(fff1);
        fff0.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        // fff4 is added last and is readable, so in fff0's list it comes after fff1.
        fff0.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff4"), BluetoothGattCharacteristic.PROPERTY_READ, 0));
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(fff0);
        // Makes the shadow GATT expose fff0; the broadcast that follows is what prompts the screen
        // to use it.
        gatt.discoverServices();

        broadcast("ACTION_GATT_SERVICES_DISCOVERED", null);
        return fff0;
    }

    @Test
    public void readableCharacteristicAfterFff1LeavesNotificationsToComeBackOn() throws Exception {
        BluetoothGattService fff0 = discoveredScale();
        // The extra holds a line of text, a newline, and a line of space-separated hex bytes.
        broadcast("ACTION_DATA_AVAILABLE", "Chipsea-BLE\n43 68 69 70 73 65 61 2D 42 4C 45 ");
        // After this reply, fff1's descriptor must hold ENABLE_NOTIFICATION_VALUE again, so
        // notifications are back on.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                fff0.getCharacteristic(uuid("fff1")).getDescriptor(uuid("2902")).getValue());
    }

    @Test
    public void scaleReplyWithCaIsAnsweredWithTheTwentyByteCommand() throws Exception {
        BluetoothGattService fff0 = discoveredScale();
        // The text part is the Unicode replacement character, and the hex line is the single byte
        // CA.
        broadcast("ACTION_DATA_AVAILABLE", "\uFFFD\nCA ");
        // The command is read back from fff2's value, where the screen's write left it.
        byte[] written = fff0.getCharacteristic(uuid("fff2")).getValue();
        assertEquals(20, written.length);
        assertEquals((byte) 0xca, written[0]);
        // The written command is 20 bytes long and begins with CA followed by 11.
        assertEquals(0x11, written[1]);
    }
}
