/*
 * Checks how the nanny pay screen computes the amount from the member discount and the chosen
 * coupon, and what the order then sends. The screen is built straight from a nanny parsed with
 * Gson, without going through the list or detail pages. The coupon picker's result is fed back for
 * each choice in turn, and the price label must update each time.
 */
package com.solnenex.medicalonline.nanny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.NannyDetailInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nanny order's price rules: no member discount, a discount coupon, no coupon, a voucher above the price (nothing to pay). */
@RunWith(RobolectricTestRunner.class)
public class NannyPayRulesTest {
    /**
     * Supplies the coupon and order replies and records the pay screen's requests.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void couponsAndDiscountsSetTheAmount() throws Exception {
        Screens.login();
        AllUserInfo profile = new AllUserInfo();
        // Member discount 100 means no discount, so the member line reads 无优惠 and the price stays
        // 300.
        profile.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(profile);
        // One type 2 coupon is a 9.5 discount and one type 1 coupon is a 500 voucher, so the count
        // reads two usable coupons.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":55,\"name\":\"折扣券\",\"type\":2,\"amount\":\"9.5\"},"
                + "{\"id\":56,\"name\":\"代金券\",\"type\":1,\"amount\":\"500\"}]}");
        backend.reply(ApiUrls.CREATE_ORDER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_type\":4,\"order_id\":89}}");
        // Only the fields the pay screen reads are given: id, hospital_id, price 300 and the
        // manager's name.
        NannyDetailInfo nanny = new Gson().fromJson("{\"id\":41,\"hospital_id\":9,\"price\":300,\"manager\":{\"name\":\"王阿姨\"}}", NannyDetailInfo.class);
        BabyNannyPayActivity pay = Robolectric.buildActivity(BabyNannyPayActivity.class,
                new Intent().putExtra("nannyDetailInfo", nanny)).setup().get();
        TextView price = pay.findViewById(R.id.price_tv), coupon = pay.findViewById(R.id.coupon_amout_tv);
        assertEquals("无优惠", ((TextView) pay.findViewById(R.id.member_amout_tv)).getText().toString());
        assertTrue(Backend.await(() -> coupon.getText().toString().equals("2张可用优惠券")));
        // Index 0 takes 9.5 off 300 as a discount, giving -15.00 and 285.0. Index -1 drops the
        // coupon, so the price goes back to 300.0. Index 1 is a 500 voucher above the price, shown
        // as -500 with 0.0 left to pay.
        int[] picks = {0, -1, 1};
        String[][] shown = {{"-15.00", "285.0"}, {"不使用优惠券", "300.0"}, {"-500", "0.0"}};
        for (int i = 0; i < picks.length; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next tap through once the looper ran
            pay.findViewById(R.id.coupon_ll).performClick();
            // The picker is not run; its result, with code 1 and the index, is handed back to the
            // pay screen directly.
            shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), 1, new Intent().putExtra("index", picks[i]));
            assertEquals(shown[i][0], coupon.getText().toString());
            assertEquals(shown[i][1], price.getText().toString());
        }
        ((EditText) pay.findViewById(R.id.name_et)).setText("李女士");
        ((EditText) pay.findViewById(R.id.phone_et)).setText("13800000000");
        // No payment row is tapped, and the order goes out with payment_type 1 and the voucher's
        // id 56, the last coupon picked.
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("1", backend.request(ApiUrls.CREATE_ORDER).param("payment_type"));
        assertEquals("56", backend.request(ApiUrls.CREATE_ORDER).param("coupon_id"));
        assertTrue(Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
