/*
 * Drives the gene-test ordering flow from start to finish against canned server replies. orderForm
 * logs a member in, opens the detail page for test 33 and follows its pay button into
 * GenePayActivity. Each test then checks the totals the form derives and the parameters it posts
 * to the order endpoint. Every reply must be registered on the backend rule before the screen that
 * requests it is built, because the detail page and the order form send their requests during
 * setup.
 */
package com.solnenex.medicalonline.gene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ordering a gene test, from its page to the order: member discount, sampling point, coupon, payment. */
@RunWith(RobolectricTestRunner.class)
public class GeneDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared order reply; its order_id 900 is what the success screen must receive, as checked
     * after payment.
     */
    private static final String ORDER = "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":900,\"order_type\":8}}";

    /** Logs in with this member discount, opens test 33 (200 yuan, two sampling points) and goes on to its order form. */
    private GenePayActivity orderForm(String discount) throws Exception {
        // The saved user, account info and city are stored in the MyApplication singleton before
        // any screen is built. member_discount is a percentage held as a string, so "85" means
        // paying 85% of the price.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
        AllUserInfo all = new AllUserInfo();
        all.setMember_discount(discount);
        all.setBalance("500");
        MyApplication.getInstance().saveAllUserInfo(all);
        CityInfo city = new CityInfo();
        city.setLatitude(30.5);
        city.setLongitude(114.3);
        MyApplication.getInstance().saveCityInfo(city);
        backend.reply(ApiUrls.geneDetailUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":33,\"name\":\"肿瘤基因筛查\",\"price\":\"200\","
                + "\"hospital_id\":8,\"hospital\":{\"id\":8,\"hospital\":\"市一院\"},\"info\":[],"
                + "\"agents\":[{\"id\":1,\"name\":\"东区采样点\",\"address\":\"东路1号\"},{\"id\":2,\"name\":\"西区采样点\",\"address\":\"西路2号\"}]}}");
        // setup() runs the activity through creation and resume, and the detail request goes out
        // during it, so gene_test_id can be checked right after.
        GeneDetailActivity detail = Robolectric.buildActivity(GeneDetailActivity.class, new Intent().putExtra("gene_id", 33)).setup().get();
        assertEquals("33", backend.request(ApiUrls.geneDetailUrl).param("gene_test_id"));
        TextView points = detail.findViewById(R.id.hospital_num_tv);
        // The reply arrives asynchronously, hence the wait; its two agents become the count in
        // this label, and the price is read only after it has come in.
        assertTrue(Backend.await(() -> "查看全部2家采样机构".equals(points.getText().toString())));
        assertEquals("￥200", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        detail.findViewById(R.id.pay_btn).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so later checks on
        // this screen do not see it again.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(GenePayActivity.class.getName(), pay.getComponent().getClassName());
        // The order form is built from the exact intent the pay button started, so it gets
        // whatever extras the detail page put in it.
        return Robolectric.buildActivity(GenePayActivity.class, pay).setup().get();
    }

    @Test
    public void memberPaysTheDiscountedPriceFromTheBalanceAtTheChosenPoint() throws Exception {
        // An empty coupon list makes the form show its no-coupon label.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[]}");
        backend.reply(ApiUrls.GENE_TEST_ORDER, ORDER);
        GenePayActivity form = orderForm("85");
        // With discount 85: 200 × 0.85 = 170, a saving of 30, shown as "8.5折", "-30.00" and a
        // payable "170.0".
        assertEquals("8.5折", ((TextView) form.findViewById(R.id.member_discount_tv)).getText().toString());
        assertEquals("-30.00", ((TextView) form.findViewById(R.id.member_amout_tv)).getText().toString());
        assertEquals("170.0", ((TextView) form.findViewById(R.id.price_tv)).getText().toString());
        TextView coupons = form.findViewById(R.id.coupon_amout_tv);
        assertTrue(Backend.await(() -> "暂无优惠券".equals(coupons.getText().toString())));

        // The sampling-point dialog lists the two agents in reply order, so item 1 is the second
        // one, id 2, which is why agent_id is "2" below.
        form.findViewById(R.id.agent_ll).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("西区采样点", ((TextView) form.findViewById(R.id.agent_tv)).getText().toString());
        ListView payments = form.findViewById(R.id.paymentListView);
        // populateItems lays out the list's rows so getChildAt can reach them; the third row is
        // the one the order reports as payment_type 3.
        shadowOf(payments).populateItems();
        payments.getChildAt(2).findViewById(R.id.item_ll).performClick();
        form.findViewById(R.id.pay_btn).performClick();

        // The order request is recorded only after the pay tap, and its amount is the discounted
        // 170.0, not the 200 list price.
        assertEquals("3", backend.request(ApiUrls.GENE_TEST_ORDER).param("payment_type"));
        assertEquals("170.0", backend.request(ApiUrls.GENE_TEST_ORDER).param("amount"));
        assertEquals("2", backend.request(ApiUrls.GENE_TEST_ORDER).param("agent_id"));
        assertEquals("8", backend.request(ApiUrls.GENE_TEST_ORDER).param("hospital_id"));
        assertEquals("8", backend.request(ApiUrls.GENE_TEST_ORDER).param("order_type"));
        Intent[] done = new Intent[1];
        // The order reply comes back asynchronously; the one-element array lets the lambda pass
        // the started intent out of the wait.
        assertTrue(Backend.await(() -> (done[0] = shadowOf(form).getNextStartedActivity()) != null));
        assertEquals(PaySuccessActivity.class.getName(), done[0].getComponent().getClassName());
        assertEquals(900, done[0].getIntExtra("order_id", 0));
    }

    @Test
    public void couponAboveThePriceMakesTheOrderFreeWithoutAPaymentStep() throws Exception {
        // One coupon worth 300 against a 200 price, with discount "100" meaning no member
        // reduction.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"name\":\"满减券\",\"type\":1,\"amount\":\"300\"}]}");
        backend.reply(ApiUrls.GENE_TEST_ORDER, ORDER);
        GenePayActivity form = orderForm("100");
        assertEquals("无优惠", ((TextView) form.findViewById(R.id.member_amout_tv)).getText().toString());
        // With no discount, the coupon query carries the full 200 as order_amount.
        assertEquals("200", backend.request(ApiUrls.couponListUrl).param("order_amount"));
        TextView coupons = form.findViewById(R.id.coupon_amout_tv);
        assertTrue(Backend.await(() -> "1张可用优惠券".equals(coupons.getText().toString())));
        // Lets the main looper finish its pending work before the coupon row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.coupon_ll).performClick();
        // The coupon picker is started for a result. Its intent is then fed back with request code
        // 1 and index 0, the first and only coupon in the reply.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CheckCouponActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(form).receiveResult(pick, 1, new Intent().putExtra("index", 0));
        // The 300 coupon exceeds the 200 price, yet the payable amount stops at "0.0" rather than
        // going negative.
        assertEquals("-300", coupons.getText().toString());
        assertEquals("0.0", ((TextView) form.findViewById(R.id.price_tv)).getText().toString());

        while (shadowOf(form).getNextStartedActivity() != null) ; // the coupon picker's start
        // With the queue drained, the next started activity can only come from the order reply.
        form.findViewById(R.id.pay_btn).performClick();
        assertEquals("5", backend.request(ApiUrls.GENE_TEST_ORDER).param("coupon_id"));
        // No payment row was tapped, so the free order goes out with coupon_id 5 and payment_type
        // "1".
        assertEquals("1", backend.request(ApiUrls.GENE_TEST_ORDER).param("payment_type"));
        Intent[] done = new Intent[1];
        assertTrue(Backend.await(() -> (done[0] = shadowOf(form).getNextStartedActivity()) != null));
        assertEquals(PaySuccessActivity.class.getName(), done[0].getComponent().getClassName());
    }
}
