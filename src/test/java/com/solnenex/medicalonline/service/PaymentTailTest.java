/*
 * Tests the steps after an order is placed: CheckCouponActivity handing back the chosen coupon's
 * index, and the Alipay and WeChat launchers each run twice, first with no paid result queued and
 * then with one queued on the SDK class. Every test logs in and queues a user-info reply before
 * building a plain BaseActivity to launch from. Screens are chained by taking the intent each one
 * started and building that activity, so one call to follow is one hop. WeChat needs two hops to
 * its entry screen and three to PaySuccessActivity, Alipay one and two. Every order carries id 31
 * and type 4, which the success screen must pass on.
 */
package com.solnenex.medicalonline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.CouponInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.medicalonlineapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The payment tail: coupon pick, then Alipay or WeChat, paid only when the test says so, then PaySuccessActivity. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTailTest {
    @Rule public Backend backend = new Backend();
    private BaseActivity orderScreen;

    @Before
    public void setUp() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.ALL_USER_INFO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"小雨\"}}");
        orderScreen = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static OrderNoInfo order(String callback) {
        OrderNoInfo order = new OrderNoInfo();
        order.setOrder_type(4);
        order.setOrder_id(31);
        order.setOrder_amount("88.00");
        order.setCallback(callback);
        return order;
    }

    /** Starts the screen the last one asked for and hands it back. */
    private static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started intent
        // is followed once. The activity is built through setup() with that intent, and null comes
        // back when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class comes from the intent's component name, so only explicit intents can be
            // followed. A name that does not load fails the test instead of returning null.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void couponPickReturnsTheChosenRowOrNone() {
        CouponInfo coupon = new CouponInfo();
        coupon.setType(1);
        coupon.setAmount("20");
        coupon.setName("满减券");
        coupon.setCondition("100");
        ArrayList<CouponInfo> coupons = new ArrayList<>();
        coupons.add(coupon);
        // One coupon goes in as the parcelable list extra, with index -2 passed in. The same
        // intent is reused for the second screen. The -9 default in the checks below tells a
        // missing index extra apart from the real results 0 and -1.
        Intent intent = new Intent().putParcelableArrayListExtra("couponInfoList", coupons).putExtra("index", -2);
        CheckCouponActivity pick = Robolectric.buildActivity(CheckCouponActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.listviewSV);
        assertEquals(1, list.getAdapter().getCount());
        // The row is inflated straight from the adapter and its item_ll tapped. The screen answers
        // with result code 1 and index 0, the row's position, while tapping no_use_ll on a fresh
        // screen answers index -1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_ll).performClick();
        assertEquals(1, shadowOf(pick).getResultCode());
        assertEquals(0, shadowOf(pick).getResultIntent().getIntExtra("index", -9));

        CheckCouponActivity none = Robolectric.buildActivity(CheckCouponActivity.class, intent).setup().get();
        none.findViewById(R.id.no_use_ll).performClick();
        assertEquals(-1, shadowOf(none).getResultIntent().getIntExtra("index", -9));
    }

    @Test
    public void alipayUnpaidShowsCancelAndPaidReachesPaySuccess() throws Exception {
        PayDemoActivity.laungh(orderScreen, 88.0, order("app_id=1&biz_content=x&sign=y"));
        Activity cancelled = follow(orderScreen);
        // The pay result is not there yet when follow returns, so await runs the main looper until
        // the pay screen finishes. With no status queued, it finishes with the cancel toast and
        // starts nothing.
        assertTrue(Backend.await(cancelled::isFinishing));
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // With status 9000 queued on PayTask the next pay succeeds. The pay screen then starts
        // PaySuccessActivity with the order's id and type, and the order screen is finishing as
        // well.
        PayTask.setNextResultStatus("9000");
        PayDemoActivity.laungh(orderScreen, 88.0, order("app_id=1&biz_content=x&sign=y"));
        Activity paying = follow(orderScreen);
        assertTrue(Backend.await(paying::isFinishing));
        Activity success = follow(paying);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("支付成功！", ((TextView) success.findViewById(R.id.state_tv)).getText().toString());
        assertEquals(31, success.getIntent().getIntExtra("order_id", 0));
        assertEquals(4, success.getIntent().getIntExtra("order_type", 0));
        assertTrue(orderScreen.isFinishing());
    }

    @Test
    public void wechatUnpaidShowsCancelAndPaidReachesPaySuccess() {
        String callback = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"packages\":\"Sign=WXPay\",\"sign\":\"s\"}";
        WXPayActivity.laungh(orderScreen, order(callback));
        // The order screen starts WXPayActivity, which starts WXPayEntryActivity. With no pay
        // result queued, the entry screen shows the cancel toast at once and goes no further.
        // After result 0 is queued on WXAPIFactory, it takes a third hop to PaySuccessActivity.
        Activity entry = follow(follow(orderScreen));
        assertTrue(entry instanceof WXPayEntryActivity);
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());

        WXAPIFactory.setNextPayResult(0);
        WXPayActivity.laungh(orderScreen, order(callback));
        Activity success = follow(follow(follow(orderScreen)));
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals(31, success.getIntent().getIntExtra("order_id", 0));
        assertEquals("支付成功！", ((TextView) success.findViewById(R.id.state_tv)).getText().toString());
    }
}
