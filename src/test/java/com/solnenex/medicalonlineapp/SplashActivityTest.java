/*
 * Follows the app from its launcher entry. On the first run a statement dialog shows; agreeing
 * sets up the SDKs and opens the life-stage choice. A later run, with statement_agreed already
 * true in SpUtils, goes straight to the main screen. Helpers read which Activity a screen started
 * and walk a first run up to the phone-state request made through grantor's PermissionActivity,
 * then feed it a granted or a denied answer. The other tests cover the main screen's tabs, home
 * data and news click, and how deep links resolve to MainActivity and on to content screens.
 */
package com.solnenex.medicalonlineapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.HosDynamicsDetailActivity;
import com.github.dfqin.grantor.PermissionActivity;
import com.solnenex.medicalonline.main.NewMainFragment2;
import com.solnenex.medicalonline.my.SettingActivityTest;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.TabFragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: launcher, first run, later run into the main screen, deep link. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Class name of the next Activity the screen started, or null; reading it consumes the
     * recorded intent.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ties every launch to the launcher entry declared in the manifest.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void firstRunAgreeSetsUpSdksAndOpensLifeStageChoiceThenLaterRunsGoToMain() throws Exception {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The push agent stays null until the user agrees.
        assertNull(MyApplication.getInstance().pushAgent);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent choice = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChoiceStateActivity.class.getName(), choice.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(MyApplication.getInstance().pushAgent);
        // Builds the choice screen from the very intent the splash started, extras included.
        Activity state = Robolectric.buildActivity(ChoiceStateActivity.class, choice).setup().get();
        state.findViewById(R.id.goto_home_btn).performClick();
        assertEquals(MainActivity.class.getName(), next(state));
        // A second launch in the same test goes straight to the main screen, because the agreement
        // is remembered.
        assertEquals(MainActivity.class.getName(), next(launch()));
    }

    /** A first run to 进入首页: the main screen asks for the phone state through grantor's screen. */
    private PermissionActivity firstRunAsksForPhoneState() throws Exception {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Walks the splash, choice and main screens to grantor's permission screen, one started
        // screen at a time.
        Activity state = Screens.follow(splash, ChoiceStateActivity.class);
        state.findViewById(R.id.goto_home_btn).performClick();
        Activity main = Screens.follow(state, MainActivity.class);
        PermissionActivity ask = Screens.follow(main, PermissionActivity.class);
        // Only the phone state is asked for at first.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(ask).getLastRequestedPermission().requestedPermissions);
        return ask;
    }

    /** The system's answer to the request grantor's screen made. */
    private static void answer(PermissionActivity ask, int result) {
        // Sends back the request code and permissions the screen itself asked with.
        PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void firstRunGrantedPhoneStateReportsTheDeviceWithItsVersion() throws Exception {
        PermissionActivity ask = firstRunAsksForPhoneState();
        // The grant is set on the application as well as in the result, so any later check of the
        // permission agrees with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(ask, PackageManager.PERMISSION_GRANTED);
        assertTrue(ask.isFinishing());
        // The device report carries the app version in its versions parameter.
        assertEquals("1.0", backend.request(ApiUrls.DEVICE_INFO_URL).param("versions"));
    }

    @Test
    public void firstRunDeniedPhoneStateGoesOnToLocationWithoutReport() throws Exception {
        PermissionActivity ask = firstRunAsksForPhoneState();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(ask, PackageManager.PERMISSION_DENIED);
        // The denial brings up a dialog; its cancel button is found by text and clicked, so the
        // flow goes on.
        SettingActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertTrue(Backend.await(ask::isFinishing));
        // Lets 100 ms of main-looper time pass before the next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent location = Screens.started(ask);
        assertEquals(PermissionActivity.class.getName(), location.getComponent().getClassName());
        // The next request is a new permission screen, whose permission extra starts with coarse
        // location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, location.getStringArrayExtra("permission")[0]);
        // The recorded path is matched as a suffix of the full URL, and no request matches the
        // device report.
        assertTrue(backend.server.requests().stream().noneMatch(r -> ApiUrls.DEVICE_INFO_URL.endsWith(r.path)));
    }

    @Test
    public void firstRunDeclineEnds() throws Exception {
        Activity splash = launch();
        // Declining the statement ends the app on the spot.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        // The flag is read with a false default, so it must still be unset or false.
        assertFalse(SpUtils.getBoolean(app, "statement_agreed", false));
    }

    @Test
    public void laterRunOpensMainWithFiveTabsAndHomeFromServer() throws Exception {
        // One banner, two news items and one hot moment.
        backend.reply(ApiUrls.HOME_DATA, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"banners\":[{\"id\":1,\"type\":\"detail\",\"img\":\"b.png\"}],"
                + "\"new\":[{\"id\":11,\"title\":\"周末门诊开放\",\"viewed_times\":128},{\"id\":12,\"title\":\"讲座报名\",\"viewed_times\":3}],"
                + "\"hot_moments\":{\"data\":[{\"title\":\"孕期饮食\",\"category\":{\"name\":\"孕期\"}}]}}}");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Marks the statement as agreed, as on a later run.
        SpUtils.setBoolean(app, "statement_agreed", true);
        Intent main = shadowOf(launch()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabFragmentHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        // The home fragment is looked up by its tag, "5".
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("5");
        assertTrue(home instanceof NewMainFragment2);
        ListView news = home.getView().findViewById(R.id.hospitalLV);
        // The news list fills asynchronously; two rows match the two items in the reply.
        assertTrue(Backend.await(() -> news.getAdapter().getCount() == 2));
        // The home data is asked for with a page size of 100.
        assertEquals("100", backend.request(ApiUrls.HOME_DATA).param("pagesize"));
        news.getAdapter().getView(0, null, news).performClick();
        Intent detail = null;
        // Drains every recorded start and keeps the last, since the screen may have started others
        // before the click.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) detail = i;
        assertEquals(HosDynamicsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked row passes its news id, 11, as an extra.
        assertEquals(11, detail.getIntExtra("id", 0));
        ViewFlipper hot = home.getView().findViewById(R.id.view_flipper);
        // The category name goes in brackets in front of the moment's title.
        assertEquals("【孕期】 孕期饮食", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertNotNull(MyApplication.getInstance().pushAgent);
    }

    @Test
    public void deepLinkOpensItsScreen() {
        // A view link with type 4 and id 7 in its query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://links.example?type=4&id=7"));
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        // The manifest routes the link to the main screen.
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyApplication.getInstance().initSdk();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleContentActivity.class.getName(), opened.getComponent().getClassName());
        // Type 4 opens the circle content screen with the id as moment_id.
        assertEquals(7, opened.getIntExtra("moment_id", 0));
        // The same intent is reused with type 3 and id 9.
        link.setData(Uri.parse("exampleapp://links.example?type=3&id=9"));
        opened = shadowOf(Robolectric.buildActivity(MainActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(HosDynamicsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Type 3 opens the news detail screen with index 2.
        assertEquals(2, opened.getIntExtra("index", 0));
    }

    @Test
    public void deepLinkWithoutItsIdOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyApplication.getInstance().initSdk();
        // The id parameter is present but empty.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://links.example?type=4&id="));
        // Without an id, the main screen starts nothing.
        assertNull(next(Robolectric.buildActivity(MainActivity.class, link).setup().get()));
    }
}
