/*
 * Checks the home-tab entries of MainActivity: the scan button, the shop tile, the postpartum
 * tile, and the banner pager when fresh home data has no banners. Each test gets a freshly built
 * main screen, and a test rebuilds it when the state it needs must exist before the screen starts.
 * The opened helper drains the intents the screen has started and returns the last one for a given
 * screen. The scan helper plays the capture screen's result back into the main screen.
 */
package com.solnenex.medicalonline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.MainActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home tab entries: scanning a doctor's code, the shop and postpartum recovery. */
@RunWith(RobolectricTestRunner.class)
public class NewMainFragment2Test {
    @Rule
    public Backend backend = new Backend();
    /**
     * Built in openHome, and replaced by tests that save state the screen reads when it starts.
     */
    private MainActivity main;

    @Before
    public void openHome() {
        // The phone-state and location permissions are granted before initSdk and before the
        // screen is built, so both run with those permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyApplication.getInstance().initSdk();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The last screen of this class the home screen opened, or null. */
    private Intent opened(Class<?> cls) {
        // Every pending intent is read off, so the next call only sees screens started after this
        // one. Intents without a component are skipped, and the last match wins.
        Intent found = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }

    private Intent scan(String content) {
        // The scan button must start CaptureActivity for a result. The same intent is then used to
        // deliver a RESULT_OK whose "codedContent" extra carries the scanned text.
        main.findViewById(R.id.rl_scan).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        return capture;
    }

    @Test
    public void scannedDoctorCodeOpensTheDoctorPage() throws Exception {
        backend.reply(ApiUrls.DOCTOR_ID, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":42}}");
        // The token query parameter of the scanned text, abc123, is what the doctor lookup sends
        // as decryToken.
        scan("https://example.org/doctor?token=abc123");
        assertEquals("abc123", backend.request(ApiUrls.DOCTOR_ID).param("decryToken"));
        Intent[] doctor = new Intent[1];
        // The doctor page may open only after the lookup reply arrives, so the test waits. The id
        // 42 in that reply becomes the doctor_id extra.
        assertTrue(Backend.await(() -> (doctor[0] = opened(ExpertActivity.class)) != null));
        assertEquals(42, doctor[0].getIntExtra("doctor_id", 0));
    }

    @Test
    public void codeWithoutTokenOnlyTellsNoResult() throws Exception {
        // Text without a token sends no lookup. It only shows the no-result toast, and no doctor
        // page opens.
        scan("just some text");
        assertEquals("无扫描结果", ShadowToast.getTextOfLatestToast());
        assertNull(opened(ExpertActivity.class));
    }

    @Test
    public void shopOpensTheMallPageTheServerNames() throws Exception {
        // A user with a mobile number is saved before the tap, because the mall request sends that
        // number.
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
        // The reply's data is the page address that the shop WebView must load.
        backend.reply(ApiUrls.businessUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":\"https://shop.example/home\"}");
        main.findViewById(R.id.business_ll).performClick();
        Intent intent = opened(BusinessActivity.class);
        // The captured intent is used to build BusinessActivity, so the shop screen runs with
        // whatever extras the home screen passed.
        BusinessActivity shop = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        WebView web = shop.findViewById(R.id.webview1);
        assertTrue(Backend.await(() -> "https://shop.example/home".equals(shadowOf(web).getLastLoadedUrl())));
        assertEquals("13800000000", backend.request(ApiUrls.businessUrl).param("mobile"));
    }

    @Test
    public void postpartumTileListsPostpartumHospitals() throws Exception {
        CityInfo city = new CityInfo();
        city.setId(5);
        MyApplication.getInstance().saveCityInfo(city);
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the home screen reads the city when it resumes
        // The hospital reply only has to exist before FindHospitalActivity is built, since that
        // screen makes the request.
        backend.reply(ApiUrls.HOSPITAL_LIST, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[{\"id\":8,\"hospital\":\"市一医院\"}]}}");
        main.findViewById(R.id.born_recover_ll).performClick();
        FindHospitalActivity list = Robolectric.buildActivity(FindHospitalActivity.class, opened(FindHospitalActivity.class)).setup().get();
        assertEquals("产后康复", Screens.text(list, R.id.action_bar_text));
        ListView hospitals = ((PullToRefreshListView) list.findViewById(R.id.listPTR)).getRefreshableView();
        // The list counts as loaded once it has more rows than its header and footer rows
        // together.
        assertTrue(Backend.await(() -> hospitals.getAdapter().getCount() > hospitals.getHeaderViewsCount() + hospitals.getFooterViewsCount()));
        // The first hospital row sits right after the header rows, so its position is the header
        // count.
        Screens.clickRow(hospitals, hospitals.getHeaderViewsCount());
        assertEquals(9, Screens.started(list).getIntExtra("order_type", 0));
    }

    @Test
    public void emptyBannersInFreshHomeDataKeepTheShownBannersTurning() throws Exception {
        // Template of a home-data reply, with %s standing for the banner array.
        String home = "{\"errCode\":0,\"msg\":\"\",\"data\":{\"banners\":%s,\"new\":[],\"hot_moments\":{\"data\":[]}}}";
        // Two banners are cached under "homeData" before the screen starts, so the first layout
        // shows them.
        SpUtils.setString(RuntimeEnvironment.getApplication(), "homeData", String.format(home, "[{\"id\":1},{\"id\":2}]"));
        // The server answers with no banners at all.
        backend.reply(ApiUrls.HOME_DATA, String.format(home, "[]"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // shows the banners of the last start
        // The test waits until the cache holds the empty banner list, which proves the fresh reply
        // has been handled.
        assertTrue(Backend.await(() -> SpUtils.getString(RuntimeEnvironment.getApplication(), "homeData").contains("\"banners\":[]")));
        ViewPager banner = main.findViewById(R.id.vp_banner);
        banner.setCurrentItem(banner.getCurrentItem() + 1); // what the 5 s timer does
        // Even after the pager moves, two indicator dots remain, so the empty fresh list did not
        // replace the banners already on screen.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_point)).getChildCount());
    }
}
