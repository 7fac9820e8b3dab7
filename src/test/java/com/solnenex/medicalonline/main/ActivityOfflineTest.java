/*
 * Covers the offline-activity list and the activity payment screen. The first test loads two
 * activities, builds their rows from the adapter and checks each row's sign-up label and joined
 * count. It also checks that a row click starts ActivityDetailActivity with the activity id. The
 * second test prices a 33.33 activity with a percentage coupon: it picks the coupon through the
 * screen's result callback and checks the shown cut, the shown price, and the amount sent with the
 * order.
 */
package com.solnenex.medicalonline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.ActivityDetailInfo;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The offline activities (from the parent school) and opening one to sign up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOfflineTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listShowsEachActivitysSignUpStateAndOpensItsDetail() throws Exception {
        // Activity 11 has status 1 with 3 of 20 places taken; activity 12 has status 0 and is full
        // at 20 of 20.
        backend.reply(ApiUrls.OFFLINE_ACTIVITY_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":["
                + "{\"id\":11,\"name\":\"孕妇瑜伽\",\"status\":1,\"joined\":3,\"max\":20,\"hospital\":{\"hospital\":\"妇幼医院\"}},"
                + "{\"id\":12,\"name\":\"新生儿护理\",\"status\":0,\"joined\":20,\"max\":20,\"hospital\":{\"hospital\":\"妇幼医院\"}}]}}");
        ActivityOfflineActivity screen = Robolectric.buildActivity(ActivityOfflineActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.activityOfflinePTR)).getRefreshableView();
        // At least two data rows are required, after subtracting the list's header and footer
        // views from the adapter count.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2));
        ListAdapter adapter = list.getAdapter();
        int first = list.getHeaderViewsCount();
        View open = adapter.getView(first, null, list);
        View full = adapter.getView(first + 1, null, list);
        assertEquals("孕妇瑜伽", ((TextView) open.findViewById(R.id.activity_name_tv)).getText().toString());
        assertEquals("我要报名", ((TextView) open.findViewById(R.id.sign_up_btn)).getText().toString());
        // A full activity reads 已满 where an open one reads 我要报名.
        assertEquals("已满", ((TextView) full.findViewById(R.id.sign_up_btn)).getText().toString());
        // The count text is built from joined and max, here 3 and 20.
        assertEquals("已有3人报名(限20人)", ((TextView) open.findViewById(R.id.people_tv)).getText().toString());

        open.findViewById(R.id.item_ll).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("activity_id", 0));
    }

    @Test
    public void percentageCouponTakesOffTheShownAmountOnly() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        // A member discount of "100" is stored; the expected total of 30.0 shows it takes nothing
        // off beyond the coupon.
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        // Coupon type 2 with amount 9 is taken as 90 percent: 10 percent of 33.33 is 3.333, shown
        // as -3.33, which leaves a price of 30.0.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"type\":2,\"amount\":\"9\",\"name\":\"九折券\"}]}");
        // The order reply is an error; only the parameters of the order request are checked.
        backend.reply(ApiUrls.ACTIVITY_ORDER_URL, "{\"errCode\":1,\"msg\":\"名额已满\",\"data\":{}}");
        ActivityDetailInfo info = new ActivityDetailInfo();
        info.setId(11);
        info.setHospital_id(4);
        info.setName("孕妇瑜伽");
        info.setPrice("33.33");
        ActivityOffPayActivity pay = Robolectric.buildActivity(ActivityOffPayActivity.class,
                new Intent().putExtra("activityDetailInfo", info)).setup().get();
        assertTrue(Screens.shows(pay, R.id.coupon_amout_tv, "1张可用优惠券"));
        Screens.click(pay.findViewById(R.id.coupon_ll));
        // Screens.started gives the intent the coupon row started; answering it with request code
        // 1 and index 0 selects the first coupon, as the picker would.
        shadowOf(pay).receiveResult(Screens.started(pay), 1, new Intent().putExtra("index", 0));

        assertEquals("-3.33", Screens.text(pay, R.id.coupon_amout_tv));
        assertEquals("30.0", Screens.text(pay, R.id.price_tv));
        // Screens.sent performs the click and returns the captured order request; its amount must
        // match the 30.0 shown on screen.
        assertEquals("30.0", Screens.sent(backend, ApiUrls.ACTIVITY_ORDER_URL, () -> pay.findViewById(R.id.pay_btn).performClick()).param("amount"));
    }
}
