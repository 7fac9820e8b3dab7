/*
 * Covers the hardware product list, a product's detail page and the device-management screen,
 * checking what each tap starts depending on whether a user is saved in MyApplication. login()
 * saves a user whose mobile is later expected as a request parameter. next() reads the class of
 * the next started activity off Robolectric's queue.
 */
package com.solnenex.medicalonline.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.fatScale.AddUserActivity;
import com.solnenex.medicalonline.fatScale.FatscaleMainActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The product list, a product's page and device management. */
@RunWith(RobolectricTestRunner.class)
public class HardwareActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static UserInfo login() {
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("t");
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
        return user;
    }

    /**
     * Consumes the started intent; if nothing was started, getNextStartedActivity returns null and
     * this throws.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productPageOpensTheScaleOrAsksToLogIn() {
        HardwareActivity list = Robolectric.buildActivity(HardwareActivity.class, new Intent()).setup().get();
        tap(list, R.id.ll_02);
        // Product 2 only shows a toast and starts nothing.
        assertEquals("暂未上线", ShadowToast.getTextOfLatestToast());
        tap(list, R.id.manage_iv);
        assertEquals(LoginActivity.class.getName(), next(list));

        // Product 4 opens the detail page with index 4, and the detail page shows the scale
        // product for it.
        tap(list, R.id.ll_04);
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(4, product.getIntExtra("index", 0));
        HardwareDetailActivity detail = Robolectric.buildActivity(HardwareDetailActivity.class, product).setup().get();
        assertEquals("小米体脂秤", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        tap(detail, R.id.goto_ll);
        assertEquals(LoginActivity.class.getName(), next(detail));
        // A new detail screen is built from the same intent after logging in, so the second tap
        // runs with the user saved.
        login();
        detail = Robolectric.buildActivity(HardwareDetailActivity.class, product).setup().get();
        tap(detail, R.id.goto_ll);
        assertEquals(FatscaleMainActivity.class.getName(), next(detail));
    }

    @Test
    public void managementShowsTheFirstMemberOrAsksForOne() throws Exception {
        login();
        // One member, id 7, belonging to the saved user 5.
        backend.reply(ApiUrls.FAT_MAIN_USER_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[{\"id\":7,\"user_id\":5,\"nickname\":\"Mum\",\"avatar\":\"\"}]}}");
        HardwareManageActivity manage = Robolectric.buildActivity(HardwareManageActivity.class, new Intent()).setup().get();
        assertEquals("13800000000", backend.request(ApiUrls.FAT_MAIN_USER_URL).param("mobile"));
        // The screen shows the first member's nickname and also saves that member, so
        // readFatUserInfo returns id 7.
        assertTrue(Backend.await(() -> ((TextView) manage.findViewById(R.id.name_tv)).getText().toString().equals("Mum")));
        assertEquals(7, (int) MyApplication.getInstance().readFatUserInfo().getId());
        manage.findViewById(R.id.share_data_ll).performClick();
        assertEquals(ShareDataActivity.class.getName(), next(manage));

        // The reply is replaced before a second screen is built. With no members, that screen
        // finishes, starts AddUserActivity and shows a toast asking for a user to be added.
        backend.reply(ApiUrls.FAT_MAIN_USER_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"member\":[]}}");
        HardwareManageActivity empty = Robolectric.buildActivity(HardwareManageActivity.class, new Intent()).setup().get();
        assertTrue(Backend.await(empty::isFinishing));
        Intent add = shadowOf(empty).getNextStartedActivity();
        assertEquals(AddUserActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("测量前请添加用户", ShadowToast.getTextOfLatestToast());
    }
}
