/*
 * Walks one nanny order through its states against the stubbed backend. The list screen renders
 * each order's status, and a row opens MyNannyDetailActivity for order 88. Before each action on
 * the detail screen, a detail reply with the next status is queued, so the screen reloads into a
 * new state: unpaid, then paid with a refund pending, then done and unrated. Finally, the rating
 * screen rejects empty content, then posts both star ratings, the trimmed text and the order id.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.nanny.NannyEvaluateActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My nanny orders: the list, an order's detail with the action its state allows, and rating the nanny. */
@RunWith(RobolectricTestRunner.class)
public class MyNannyOrderTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Manager and hospital fragment shared by list rows and detail replies. The rating screen
     * later shows the manager's name taken from it.
     */
    private static final String PEOPLE = "\"manager\":{\"name\":\"王阿姨\",\"avatar\":\"a.png\"},\"hospital\":{\"hospital\":\"妇幼医院\"}";

    /**
     * Builds a detail reply for order 88 in which only status and refund_status vary. is_commented
     * is always 0, so a done order can still be rated.
     */
    private String detail(int status, int refund) {
        return "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":88,\"order_no\":\"N88\",\"order_amount\":\"9000\",\"payment_type\":2,"
                + "\"status\":" + status + ",\"refund_status\":" + refund + ",\"is_commented\":0,\"note\":\"早班\","
                + "\"order_maternity_matron\":{\"name\":\"李女士\",\"mobile\":\"13800000000\"}," + PEOPLE + "}}";
    }

    /**
     * Searches the view tree depth-first for the first Button with exactly this text, skipping
     * plain TextViews, and returns null when none matches.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void ordersOpenTheDetailWhoseStateGivesItsActionsAndTheNannyIsRated() throws Exception {
        Screens.login();
        // Order 88 is done and unrated (status 3, is_commented 0), and order 89 is paid with
        // refund_status 1. This gives the two status labels checked below.
        backend.reply(ApiUrls.orderListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"list\":{\"last_paget\":1,\"data\":["
                + "{\"id\":88,\"status\":3,\"is_commented\":0,\"refund_status\":0,\"created_at\":\"2024-05-01\"," + PEOPLE + "},"
                + "{\"id\":89,\"status\":2,\"is_commented\":0,\"refund_status\":1,\"created_at\":\"2024-05-02\"," + PEOPLE + "}]},\"recommend\":[]}}");
        MyNannyOrderActivity list = Robolectric.buildActivity(MyNannyOrderActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listviewPTR)).getRefreshableView();
        // Data rows start after the header views, so position first is order 88 and first + 1 is
        // order 89.
        int first = lv.getHeaderViewsCount();
        // The adapter may also count footer views, so at least two rows past the headers are
        // awaited rather than an exact total.
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() >= first + 2));
        assertEquals("7", backend.request(ApiUrls.orderListUrl).param("member_id"));
        View row = lv.getAdapter().getView(first, null, lv);
        assertEquals("待评价", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("下单时间:2024-05-01", ((TextView) row.findViewById(R.id.created_at_tv)).getText().toString());
        assertEquals("退款中", ((TextView) lv.getAdapter().getView(first + 1, null, lv).findViewById(R.id.status_tv)).getText().toString());

        // Unpaid: cancel and pay are offered; paying by WeChat opens its screen, cancelling asks first.
        backend.reply(ApiUrls.NANNY_ORDER_DETAIL, detail(1, 0));
        backend.reply(ApiUrls.NANNY_ORDER_PAY, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_type\":4,\"order_id\":88}}");
        backend.reply(ApiUrls.NANNY_ORDER_CANCEL, "{\"errCode\":0,\"msg\":\"\"}");
        backend.reply(ApiUrls.NANNY_REFUND_CANCEL, "{\"errCode\":0,\"msg\":\"\"}");
        // Tapping the row's item_ll must start the detail screen with order_id 88 in the intent.
        row.findViewById(R.id.item_ll).performClick();
        Intent open = Screens.started(list);
        assertEquals(88, open.getIntExtra("order_id", 0));
        MyNannyDetailActivity screen = Robolectric.buildActivity(MyNannyDetailActivity.class, open).setup().get();
        assertTrue(Screens.shows(screen, R.id.pay_status_tv, "未付款"));
        assertEquals("88", backend.request(ApiUrls.NANNY_ORDER_DETAIL).param("order_id"));
        assertEquals(View.GONE, screen.findViewById(R.id.refund_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_order_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_btn).getVisibility());
        // Paying sends order_id 88, and the screen started next must be WXPayActivity.
        Screens.click(screen.findViewById(R.id.pay_btn));
        assertEquals("88", backend.request(ApiUrls.NANNY_ORDER_PAY).param("order_id"));
        assertEquals(WXPayActivity.class.getName(), Screens.started(screen).getComponent().getClassName());

        // The click only opens the confirm dialog. The status 2, refund_status 1 reply is queued
        // before confirming, so the reload after the cancel finds it.
        Screens.click(screen.findViewById(R.id.cancel_order_btn));
        backend.reply(ApiUrls.NANNY_ORDER_DETAIL, detail(2, 1));
        // The confirm button's click must produce a NANNY_ORDER_CANCEL request whose order_id is
        // 88.
        assertEquals("88", Screens.sent(backend, ApiUrls.NANNY_ORDER_CANCEL,
                () -> button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick()).param("order_id"));

        // Paid with a refund pending: only the refund can be withdrawn.
        assertTrue(Screens.shows(screen, R.id.pay_status_tv, "退款中"));
        assertEquals(View.GONE, screen.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.refund_btn).getVisibility());
        // Queued before withdrawing the refund, so the reload shows status 3: done and awaiting a
        // rating.
        backend.reply(ApiUrls.NANNY_ORDER_DETAIL, detail(3, 0));
        assertEquals("88", Screens.sent(backend, ApiUrls.NANNY_REFUND_CANCEL,
                () -> Screens.click(screen.findViewById(R.id.cancel_refund_btn))).param("order_id"));

        // Done and not yet rated: the rating screen gets the order.
        assertTrue(Screens.shows(screen, R.id.pay_status_tv, "待评价"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.evaluate_btn).getVisibility());
        Screens.click(screen.findViewById(R.id.evaluate_btn));
        NannyEvaluateActivity rate = Screens.follow(screen, NannyEvaluateActivity.class);
        assertEquals("王阿姨", Screens.text(rate, R.id.nickname_tv));
        // The request count is taken before submitting, so the check below proves that empty
        // content sent nothing.
        int before = backend.server.requests().size();
        rate.findViewById(R.id.action_right_IV).performClick();
        assertEquals("请填写内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.server.requests().size());

        backend.reply(ApiUrls.NANNY_EVALUATE, "{\"errCode\":0,\"msg\":\"\"}");
        ((RatingBar) rate.findViewById(R.id.star_care)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.star_attitude)).setRating(5);
        ((EditText) rate.findViewById(R.id.write_et)).setText(" good ");
        // Ratings are sent as float strings, so 4 stars arrive as "4.0".
        assertEquals("4.0", Screens.sent(backend, ApiUrls.NANNY_EVALUATE,
                () -> rate.findViewById(R.id.action_right_IV).performClick()).param("star_care"));
        assertEquals("5.0", backend.request(ApiUrls.NANNY_EVALUATE).param("star_attitude"));
        // The spaces typed around the text are stripped before it is sent as content.
        assertEquals("good", backend.request(ApiUrls.NANNY_EVALUATE).param("content"));
        assertEquals("88", backend.request(ApiUrls.NANNY_EVALUATE).param("order_id"));
        // The rating screen closes only after the reply, so isFinishing is polled.
        assertTrue(Backend.await(rate::isFinishing));
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
    }
}
