/*
 * Drives the nanny feature end to end across the list, detail and pay screens, with the backend's
 * replies registered per URL up front and the requests it received checked afterwards. The first
 * test follows one booking through all three screens. Each later screen is built from the intent
 * the previous one started, so the extras it reads come from the real click handlers and not from
 * the test. The other two tests check paging when the sort changes, and that the detail page stays
 * inert while its data failed to load.
 */
package com.solnenex.medicalonline.nanny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.CityInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nannies filtered and sorted, one's page, the order with member discount and coupon paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class NannyBookingTest {
    /**
     * Registers canned replies per API URL with reply(), records what each screen sent for
     * request(url).param(name), and offers await() to wait for asynchronous UI updates.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Reads a TextView's text as a String, so assertions compare plain strings and not
     * CharSequence spans.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nannyIsChosenAndBookedWithDiscountAndCoupon() throws Exception {
        // A logged-in user is set up first, since every screen here sends requests on behalf of
        // that user.
        Screens.login();
        // Member discount 90 is what the pay screen later shows as 9.0折, taking 1000 off a price
        // of 10000, and a balance of 20000 covers the final 8500.
        AllUserInfo profile = new AllUserInfo();
        profile.setMember_discount("90");
        profile.setBalance("20000");
        MyApplication.getInstance().saveAllUserInfo(profile);
        // City id 3 is sent as local_id with the list request, as asserted below.
        CityInfo city = new CityInfo();
        city.setId(3);
        MyApplication.getInstance().saveCityInfo(city);
        // Two sort types are offered, so sort row position 1 maps to sortType id 2 and is sent as
        // order_type 2.
        backend.reply(ApiUrls.NANNY_CONDITION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"city\":[{\"id\":0,\"name\":\"全部\","
                + "\"hospitals\":[]}],\"sortType\":[{\"id\":0,\"name\":\"综合\"},{\"id\":2,\"name\":\"价格最低\"}]}}");
        // last_page 1 means this single nanny is the whole list.
        backend.reply(ApiUrls.NANNY_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[{\"id\":41,\"age\":38,"
                + "\"working_life\":6,\"native_place\":\"湖南\",\"ori_price\":12000,\"price\":10000,\"star\":4.3,\"service_type\":1,"
                + "\"credentials\":[\"育婴师\",\"营养师\"],\"hospital\":{\"id\":9,\"hospital\":\"妇幼医院\"},\"manager\":{\"id\":5,\"name\":\"王阿姨\",\"avatar\":\"a.png\"}}]}}");
        backend.reply(ApiUrls.maternityDetailUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":41,\"hospital_id\":9,\"age\":38,"
                + "\"working_life\":6,\"native_place\":\"湖南\",\"education\":\"高中\",\"expect_workplace\":\"长沙\",\"chinese_proficiency\":5,"
                + "\"english_proficiency\":2,\"foreign_experience\":1,\"price\":10000,\"ori_price\":12000,\"star\":4.5,\"comment_total\":3,"
                + "\"credentials\":[\"育婴师\"],\"images\":[],\"credentials_images\":[],\"newest_comment\":[],\"manager\":{\"id\":5,"
                + "\"name\":\"王阿姨\",\"avatar\":\"a.png\"},\"hospital\":{\"id\":9,\"hospital\":\"妇幼医院\",\"province\":{\"id\":1,"
                + "\"province\":\"湖南省\"},\"city\":{\"id\":2,\"city\":\"长沙市\"}}}}");
        // A single type 1 coupon worth 500 makes the pay screen show one usable coupon, and it
        // takes 500 off after the member discount.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":55,\"name\":\"满减券\",\"type\":1,\"amount\":\"500\"}]}");
        // order_id 88 in this reply is what must reach the success screen's intent.
        backend.reply(ApiUrls.CREATE_ORDER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_type\":4,\"order_id\":88}}");

        // setup() runs the activity through create, start and resume, so the condition and list
        // requests go out here.
        BabyNannyActivity list = Robolectric.buildActivity(BabyNannyActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listPTR)).getRefreshableView();
        // Header rows come before the data in the adapter, so the first nanny sits at index
        // getHeaderViewsCount() and not at 0.
        int first = lv.getHeaderViewsCount();
        // The adapter holds more than headers and footers only after the list reply has been
        // parsed.
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > first + lv.getFooterViewsCount()));
        View row = lv.getAdapter().getView(first, null, lv);
        // The credentials array is shown joined with a vertical bar.
        assertEquals("育婴师|营养师", ((TextView) row.findViewById(R.id.credentials_tv)).getText().toString());
        assertEquals("4.5分", ((TextView) row.findViewById(R.id.star_tv)).getText().toString());
        assertEquals("3", backend.request(ApiUrls.NANNY_LIST_URL).param("local_id"));

        // Opening the sort drop-down and picking position 1 must retitle the sort button, hide the
        // drop-down and request the list again sorted by price.
        list.findViewById(R.id.sort_ll).performClick();
        ListView sorts = list.findViewById(R.id.sortListview);
        sorts.performItemClick(null, 1, 1);
        assertEquals("价格最低", text(list, R.id.sort_tv));
        assertEquals(View.GONE, list.findViewById(R.id.drop_ll).getVisibility());
        // The request from the sort pick is found by order_type over all recorded requests,
        // because the first list request has the same URL.
        assertTrue(Backend.await(() -> backend.server.requests().stream().anyMatch(r -> "2".equals(r.param("order_type")))));

        // The row is the view built before the re-sort, but its click still opens the detail page
        // with nanny_id 41.
        row.findViewById(R.id.item_ll).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(41, open.getIntExtra("nanny_id", 0));
        BabyNannyHomeActivity home = Robolectric.buildActivity(BabyNannyHomeActivity.class, open).setup().get();
        // Waits until the detail reply has filled the manager's name.
        assertTrue(Backend.await(() -> text(home, R.id.name_tv).equals("王阿姨")));
        // The province and city names from the hospital are shown joined with no separator.
        assertEquals("湖南省长沙市", text(home, R.id.city_tv));
        // Chinese proficiency 5 and English proficiency 2 are shown as words, and
        // foreign_experience 1 is shown as 1年.
        assertEquals("普通话:标准    英语:较差      涉外经验:1年", text(home, R.id.experience_tv));
        assertEquals("41", backend.request(ApiUrls.maternityDetailUrl).param("maternity_id"));

        home.findViewById(R.id.pay_btn).performClick();
        BabyNannyPayActivity pay = Robolectric.buildActivity(BabyNannyPayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With discount 90 and price 10000 the pay screen shows 9.0折 and -1000.00, leaving 9000.
        assertEquals("9.0折", text(pay, R.id.member_discount_tv));
        assertEquals("-1000.00", text(pay, R.id.member_amout_tv));
        assertEquals("￥9000.0", text(pay, R.id.price_tv));
        // The coupon list is fetched on its own after the screen opens, so the count label is
        // awaited.
        assertTrue(Backend.await(() -> text(pay, R.id.coupon_amout_tv).equals("1张可用优惠券")));
        pay.findViewById(R.id.coupon_ll).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        assertEquals(CheckCouponActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 1 with index 0 picks the first coupon: 9000 minus 500 gives 8500.0.
        shadowOf(pay).receiveResult(pick, 1, new Intent().putExtra("index", 0));
        assertEquals("8500.0", text(pay, R.id.price_tv));

        // Paying before the name is filled is refused with a toast asking for the name, and no
        // order is sent yet.
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.name_et)).setText("李女士");
        ((EditText) pay.findViewById(R.id.phone_et)).setText("13800000000");
        ListView payments = pay.findViewById(R.id.paymentListView);
        // The third payment row, index 2, is sent as payment_type 3.
        payments.getAdapter().getView(2, null, payments).findViewById(R.id.item_ll).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        // The order carries the discounted amount, the chosen coupon's id and the nanny id from
        // the detail page.
        assertEquals("8500.0", backend.request(ApiUrls.CREATE_ORDER).param("amount"));
        assertEquals("3", backend.request(ApiUrls.CREATE_ORDER).param("payment_type"));
        assertEquals("55", backend.request(ApiUrls.CREATE_ORDER).param("coupon_id"));
        assertEquals("41", backend.request(ApiUrls.CREATE_ORDER).param("maternity_id"));
        // The success screen opens only after the order reply has arrived, so the test waits for a
        // started activity.
        assertTrue(Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(88, done.getIntExtra("order_id", 0));
    }

    /**
     * After a pull-up has loaded page 2, a new sort must restart paging at page 1.
     */
    @Test
    public void aSortPickedAfterAPullUpAsksForPageOne() throws Exception {
        Screens.login();
        // An empty CityInfo is enough here, since this test checks only the page parameter.
        MyApplication.getInstance().saveCityInfo(new CityInfo());
        backend.reply(ApiUrls.NANNY_CONDITION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"city\":[],"
                + "\"sortType\":[{\"id\":0,\"name\":\"综合\"},{\"id\":2,\"name\":\"价格最低\"}]}}");
        // last_page 3 leaves more pages, so the pull-up really asks for page 2.
        backend.reply(ApiUrls.NANNY_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":3,\"data\":[{\"id\":41,"
                + "\"credentials\":[],\"hospital\":{\"id\":9,\"hospital\":\"妇幼医院\"},\"manager\":{\"id\":5,\"name\":\"王阿姨\"}}]}}");
        BabyNannyActivity list = Robolectric.buildActivity(BabyNannyActivity.class).setup().get();
        PullToRefreshListView ptr = list.findViewById(R.id.listPTR);
        ListView lv = ptr.getRefreshableView();
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        // Screens.sent returns the list request made by the given action, which here is a pull-up.
        assertEquals("2", Screens.sent(backend, ApiUrls.NANNY_LIST_URL, () -> Screens.pullUp(ptr)).param("page"));

        list.findViewById(R.id.sort_ll).performClick();
        ListView sorts = list.findViewById(R.id.sortListview);
        // The sort list is filled from the condition reply, so its two entries are awaited before
        // one is tapped.
        assertTrue(Backend.await(() -> sorts.getAdapter().getCount() == 2));
        assertEquals("1", Screens.sent(backend, ApiUrls.NANNY_LIST_URL, () -> sorts.performItemClick(null, 1, 1)).param("page"));
    }

    /**
     * With no reply registered for the detail URL, the load fails, and the chat, pay and share
     * buttons must start nothing.
     */
    @Test
    public void nannyPageTakesNoChatPayOrShareBeforeItsDetail() throws Exception {
        Screens.login();
        BabyNannyHomeActivity home = Robolectric.buildActivity(BabyNannyHomeActivity.class,
                new Intent().putExtra("nanny_id", 41)).setup().get();
        // The failure toast shows the detail load has finished, so the clicks below run against a
        // page with no detail.
        assertTrue(Backend.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));
        home.findViewById(R.id.do_online_service_btn).performClick();
        home.findViewById(R.id.pay_btn).performClick();
        Screens.click(home.findViewById(R.id.action_right_IV));
        // No activity was started by any of the three clicks.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
