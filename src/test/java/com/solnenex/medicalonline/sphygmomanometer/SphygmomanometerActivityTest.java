/*
 * Tests how SphygmomanometerActivity handles readings from the blood pressure monitor. setUp logs
 * in user 5 and queues replies for the member list, the latest reading and the upload. It then
 * builds the screen and waits until the screen has asked for member 7's latest reading, 7 being
 * the member list's first id and not the user's, and shown it. Readings go in as the broadcast the
 * BLE service sends, and the main looper is idled so the screen has handled each one before views
 * and recorded requests are checked.
 */
package com.solnenex.medicalonline.sphygmomanometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A cuff reading arrives from the monitor's BLE service, is shown, classified and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SphygmomanometerActivityTest {
    @Rule
    public Backend backend = new Backend();
    private SphygmomanometerActivity screen;

    @Before
    public void open() throws Exception {
        // Permissions and the BLE feature are set on the application before the activity is built,
        // so any check it makes while being set up sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("t");
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.userListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[{\"id\":7,\"nickname\":\"Mum\",\"avatar\":\"\"}]}}");
        backend.reply(ApiUrls.latestPressureUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"systolic\":[\"120\"],\"diastolic\":[\"80\"],"
                + "\"heart_rate\":[\"72\"],\"date\":[\"12-14\"]}}");
        backend.reply(ApiUrls.postPressureUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        screen = Robolectric.buildActivity(SphygmomanometerActivity.class, new Intent()).setup().get();
        assertEquals("7", backend.request(ApiUrls.latestPressureUrl).param("member_id"));
        // The latest reading (none yet) has to be shown before the cuff's reading comes, or it would overwrite it.
        assertTrue(Backend.await(() -> text(R.id.blood_tv).equals("--/--")));
    }

    private void reading(String hex) {
        // What the service broadcasts for a notified value: its text, a line break, its bytes as hex.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", "\u00d0\n" + hex));
        // setPackage keeps the broadcast inside the app. Idling the main looper then delivers it,
        // so the screen has handled the reading by the time this method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void readingIsShownClassifiedAndUploaded() throws Exception {
        // The views are read at once, so the screen shows the reading synchronously. Each param
        // check waits through Backend.request for the upload to reach the server.
        reading("D0 C2 00 00 96 5A 48 00 00 ");
        assertEquals("150/90", text(R.id.blood_tv));
        assertEquals("150mmg", text(R.id.max_blood_tv));
        assertEquals("高血压", text(R.id.state_tv));
        assertEquals("150", backend.request(ApiUrls.postPressureUrl).param("systolic"));
        assertEquals("90", backend.request(ApiUrls.postPressureUrl).param("diastolic"));
        assertEquals("72", backend.request(ApiUrls.postPressureUrl).param("heart_rate"));
        assertEquals("7", backend.request(ApiUrls.postPressureUrl).param("member_id"));
        // After the upload the screen shows the server's latest reading again.
        assertTrue(Backend.await(() -> text(R.id.blood_tv).equals("--/--")));
    }

    @Test
    public void errorCodesAndShortPacketsAreNotUploaded() throws Exception {
        // This packet is as long as a good one, but the screen reports a measuring error with a
        // toast. The three-byte packet after it is too short. Neither may reach the upload URL.
        reading("D0 C2 00 00 03 00 00 00 00 ");
        assertEquals("测量错误,请重新检测!", ShadowToast.getTextOfLatestToast());
        reading("D0 C2 00 ");
        // Requests are matched by path, so the upload constant is cut to its path by pathOf. This
        // check does not wait and only sees what has reached the server so far.
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(pathOf(ApiUrls.postPressureUrl))));
    }

    @Test
    public void classification() {
        // 119/79 and 120/80 sit on either side of one boundary and get different labels. 150/55
        // gets a different label from 130/95 even though its first value is higher.
        screen.setState(119, 79);
        assertEquals("优秀", text(R.id.state_tv));
        screen.setState(120, 80);
        assertEquals("正常", text(R.id.state_tv));
        screen.setState(150, 55);
        assertEquals("低血压", text(R.id.state_tv));
        screen.setState(130, 95);
        assertEquals("高血压", text(R.id.state_tv));
    }

    private static String pathOf(String url) {
        try {
            return new java.net.URL(url).getPath();
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
