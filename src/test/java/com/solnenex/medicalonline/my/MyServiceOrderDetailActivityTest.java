/*
 * Drives the service-order screens end to end against replies registered on the backend rule: the
 * order list for one service, the detail of a picked order, and the pay button that hands off to
 * the WeChat pay screen. Each test registers its replies before building the activity, because
 * setup() runs onCreate and the first request is sent from there. The list's row click carries
 * both the order id and the service id into the detail intent, and the tests check that both reach
 * the detail request. The last test checks the list's paging: pulling up asks for page 2, and
 * coming back to the screen asks for page 1 again.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solnenex.medicalonline.bean.MyServiceInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My service orders, one order's detail, and paying it. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceOrderDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        // The member id and token this login stores are what the app sends with each request, so
        // it has to run before any screen is built.
        Screens.login();
    }

    /**
     * Joins the adapter's items, using each item's toString, one per line. Position 0 of a
     * ListView's adapter can be a header, so counting starts there and every header, footer and
     * data row is included. The contains checks below only need one row's text to appear somewhere
     * in the result.
     */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        // The count is read again on each pass, so the loop sees every item even if the adapter
        // changes size while it runs.
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(list.getAdapter().getItem(i)).append('\n');
        return s.toString();
    }

    @Test
    public void orderListOpensTheDetailWhichShowsAndPaysTheOrder() throws Exception {
        // A single unpaid order (status 1) with id 31; that id is what the detail request must
        // later carry as order_id.
        backend.reply(ApiUrls.serviceOrderListUrl, "{\"errCode\":0,\"data\":{\"data\":[{\"id\":31,\"status\":1,\"created_at\":\"2024-05-01\","
                + "\"manager\":{\"name\":\"王医生\",\"avatar\":\"a.png\"},\"doctor\":{\"departments\":[{\"name\":\"儿科\"}]}}]}}");
        MyServiceInfo service = new MyServiceInfo();
        service.setId(4);
        service.setName("图文咨询");
        // The list screen reads the whole MyServiceInfo from the "myServiceInfo" extra; its id 4
        // becomes the service_id of the list request.
        Intent open = new Intent().putExtra("myServiceInfo", service);
        MyServiceOrderActivity list = Robolectric.buildActivity(MyServiceOrderActivity.class, open).setup().get();
        assertEquals("4", backend.request(ApiUrls.serviceOrderListUrl).param("service_id"));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listviewPTR)).getRefreshableView();
        // Waits until there is at least one data row. A ListView's adapter also counts header and
        // footer views, so a count of one with one header would still mean no data.
        assertTrue(Backend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        ListAdapter adapter = lv.getAdapter();
        // The first data row sits after the headers, so its position is getHeaderViewsCount() and
        // not 0.
        View row = adapter.getView(lv.getHeaderViewsCount(), null, lv);
        row.findViewById(R.id.item_ll).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later calls see
        // only activities started after this point.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MyServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Registered before the detail screen is built, because its onCreate sends the detail
        // request straight away.
        backend.reply(ApiUrls.serviceOrderDetailUrl, "{\"errCode\":0,\"data\":{\"id\":31,\"order_no\":\"SO123\",\"status\":1,\"payment_type\":2,"
                + "\"service_name\":\"图文咨询\",\"order_amount\":30.0,\"total_amount\":30.0,\"manager\":{\"name\":\"王医生\"},"
                + "\"patient\":{\"name\":\"张三\",\"sex\":2,\"age\":30,\"mobile\":\"13800000000\"}}}");
        // The pay reply has order_id 31, and the test expects that value to reach WXPayActivity
        // inside the OrderNoInfo extra.
        backend.reply(ApiUrls.ORDER_PAY_URL, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":31,\"order_amount\":\"30.0\"}}");
        MyServiceOrderDetailActivity screen = Robolectric.buildActivity(MyServiceOrderDetailActivity.class, detail).setup().get();
        // The order id 31 comes from the clicked list row, and the service id 4 from the
        // MyServiceInfo given to the list screen. Both travel through the detail intent.
        assertEquals("31", backend.request(ApiUrls.serviceOrderDetailUrl).param("order_id"));
        assertEquals("4", backend.request(ApiUrls.serviceOrderDetailUrl).param("service_id"));
        View pay = screen.findViewById(R.id.pay_btn);
        // The pay button only becomes visible once the detail reply with status 1 has been
        // applied, so the test waits for it before checking the rows.
        assertTrue(Backend.await(() -> pay.getVisibility() == View.VISIBLE));
        assertTrue(rows(screen.lvServerInfo).contains("医生：王医生"));
        // The sex value 2 in the reply is expected to show as 女 (female) in the patient rows.
        assertTrue(rows(screen.lvPatientInfo).contains("性别：女"));
        assertTrue(rows(screen.lvPayInfo).contains("订单状态：未付款"));
        assertTrue(rows(screen.lvOrderInfo).contains("订单编号：SO123"));

        pay.performClick();
        assertEquals("31", backend.request(ApiUrls.ORDER_PAY_URL).param("order_id"));
        // A one-element array lets the lambda store the intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] wx = new Intent[1];
        assertTrue(Backend.await(() -> (wx[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(WXPayActivity.class.getName(), wx[0].getComponent().getClassName());
        assertEquals(31, ((OrderNoInfo) wx[0].getSerializableExtra("orderNoInfo")).getOrder_id());
    }

    @Test
    public void paidOrRefundingOrderOffersNoPayment() throws Exception {
        // Status 2 together with refund_status 1 is expected to show as 退款中 (refund in progress)
        // and to hide the pay button.
        backend.reply(ApiUrls.serviceOrderDetailUrl, "{\"errCode\":0,\"data\":{\"id\":9,\"status\":2,\"refund_status\":1}}");
        // The intent here carries only order_id, as the string "9", with no MyServiceInfo, so the
        // detail screen must open without a service.
        MyServiceOrderDetailActivity screen = Robolectric.buildActivity(MyServiceOrderDetailActivity.class,
                new Intent().putExtra("order_id", "9")).setup().get();
        // The pay-info list only gets an adapter once the reply is applied, so this wait keeps the
        // row check from reading an empty list.
        assertTrue(Backend.await(() -> screen.lvPayInfo.getAdapter() != null));
        assertTrue(rows(screen.lvPayInfo).contains("订单状态：退款中"));
        assertEquals(View.GONE, screen.findViewById(R.id.pay_btn).getVisibility());
        assertNotNull(backend.request(ApiUrls.serviceOrderDetailUrl));
    }

    @Test
    public void returningToTheOrderListReloadsItsFirstPage() throws Exception {
        backend.reply(ApiUrls.serviceOrderListUrl, "{\"errCode\":0,\"data\":{\"data\":[{\"id\":31,\"status\":1,\"created_at\":\"2024-05-01\","
                + "\"manager\":{\"name\":\"王医生\",\"avatar\":\"a.png\"},\"doctor\":{\"departments\":[{\"name\":\"儿科\"}]}}]}}");
        MyServiceInfo service = new MyServiceInfo();
        service.setId(4);
        ActivityController<MyServiceOrderActivity> list = Robolectric.buildActivity(MyServiceOrderActivity.class,
                new Intent().putExtra("myServiceInfo", service)).setup();
        PullToRefreshListView ptr = list.get().findViewById(R.id.listviewPTR);
        ListView lv = ptr.getRefreshableView();
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        // After the first page has loaded, pulling up asks for the next page, 2. Screens.sent
        // returns the request that its action caused.
        assertEquals("2", Screens.sent(backend, ApiUrls.serviceOrderListUrl, () -> Screens.pullUp(ptr)).param("page"));
        // Pausing and resuming the list screen must reset paging and ask for page 1 again.
        assertEquals("1", Screens.sent(backend, ApiUrls.serviceOrderListUrl, () -> list.pause().resume()).param("page"));
    }
}
