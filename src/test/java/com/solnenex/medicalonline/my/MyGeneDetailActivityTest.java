/*
 * Exercises the gene test order detail screen across order states. order() queues a detail reply
 * with the chosen status, refund_status and is_commented values, then opens the screen for order
 * 900 and waits until it shows the order number, so every check runs on a loaded screen. The tests
 * then check which buttons each state shows, that cancelling needs a confirmation, and that the
 * refund form rejects an amount made of only a decimal point. login() stores user 7 with a token
 * before each test.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A gene test order after ordering (as PaySuccessActivity opens it): what its state allows. */
@RunWith(RobolectricTestRunner.class)
public class MyGeneDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
    }

    /**
     * Each call queues a fresh reply and builds a new activity, so one test can open several
     * screens, each in the state it queued. The method returns only once orderno_tv shows G900,
     * because the detail loads asynchronously.
     */
    private MyGeneDetailActivity order(int status, int refundStatus, int commented) throws Exception {
        backend.reply(ApiUrls.GENE_ORDER_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":900,\"order_no\":\"G900\",\"name\":\"肿瘤基因筛查\","
                + "\"status\":" + status + ",\"refund_status\":" + refundStatus + ",\"is_commented\":" + commented
                + ",\"payment_type\":3,\"order_amount\":170.0,\"hospital\":\"市一院\",\"agent\":\"西路2号\"}}");
        MyGeneDetailActivity screen = Robolectric.buildActivity(MyGeneDetailActivity.class, new Intent().putExtra("order_id", 900)).setup().get();
        TextView no = screen.findViewById(R.id.orderno_tv);
        assertTrue(Backend.await(() -> "G900".equals(no.getText().toString())));
        return screen;
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals text. It returns
     * null when nothing matches, so a missing dialog button fails on the performClick that
     * follows.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void unpaidOrderIsCancelledOnlyAfterConfirming() throws Exception {
        backend.reply(ApiUrls.GENE_ORDER_CANCEL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        MyGeneDetailActivity screen = order(1, 0, 0);
        assertEquals("900", backend.request(ApiUrls.GENE_ORDER_DETAIL).param("order_id"));
        // The reply's amount of 170.0 is shown as the double's default string followed by a
        // currency suffix.
        assertEquals("170.0元", ((TextView) screen.findViewById(R.id.amount_tv)).getText().toString());
        // Status 1 with refund_status 0 is the unpaid state: cancel and pay are shown and refund
        // is hidden.
        assertEquals("未付款", ((TextView) screen.findViewById(R.id.pay_status_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_order_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.refund_btn).getVisibility());

        screen.findViewById(R.id.cancel_order_btn).performClick();
        // Choosing the dialog's cancel option must send nothing. The sleep gives any stray request
        // time to reach the server before the check.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        Thread.sleep(200);
        // Recorded requests hold only a path while the ApiUrls constants hold full URLs, so the
        // match uses endsWith.
        assertTrue(backend.server.requests().stream().noneMatch(r -> ApiUrls.GENE_ORDER_CANCEL.endsWith(r.path)));
        screen.findViewById(R.id.cancel_order_btn).performClick();
        // Only the confirm option sends the cancel request, and it carries order_id 900.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("900", backend.request(ApiUrls.GENE_ORDER_CANCEL).param("order_id"));
        assertTrue(Backend.await(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void paidOrderOffersRefundOrReviewByItsState() throws Exception {
        // Status 2 means paid. With refund_status 0 a refund can be requested, with 1 the refund
        // is in progress and can only be withdrawn, and with 3 it was refused, so the refund
        // button shows the refused label.
        MyGeneDetailActivity refundable = order(2, 0, 0);
        assertEquals(View.VISIBLE, refundable.findViewById(R.id.refund_btn).getVisibility());
        assertEquals(View.GONE, refundable.findViewById(R.id.cancel_order_btn).getVisibility());
        assertEquals(View.GONE, refundable.findViewById(R.id.cancel_refund_btn).getVisibility());

        MyGeneDetailActivity refunding = order(2, 1, 0);
        assertEquals("退款中", ((TextView) refunding.findViewById(R.id.pay_status_tv)).getText().toString());
        assertEquals(View.VISIBLE, refunding.findViewById(R.id.cancel_refund_btn).getVisibility());
        assertEquals(View.GONE, refunding.findViewById(R.id.refund_btn).getVisibility());

        MyGeneDetailActivity refused = order(2, 3, 0);
        assertEquals("申请退款已拒绝", ((TextView) refused.findViewById(R.id.pay_status_tv)).getText().toString());
        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.refund_btn)).getText().toString());

        // With status 3, the review button stays visible until is_commented becomes 1.
        assertEquals(View.VISIBLE, order(3, 0, 0).findViewById(R.id.evaluate_btn).getVisibility());
        assertEquals(View.GONE, order(3, 0, 1).findViewById(R.id.evaluate_btn).getVisibility());
    }

    @Test
    public void refundOfALoneDecimalPointAsksForTheAmount() throws Exception {
        MyGeneDetailActivity detail = order(2, 0, 0);
        detail.findViewById(R.id.refund_btn).performClick();
        // Clicking refund starts RefundOrederActivity, and Screens.follow yields that started
        // screen.
        RefundOrederActivity refund = Screens.follow(detail, RefundOrederActivity.class);
        ((EditText) refund.findViewById(R.id.money_et)).setText(".");
        ((EditText) refund.findViewById(R.id.content_et)).setText("不需要了");
        // A lone "." is non-empty text but no amount, so submitting must end with the toast asking
        // for the amount.
        refund.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
    }
}
