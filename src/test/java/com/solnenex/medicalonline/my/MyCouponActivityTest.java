/*
 * Covers exchanging a promo code on the coupon screen. An empty code is rejected with a toast, and
 * a padded code is trimmed and sent. A successful exchange triggers a second list request whose
 * reply fills screen.coupons. Each backend reply is queued before the action that uses it.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Exchanging a promo code for a coupon (MyFragment's coupon entry). */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void promoCodeIsExchangedAndTheListReloads() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[]}}");
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Waiting for exactly one recorded request shows that the initial list load has gone out
        // before the exchange button is tried.
        assertTrue(Backend.await(() -> backend.server.requests().size() == 1));

        screen.findViewById(R.id.tv_exchange).performClick();
        // The main looper is idled so the empty-input toast is posted before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的优惠码", ShadowToast.getTextOfLatestToast());

        backend.reply(ApiUrls.EXCHANGE, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        // This second couponListUrl reply serves the reload that follows a successful exchange.
        // Its single coupon is what screen.coupons must hold afterwards.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":"
                + "[{\"id\":1,\"name\":\"体检立减\",\"amount\":\"50\",\"condition\":\"满200可用\"}]}}");
        ((EditText) screen.findViewById(R.id.et_exchange)).setText(" ABC123 ");
        screen.findViewById(R.id.tv_exchange).performClick();
        // The spaces typed around the code are stripped before it is sent as card_no.
        assertEquals("ABC123", backend.request(ApiUrls.EXCHANGE).param("card_no"));
        assertTrue(Backend.await(() -> screen.coupons.size() == 1));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("体检立减", screen.coupons.get(0).getName());
    }
}
