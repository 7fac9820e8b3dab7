/*
 * Covers the overseas-care and postpartum-recovery order flows. The first test stores a logged-in
 * user, loads the overseas hospital list and opens a hospital's home page. It goes on to the
 * deposit form and pays by WeChat. The order request must carry the hospital, order type 7,
 * payment type 2, the amount and the note, and the order id from the reply is handed to
 * WXPayActivity. The second test opens the postpartum home page, which sends a guest to login on
 * pay. After login, the same button opens the shared order form with order type 9. HOME is the
 * home-page reply both tests use.
 */
package com.solnenex.medicalonline.main;

import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Overseas care (list, home page, deposit order, WeChat) and postpartum recovery (its order form). */
@RunWith(RobolectricTestRunner.class)
public class ForeignHosActivityTest {
    @Rule public Backend backend = new Backend();

    /**
     * price 5000 is what the form shows as 5000元 and what the order sends as its amount.
     */
    static final String HOME = "{\"errCode\":0,\"data\":{\"info\":{\"id\":12,\"hospital\":\"东京医院\",\"address\":\"银座1丁目\",\"hotline\":\"81-3\","
            + "\"description\":\"海外体检\",\"price\":\"5000\"},\"cms\":[]}}";

    @Test
    public void overseasDepositIsOrderedAndPaidByWeChat() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("0");
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.HOSPITAL_LIST_URL, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[{\"id\":12,\"hospital\":\"东京医院\"}]}}");
        ForeignHosActivity list = Robolectric.buildActivity(ForeignHosActivity.class).setup().get();
        // The overseas list asks the server for hospitals of type 4.
        assertEquals("4", backend.request(ApiUrls.HOSPITAL_LIST_URL).param("type"));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listviewPTR)).getRefreshableView();
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        backend.reply(ApiUrls.HOSPITAL_HOME_PAGE_URL, HOME);
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.item_ll).performClick();

        ForeignHomePageActivity home = follow(list, ForeignHomePageActivity.class);
        assertEquals("12", backend.request(ApiUrls.HOSPITAL_HOME_PAGE_URL).param("hospital_id"));
        assertTrue(shows(home, R.id.address_tv, "地址: 银座1丁目"));
        home.findViewById(R.id.pay_btn).performClick();
        ForeignPayActivity pay = follow(home, ForeignPayActivity.class);
        assertEquals("定金", Screens.text(pay, R.id.title_tv));
        assertEquals("5000元", Screens.text(pay, R.id.one_price_tv));

        ListView ways = pay.findViewById(R.id.paymentListView);
        // Row 1 of the payment list is the choice sent as payment_type 2, which must lead to
        // WXPayActivity.
        ways.getAdapter().getView(1, null, ways).findViewById(R.id.item_ll).performClick();
        ((EditText) pay.findViewById(R.id.remark_et)).setText("十月出发");
        // The reply's order_id, 70, must reach WXPayActivity inside the OrderNoInfo extra.
        backend.reply(ApiUrls.HOSPITAL_ORDER_URL, "{\"errCode\":0,\"data\":{\"order_type\":7,\"order_id\":70,\"order_amount\":\"5000\"}}");
        StandInServer.Request order = sent(backend, ApiUrls.HOSPITAL_ORDER_URL, () -> pay.findViewById(R.id.pay_btn).performClick());
        assertEquals("12", order.param("hospital_id"));
        assertEquals("7", order.param("order_type"));
        assertEquals("2", order.param("payment_type"));
        assertEquals("5000", order.param("amount"));
        assertEquals("十月出发", order.param("note"));
        Intent wx = Screens.started(pay);
        assertEquals(WXPayActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals(70, ((OrderNoInfo) wx.getSerializableExtra("orderNoInfo")).getOrder_id());
    }

    @Test
    public void postpartumHomeOrdersAsTypeNineAndGuestsGoToLogin() throws Exception {
        // The postpartum home page reads the same HOME reply, from bornRecoverUrl.
        backend.reply(ApiUrls.bornRecoverUrl, HOME);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BornRecoverHomeActivity.class).putExtra("hospitalId", 12).putExtra("hospital", "东京医院");
        BornRecoverHomeActivity home = Robolectric.buildActivity(BornRecoverHomeActivity.class, open).setup().get();
        assertEquals("2", backend.request(ApiUrls.bornRecoverUrl).param("type"));
        assertTrue(shows(home, R.id.hotline_tv, "81-3"));
        // No user is logged in yet, so pay must start LoginActivity instead of the order form.
        home.findViewById(R.id.pay_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started(home).getComponent().getClassName());

        // The same home screen is reused after login, so the second click shows that the login
        // state is checked at click time.
        Screens.login();
        home.findViewById(R.id.pay_btn).performClick();
        Intent form = Screens.started(home);
        assertEquals(ForeignPayActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(9, form.getIntExtra("order_type", 0));
        // The title is the hospital name from the intent extra followed by 产后康复.
        assertEquals("东京医院产后康复", form.getStringExtra("title"));
    }
}
