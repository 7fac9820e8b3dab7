/*
 * Robolectric tests of the fat-scale flow. They cover adding a family member, loading the member
 * list and summary, weighing on a simulated BLE scale, uploading the reading and opening its
 * report, switching members, and the delete mode of the history screen. Before each test, login()
 * grants location and Bluetooth permissions, declares BLE support and saves a logged-in user. The
 * scale tests register the SDK's BluetoothLeService through Screens.bindable and wait until the
 * activity has registered an LE scan callback. weigh() then feeds a device into that callback and
 * pushes a notification through the shadow GATT callback.
 */
package com.solnenex.medicalonline.fatScale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privelor.sdk.BluetoothLeService;
import com.privelor.sdk.device.HTDevice;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.FatDetailInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.sphygmomanometer.SphygmomanometerActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Adding a family member, and a scale reading uploaded and its report opened, for whichever member is picked. */
@RunWith(RobolectricTestRunner.class)
public class FatScaleTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        // Granted in advance, so the screens' permission checks pass and the scanning paths can
        // run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Without this feature flag the shadow package manager reports no BLE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("t");
        // This mobile number is the value the add-member test expects in the request's mobile
        // parameter.
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
    }

    /**
     * Reused as a member-list entry and, in the history test, parsed and saved as the current
     * member; id 7 and height 160 are the values the tests expect in member_id and on the service.
     */
    static final String MUM = "{\"id\":7,\"nickname\":\"Mum\",\"avatar\":\"\",\"height\":\"160\",\"gender\":2,\"birthday\":\"1990-03-05\"}";

    @Test
    public void addMemberBeforeMeasuringBloodPressure() throws Exception {
        // The data object is empty: the screen only needs errCode 0 to finish.
        backend.reply(ApiUrls.addFatUser, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        // isToActivity 2 is the case the last assertion ties to starting SphygmomanometerActivity
        // after the member is saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUserActivity.class).putExtra("isToActivity", 2);
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class, intent).setup().get();
        // With every field empty, the submit stops at the nickname check, so that check's toast is
        // the one shown.
        screen.findViewById(R.id.do_submit_tv).performClick();
        assertEquals("请填写您的昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.nickname_et)).setText("Mum");
        ((EditText) screen.findViewById(R.id.weight_et)).setText("55");
        ((EditText) screen.findViewById(R.id.height_et)).setText("160");
        ((TextView) screen.findViewById(R.id.date_tv)).setText("1990-03-05");
        screen.findViewById(R.id.do_submit_tv).performClick();
        // Polled, because the request completes asynchronously; finishing is the sign that the
        // reply was handled.
        assertTrue(Backend.await(() -> screen.isFinishing()));
        assertEquals("160", backend.request(ApiUrls.addFatUser).param("height"));
        assertEquals("1990-03-05", backend.request(ApiUrls.addFatUser).param("birthday"));
        assertEquals("13800000000", backend.request(ApiUrls.addFatUser).param("mobile"));
        assertEquals(SphygmomanometerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scaleReadingIsUploadedAndItsReportOpened() throws Exception {
        // The member list holds only MUM, so she is both the first and the only member.
        backend.reply(ApiUrls.FAT_MEMBER_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[" + MUM + "]}}");
        // The summary's weight of 55 is the text the weight view shows before any scale reading,
        // and again after the reload.
        backend.reply(ApiUrls.FAT_MAIN_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"weight\":\"55\",\"fat_rate\":\"22\",\"weight_list\":[\"55\"],"
                + "\"fat_rate_list\":[\"22\"],\"date_list\":[\"12-14\"],\"target_weight\":\"52\",\"target_fat_rate\":\"20\"}}");
        // The upload reply's score of 88 is what the opened report is expected to carry.
        backend.reply(ApiUrls.FAT_UPLOAD_HEALTH, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"score\":\"88\",\"summary\":\"ok\"}}");
        // A member saved on an earlier visit: the loaded list's first member replaces it.
        FatUserInfo earlier = new FatUserInfo();
        earlier.setId(6);
        earlier.setHeight("170");
        earlier.setGender("1");
        earlier.setBirthday("1980-01-01");
        // Saved before the activity starts. The asserted member_id 7 and height 160 come from the
        // loaded list, not from this member's id 6 and height 170.
        MyApplication.getInstance().saveFatUserInfo(earlier);
        // Registered before the activity is built, so the activity's bind reaches this instance,
        // which the test then asks for the profile it was given.
        BluetoothLeService service = Screens.bindable(BluetoothLeService.class);
        FatscaleMainActivity main = Robolectric.buildActivity(FatscaleMainActivity.class, new Intent()).setup().get();
        // Right after setup(), the summary request already names member 7, the first entry of the
        // loaded list.
        assertEquals("7", backend.request(ApiUrls.FAT_MAIN_INFO).param("member_id"));
        TextView weight = main.findViewById(R.id.weight_tv);
        assertTrue(Backend.await(() -> weight.getText().toString().equals("55")));

        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // A registered scan callback shows that the activity has finished its member setup and
        // started scanning.
        assertTrue(Backend.await(() -> !adapter.getLeScanCallbacks().isEmpty()));
        assertEquals(160, service.getHeight()); // the scale computes with the loaded member's profile
        weigh(adapter);

        // The view moves from the summary's 55 to the live 54.6kg the service decoded from the
        // notification sent in weigh().
        assertTrue(Backend.await(() -> weight.getText().toString().equals("54.6kg")));
        // The reading goes up as one JSON string in the health parameter, which is parsed here to
        // check its fields.
        JSONObject health = new JSONObject(backend.request(ApiUrls.FAT_UPLOAD_HEALTH).param("health"));
        assertEquals(54.6, health.getDouble("weight"), 0.001);
        assertEquals("00:11:22:33:44:55", health.getString("device_mac"));
        // Only a range is checked for the fat rate, because it is computed from the reading and
        // the member profile rather than sent as a value.
        assertTrue(health.getDouble("fat_rate") > 5 && health.getDouble("fat_rate") < 50);
        assertEquals("7", backend.request(ApiUrls.FAT_UPLOAD_HEALTH).param("member_id"));
        // The server's record of the reading opens as the report.
        Intent[] report = new Intent[1];
        // Drains every started intent, since other activities may also be started, and keeps the
        // one aimed at FatDetailActivity.
        assertTrue(Backend.await(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(FatDetailActivity.class.getName())) report[0] = i;
            }
            return report[0] != null;
        }));
        // The report is built from the upload reply, so its score is the 88 stubbed for
        // FAT_UPLOAD_HEALTH.
        assertEquals("88", ((FatDetailInfo) report[0].getSerializableExtra("fatDetailInfo")).getScore());
        // The summary is reloaded from the server afterwards.
        assertTrue(Backend.await(() -> weight.getText().toString().equals("55")));
    }

    @Test
    public void scaleOpenedBeforeAnyMemberWasSavedIsSetUpForTheLoadedOne() throws Exception {
        // No member was saved beforehand, so the screen must take the first loaded member; height
        // 160 on the service and a screen that is not finishing show that it did.
        backend.reply(ApiUrls.FAT_MEMBER_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[" + MUM + "]}}");
        BluetoothLeService service = Screens.bindable(BluetoothLeService.class);
        FatscaleMainActivity main = Robolectric.buildActivity(FatscaleMainActivity.class, new Intent()).setup().get();
        assertTrue(Backend.await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty()));
        assertEquals(160, service.getHeight());
        assertFalse(main.isFinishing());
    }

    @Test
    public void readingAfterPickingAnotherMemberIsSavedUnderHer() throws Exception {
        // A second member, id 8 with height 155, gives the picker a row to switch to.
        backend.reply(ApiUrls.FAT_MEMBER_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[" + MUM + ","
                + "{\"id\":8,\"nickname\":\"Gran\",\"avatar\":\"\",\"height\":\"155\",\"gender\":2,\"birthday\":\"1960-01-01\"}]}}");
        BluetoothLeService service = Screens.bindable(BluetoothLeService.class);
        FatscaleMainActivity main = Robolectric.buildActivity(FatscaleMainActivity.class, new Intent()).setup().get();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        assertTrue(Backend.await(() -> !adapter.getLeScanCallbacks().isEmpty()));
        // The avatar opens the member picker in a popup window.
        main.findViewById(R.id.userIconImg).performClick();
        ListView members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.memberLV);
        // Row 1 is the second member; its view is built through the adapter so that its click
        // handler can be fired.
        members.getAdapter().getView(1, null, members).findViewById(R.id.item_ll).performClick();
        assertEquals(155, service.getHeight()); // the scale computes with her profile

        weigh(adapter);
        // The upload carries member 8, so the reading is saved under the member picked in the
        // popup.
        assertEquals("8", backend.request(ApiUrls.FAT_UPLOAD_HEALTH).param("member_id"));
    }

    @Test
    public void selectingHistoryForDeletionShowsTheRowsCheckboxes() throws Exception {
        // Saves MUM as the current member, so the history screen has a member to list readings
        // for.
        MyApplication.getInstance().saveFatUserInfo(com.alibaba.fastjson.JSON.parseObject(MUM, FatUserInfo.class));
        backend.reply(ApiUrls.FAT_DATA_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"total\":1,\"last_page\":1,"
                + "\"data\":[{\"id\":3,\"weight\":\"54.6\",\"fat_rate\":\"22\",\"created_at\":\"2026-12-14 08:00\"}]}}");
        DataActivity history = Robolectric.buildActivity(DataActivity.class, new Intent()).setup().get();
        // Waits until the first row exists; findViewById then returns that row's checkbox.
        assertTrue(Backend.await(() -> history.findViewById(R.id.selectCB) != null));
        history.findViewById(R.id.check_iv).performClick();
        // After check_iv is clicked, the row's checkbox must become visible.
        assertTrue(Backend.await(() -> history.findViewById(R.id.selectCB).getVisibility() == android.view.View.VISIBLE));
    }

    /** The scale turns up in the scan; the service connects to it and the scale notifies 54.6 kg and 500 ohm. */
    private static void weigh(ShadowBluetoothAdapter adapter) throws InterruptedException {
        // This address is the device_mac the upload test expects in the health JSON.
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("KS_Scale01");
        // The RSSI is -40 and the scan record is empty; getSingleLeScanCallback expects exactly
        // one registered callback.
        adapter.getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        // The service opens its GATT connection asynchronously, so the test waits for the static
        // handle before using it.
        assertTrue(Backend.await(() -> BluetoothLeService.getBtGatt() != null));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(HTDevice.NOTIFY_CHAR_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The raw notification frame that the Javadoc above describes as 54.6 kg and 500 ohm.
        notify.setValue(new byte[]{0x5A, 0x09, 0x26, (byte) 0xD2, 0x02, 0x22, 0x00, 0x01, (byte) 0xF4});
        // Delivered straight to the registered GATT callback, the same path a device notification
        // takes, so the service parses it as usual.
        shadowOf(BluetoothLeService.getBtGatt()).getGattCallback().onCharacteristicChanged(BluetoothLeService.getBtGatt(), notify);
    }
}
