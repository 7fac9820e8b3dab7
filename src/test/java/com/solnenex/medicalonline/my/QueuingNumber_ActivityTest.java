/*
 * Covers the hospital queue screen and the screens it leads to: taking a number with a chosen
 * visit card, paying a pending registration, rating, cancelling, navigation to a project page, and
 * taking a number from a section's role. Each row's action button changes with the queue row's
 * status, type and amount, and the tests click that button and check what it sends or opens. Rows
 * are built from one JSON template with extra keys spliced in, and each list reply is registered
 * before open() builds the screen, because the list loads in onCreate. The @Before method logs in
 * and stores a balance of 80.00, which the pay paths can draw on.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.activity.NavigationPaga_Activity;
import com.solnenex.medicalonline.activity.RegisterPay_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.PaySuccessActivity;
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

/** The user takes a registration queue number at a hospital and pays for a registration awaiting payment. */
@RunWith(RobolectricTestRunner.class)
public class QueuingNumber_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
        // The stored user info carries a balance of 80.00, above the 15.00 order used below.
        AllUserInfo all = new AllUserInfo();
        all.setBalance("80.00");
        MyApplication.getInstance().saveAllUserInfo(all);
    }

    /**
     * Builds one queue row: type 2, queue number 12, score 4, and a register whose order id is 40
     * and whose order amount is given by the caller. The extra text goes after the register object
     * and must be empty or begin with a comma. Tests that repeat type, content or point there
     * expect the later value to be the one read.
     */
    private static String row(int id, int status, String statusName, String amount, String more) {
        return "{\"id\":" + id + ",\"type\":2,\"status\":" + status + ",\"status_name\":\"" + statusName + "\",\"queue_no\":\"12\",\"wait_nums\":3,"
                + "\"content\":\"您的评分4分\",\"point\":4,\"combo_id\":0,"
                + "\"register\":{\"id\":1,\"order_id\":40,\"order\":{\"order_amount\":\"" + amount + "\"}}" + more + "}";
    }

    /**
     * Wraps the rows in the list reply's data array, with empty combo and revisit arrays so only
     * these rows show.
     */
    private void queue(String... rows) throws Exception {
        backend.reply(ApiUrls.QUEUING_NUMBER_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"combo\":[],\"revisit\":[],\"data\":["
                + String.join(",", rows) + "]}}");
    }

    /**
     * hospital_id is passed as the string "5", which is the value later sent as hospital_id. The
     * method returns only once at least one row is listed.
     */
    private QueuingNumber_Activity open() throws Exception {
        QueuingNumber_Activity a = Robolectric.buildActivity(QueuingNumber_Activity.class,
                new Intent().putExtra("hospital_id", "5")).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        assertTrue(Backend.await(() -> lv.getAdapter().getCount() > 0));
        return a;
    }

    private static TextView button(Activity a, int row) {
        ListView lv = a.findViewById(R.id.lv);
        // Builds a new view for the row each time, with no view to reuse, so the click listeners
        // come from the adapter's current data.
        return lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_cancelNumber);
    }

    @Test public void takesANumberAndPaysTheRegistration() throws Exception {
        // Status 6 with a non-zero amount (15.00) means a registration awaiting payment, and its
        // button reads 待支付.
        queue(row(21, 6, "待支付", "15.00", ""));
        // A subscription_id of 0 lets the take-number button go on to the visit-card choice
        // instead of stopping.
        backend.reply(ApiUrls.IS_SUBSCRIPTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"subscription_id\":0}}");
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"id\":31,\"name\":\"李梅\",\"outpatient_no\":\"M1\",\"hospital\":{\"hospital\":\"一院\"}},"
                + "{\"id\":32,\"name\":\"王强\",\"outpatient_no\":\"M2\",\"hospital\":{\"hospital\":\"一院\"}}]}");
        backend.reply(ApiUrls.QUEUE_REGISTER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":22}}");
        QueuingNumber_Activity a = open();
        assertEquals("待支付", button(a, 0).getText().toString());

        // Taking a number first checks the subscription for hospital 5, then asks for visit cards
        // of type 2, and shows them in a dialog.
        a.findViewById(R.id.tv_getNumber).performClick();
        assertEquals("5", backend.request(ApiUrls.IS_SUBSCRIPTION).param("hospital_id"));
        assertEquals("2", backend.request(ApiUrls.VISIT_CARD_LIST).param("type"));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null));
        Dialog cards = ShadowDialog.getLatestDialog();
        ListView cardList = cards.findViewById(R.id.lv);
        // Picks the second card, id 32, which must come back as visit_id in the register request.
        cardList.getAdapter().getView(1, null, cardList).performClick();
        cards.findViewById(R.id.tv_confirm).performClick();
        assertEquals("32", backend.request(ApiUrls.QUEUE_REGISTER).param("visit_id"));
        assertEquals("5", backend.request(ApiUrls.QUEUE_REGISTER).param("hospital_id"));
        assertTrue(Backend.await(() -> "挂号成功".equals(ShadowToast.getTextOfLatestToast())));

        // the registration awaiting payment: its button opens the payment screen
        button(a, 0).performClick();
        // The button of the pending registration starts the pay screen; the order id 40 from the
        // row's register object goes with it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterPay_Activity.class.getName(), next.getComponent().getClassName());
        // The pay screen loads this detail in onCreate, so the reply has to be in place before it
        // is built.
        backend.reply(ApiUrls.REGISTER_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"R40\",\"order_amount\":\"15.00\",\"charge_channel_id\":1,"
                + "\"hospital\":{\"hospital\":\"一院\"},\"manager\":{\"name\":\"赵医生\"},"
                + "\"register\":{\"name\":\"李梅\",\"outpatient_no\":\"M1\",\"register_name\":\"普通号\",\"department\":{\"name\":\"儿科\"}}}}");
        backend.reply(ApiUrls.ORDER_PAY, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":40,\"order_type\":6,\"order_amount\":\"15.00\"}}");
        RegisterPay_Activity pay = Robolectric.buildActivity(RegisterPay_Activity.class, next).setup().get();
        TextView doctor = pay.findViewById(R.id.tv_doctor);
        assertTrue(Backend.await(() -> "赵医生".equals(doctor.getText().toString())));
        assertEquals("40", backend.request(ApiUrls.REGISTER_DETAIL).param("order_id"));
        assertEquals("李梅 | M1", ((TextView) pay.findViewById(R.id.tv_visitCar)).getText().toString());
        assertEquals("儿科", ((TextView) pay.findViewById(R.id.tv_department)).getText().toString());
        ListView payTypes = pay.findViewById(R.id.lv_payType);
        // The third pay type, at index 2, is the one expected to send payment_type "3".
        payTypes.getAdapter().getView(2, null, payTypes).findViewById(R.id.item_ll).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("3", backend.request(ApiUrls.ORDER_PAY).param("payment_type"));
        // peek first so the wait doesn't use up the intent; getNextStartedActivity then takes it.
        assertTrue(Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The order id 40 from the pay reply is handed on as an int extra, not a string.
        assertEquals(40, done.getIntExtra("order_id", 0));
    }

    @Test public void registrationWithoutARegisterRecordStillShowsItsPrice() throws Exception {
        // This detail has no register object, only member_visit, and the visit-card text and price
        // must still come from it.
        backend.reply(ApiUrls.REGISTER_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"R40\",\"order_amount\":\"15.00\",\"charge_channel_id\":1,"
                + "\"hospital\":{\"hospital\":\"一院\"},\"member_visit\":{\"name\":\"李梅\",\"outpatient_no\":\"M1\"}}}");
        RegisterPay_Activity pay = Robolectric.buildActivity(RegisterPay_Activity.class,
                new Intent().putExtra("order_id", "40")).setup().get();
        // The price is shown as the currency sign, a space, and the order amount.
        assertTrue(Screens.shows(pay, R.id.tv_price, "￥ 15.00"));
        assertEquals("李梅 | M1", Screens.text(pay, R.id.tv_visitCar));
    }

    @Test public void rowButtonFollowsTheQueueState() throws Exception {
        // Three rows with different states: a pending registration with a zero amount, a finished
        // and unrated type 1 visit with combo 3, and a waiting number. Each button is checked in
        // turn.
        queue(row(21, 6, "待支付", "0.00", ""), row(22, 2, "完成", "0", ",\"type\":1,\"is_comment\":0,\"combo_id\":3,\"project\":{\"name\":\"B超\"}"),
                row(23, 1, "候诊", "0", ""));
        backend.reply(ApiUrls.ORDER_PAY, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":40}}");
        backend.reply(ApiUrls.CANCEL_NUMBER, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":23}}");
        QueuingNumber_Activity a = open();

        // a free registration is taken at once, paid from the balance
        assertEquals("去取号", button(a, 0).getText().toString());
        button(a, 0).performClick();
        // A zero-amount registration is paid at once, with payment_type "3" and the row's order id
        // 40, and never opens the pay screen.
        assertEquals("3", backend.request(ApiUrls.ORDER_PAY).param("payment_type"));
        assertEquals("40", backend.request(ApiUrls.ORDER_PAY).param("order_id"));
        assertTrue(Backend.await(() -> "取号成功".equals(ShadowToast.getTextOfLatestToast())));

        // a finished visit not yet rated opens the rating screen
        assertEquals("评价", button(a, 1).getText().toString());
        button(a, 1).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(QueuingNumberComment_Activity.class.getName(), rate.getComponent().getClassName());
        // Both ids go to the rating screen as strings: the row id 22 as queue_id and the combo id
        // 3 as combo_id.
        assertEquals("22", rate.getStringExtra("queue_id"));
        assertEquals("3", rate.getStringExtra("combo_id"));

        // a waiting number is cancelled
        assertEquals("取消号码", button(a, 2).getText().toString());
        button(a, 2).performClick();
        assertEquals("23", backend.request(ApiUrls.CANCEL_NUMBER).param("queue_id"));
        assertTrue(Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test public void ratingRowWhoseContentLacksThePointShows() throws Exception {
        // The content and point keys here replace the template's, so the content has no score in
        // it and point is 0. The button must still read 评价.
        queue(row(26, 2, "完成", "0", ",\"type\":1,\"is_comment\":0,\"project\":{\"name\":\"B超\"},\"content\":\"请评价本次服务\",\"point\":0"));
        QueuingNumber_Activity a = open();
        ListView lv = a.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("评价", ((TextView) row.findViewById(R.id.tv_cancelNumber)).getText().toString());
    }

    @Test public void projectNavigationOpensItsPageOnlyWhenTheClinicHasOne() throws Exception {
        String project = ",\"type\":1,\"project\":{\"name\":\"B超\",\"content\":\"nav/b.html\"}";
        // Both rows share a project page. Only the first row also has a clinic with navigation
        // "1", and only that row may open it.
        queue(row(24, 1, "候诊", "0", project + ",\"clinic\":{\"name\":\"3诊室\",\"navigation\":\"1\"}"), row(25, 1, "候诊", "0", project));
        QueuingNumber_Activity a = open();
        ListView lv = a.findViewById(R.id.lv);
        // The row with no clinic only shows the 未设置导航 (no navigation set) toast and starts
        // nothing.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_navigation).performClick();
        assertEquals("未设置导航", ShadowToast.getTextOfLatestToast());
        View first = lv.getAdapter().getView(0, null, lv);
        // The room text is the clinic name with the 诊室名称： prefix.
        assertEquals("诊室名称：3诊室", ((TextView) first.findViewById(R.id.tv_room)).getText().toString());
        first.findViewById(R.id.ll_navigation).performClick();
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals(NavigationPaga_Activity.class.getName(), nav.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NavigationPaga_Activity.class, nav).setup().get();
        // The WebView is taken by its place in the layout: the second child of the first view
        // under the content frame.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The page URL is BASE_URL with the project's relative content path added to its end.
        assertEquals(ApiUrls.BASE_URL + "nav/b.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test public void numberIsTakenForTheChosenRoleButNotForASectionWithoutProjects() throws Exception {
        // Section 1 has one project, id 11, with one role, id "21". Section 2 has an empty project
        // list, so there is nothing in it to take a number for.
        backend.reply(ApiUrls.SECTION_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":1,\"name\":\"儿科\",\"project\":[{\"id\":11,\"name\":\"体检\","
                + "\"roles\":[{\"id\":\"21\",\"queues_count\":2,\"manager\":{\"id\":\"5\",\"name\":\"赵医生\"}}]}]},{\"id\":2,\"name\":\"眼科\",\"project\":[]}]}");
        SelectSection_Activity a = Robolectric.buildActivity(SelectSection_Activity.class,
                new Intent().putExtra("hospital_id", 5).putExtra("visit_id", 31)).setup().get();
        ViewGroup sections = a.findViewById(R.id.ll_section1);
        assertTrue(Backend.await(() -> sections.getChildCount() == 2));
        sections.getChildAt(1).findViewById(R.id.tv_section).performClick();
        // With the empty section picked, taking a number is refused with 请选择科室 (please choose a
        // department). No GET_NUMBER reply exists yet, so any request sent here would get no
        // answer.
        Screens.click(a.findViewById(R.id.tv_getNumber));
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());

        backend.reply(ApiUrls.GET_NUMBER, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        sections.getChildAt(0).findViewById(R.id.tv_section).performClick();
        Screens.click(a.findViewById(R.id.tv_getNumber));
        // The screen finishes only after GET_NUMBER answers, which means the number was taken.
        assertTrue(Backend.await(a::isFinishing));
        // The role id 21 is sent as manager_role_hospital_id and the project id 11 as project_id;
        // both are taken from the first section's only project.
        assertEquals("21", backend.request(ApiUrls.GET_NUMBER).param("manager_role_hospital_id"));
        assertEquals("11", backend.request(ApiUrls.GET_NUMBER).param("project_id"));
    }
}
