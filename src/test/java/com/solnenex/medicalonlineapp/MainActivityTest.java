package com.solnenex.medicalonlineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.pregnancyManage.Calendar_Activity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.TabFragmentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen for a logged-in user: pushed coupons pop up, the unread count shows on the message tab, the member status is kept. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void pushedCouponsAndUnreadCountShow() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.COUPON_PUSH, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"title\":\"新人礼包\",\"data\":["
                + "{\"name\":\"挂号券\",\"type\":1,\"amount\":\"20\",\"started_at\":\"2024-03-01\",\"ended_at\":\"2024-03-31\"},"
                + "{\"name\":\"体检折扣\",\"type\":2,\"amount\":\"8.5\",\"started_at\":\"2024-03-01\",\"ended_at\":\"2024-04-30\"}]}}");
        backend.reply(ApiUrls.UNREAD_MESSAGE_COUNT, "{\"errCode\":0,\"msg\":\"\",\"data\":3}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyApplication.getInstance().initSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog[] coupons = new Dialog[1];
        assertTrue(Backend.await(() -> (coupons[0] = ShadowDialog.getLatestDialog()) != null && coupons[0].isShowing()));
        assertEquals("新人礼包", ((TextView) coupons[0].findViewById(R.id.tv_title)).getText().toString());
        ListView list = coupons[0].findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        View discount = list.getAdapter().getView(1, null, list);
        assertEquals("8.5折", ((TextView) discount.findViewById(R.id.amount_tv)).getText().toString());
        assertEquals(View.GONE, discount.findViewById(R.id.money_sign_tv).getVisibility());
        assertEquals("5", backend.request(ApiUrls.COUPON_PUSH).param("member_id"));
        coupons[0].findViewById(R.id.iv_close).performClick();
        assertFalse(coupons[0].isShowing());

        TabFragmentHost tabs = main.findViewById(android.R.id.tabhost);
        TextView badge = tabs.getTabWidget().getChildTabViewAt(1).findViewById(R.id.message_num_tv);
        assertTrue(Backend.await(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void memberStatusKeepsThePeriodLengthAndOpensTheCalendar() throws Exception {
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.USER_INFO_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"小王\",\"avatar\":\"a.png\","
                + "\"member_status\":{\"status\":1,\"menses_days\":5,\"menses_cycle\":28,\"menses_started_at\":\"2026-03-01\"}}}");
        MyApplication.getInstance().initSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Backend.await(() -> "28".equals(SpUtils.getString(main, "menses_cycle"))));
        assertEquals("5", SpUtils.getString(main, "menses_days"));
        main.findViewById(R.id.pregnant_ll).performClick();
        assertEquals(Calendar_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
