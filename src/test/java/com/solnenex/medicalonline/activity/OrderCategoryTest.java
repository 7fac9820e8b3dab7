/*
 * Checks the order-category screen in Robolectric. After a login, each test builds
 * OrderCategory_Activity, taps a row found by its text and reads the Intent that tap started. The
 * health-check row reopens the same activity with a hospital_type extra. That second instance is
 * built from the captured Intent, so its title and its MY_SUIT_LIST request can be checked against
 * the reply stubbed on the Backend rule. The other rows are checked only for where they lead.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.my.MyForeignActivity;
import com.solnenex.medicalonline.my.SettingActivityTest;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My orders" (MyFragment's my_order_ll) leads to the package orders of one hospital kind. */
@RunWith(RobolectricTestRunner.class)
public class OrderCategoryTest {
    /**
     * As a JUnit rule on an instance field, a fresh Backend exists for every test, so stubbed
     * replies and recorded requests never leak between tests.
     */
    @Rule
    public Backend backend = new Backend();
    private OrderCategory_Activity screen;

    @Before
    public void open() {
        // The login runs before setup(), so the activity is created as a logged-in user would see
        // it.
        Screens.login();
        screen = Robolectric.buildActivity(OrderCategory_Activity.class).setup().get();
    }

    private Intent tap(String row) {
        // Clicks the first view under the decor view that shows this text; getNextStartedActivity
        // then pops the intent that click started, or null if it started none.
        SettingActivityTest.withText(screen.getWindow().getDecorView(), row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void healthCheckOrdersListPackagesOfThatKind() throws Exception {
        // The reply is stubbed before the tap because the screen built from the resulting intent
        // sends this request during setup; the empty arrays leave the list empty, so only the
        // title and the request are checked.
        backend.reply(ApiUrls.MY_SUIT_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"list\":{\"data\":[]},\"suit\":[]}}");
        Intent next = tap("体检订单");
        assertEquals(OrderCategory_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("46", next.getStringExtra("hospital_type"));
        OrderCategory_Activity orders = Robolectric.buildActivity(OrderCategory_Activity.class, next).setup().get();
        // The expected title includes its leading bracket glyph and spacing exactly as the screen
        // shows them.
        assertTrue(SettingActivityTest.withText(orders.getWindow().getDecorView(), "〈  体检订单") != null);
        assertEquals("46", backend.request(ApiUrls.MY_SUIT_LIST).param("hospital_type"));
        // The member_id checked here depends on the login done in open().
        assertEquals("7", backend.request(ApiUrls.MY_SUIT_LIST).param("member_id"));
    }

    @Test
    public void otherKindsOpenTheirOwnLists() {
        assertEquals(MyForeignActivity.class.getName(), tap("海外订单").getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing index extra fails this check instead of
        // passing.
        assertEquals(1, tap("我的套餐").getIntExtra("index", 0));
    }
}
