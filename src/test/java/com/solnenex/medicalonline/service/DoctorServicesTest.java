/*
 * Opens each of the doctor's paid service screens directly, passing the doctor and the service as
 * intent extras. For each screen it checks which missing input blocks payment, how the price is
 * worked out and what the order request carries. setUp logs in, queues the patient and coupon
 * lists, and parses one doctor with hospital 8, donation service 66 and charge channel 1. The
 * helpers pick a patient from the popup, pick a payment row, and confirm that no order request
 * went out. Across the tests, row 0 sends payment_type 1, row 1 sends 2, row 2 sends 3, and with
 * no row picked 1 is sent.
 */
package com.solnenex.medicalonline.service;

import static com.solnenex.medicalonline.testing.Screens.click;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.StandInServer;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.DoctorMainPage_Bean.DataBean.InfoBean;
import com.solnenex.medicalonline.bean.DoctorMainPage_Bean.DataBean.ServicesBean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The doctor's paid services opened from ExpertActivity: what each screen refuses, prices and sends, and where it pays. */
@RunWith(RobolectricTestRunner.class)
public class DoctorServicesTest {
    @Rule public Backend backend = new Backend();
    private InfoBean doctor;

    @Before
    public void setUp() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.DIAG_PEOPLE_LIST, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":1,\"age\":\"3\"}]}");
        // donate_id 66 becomes the gift order's service_id, and hospital_id 8 is sent with the
        // coupon and gift requests.
        doctor = JSON.parseObject("{\"id\":40,\"hospital_id\":8,\"donate_id\":\"66\",\"charge_channel_id\":1,\"title\":\"主任医师\","
                + "\"manager\":{\"name\":\"王医生\"},\"departments\":[{\"name\":\"儿科\"}]}", InfoBean.class);
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[]}");
    }

    /**
     * Saves a profile with a balance of 50 and the given discount: 100 leaves prices unchanged and
     * 90 takes 10% off.
     */
    private static void member(String discount) {
        AllUserInfo all = new AllUserInfo();
        all.setBalance("50");
        all.setMember_discount(discount);
        MyApplication.getInstance().saveAllUserInfo(all);
    }

    /**
     * Gets the row's view straight from the adapter and clicks its item_ll, without scrolling the
     * list.
     */
    private static void pickPayment(Activity a, int row) {
        ListView ways = a.findViewById(R.id.paymentListView);
        ways.getAdapter().getView(row, null, ways).findViewById(R.id.item_ll).performClick();
    }

    /**
     * The popup list fills from the queued patient list, so its single row is awaited before it is
     * clicked.
     */
    private static void pickPatient(Activity a) throws Exception {
        click(a.findViewById(R.id.ll_patient));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView people = popup.getContentView().findViewById(R.id.memberLV);
        assertTrue(Backend.await(() -> people.getAdapter().getCount() == 1));
        people.getAdapter().getView(0, null, people).findViewById(R.id.item_ll).performClick();
    }

    /**
     * Fails if any request recorded from index before onward has a path ending in path. The match
     * is a plain suffix, so path must be the endpoint's exact tail.
     */
    private void noneSent(int before, String path) throws Exception {
        // The always-true await runs before the log is read, and its result is ignored.
        Backend.await(() -> true);
        for (StandInServer.Request r : backend.server.requests().subList(before, backend.server.requests().size())) {
            assertFalse(r.path.endsWith(path));
        }
    }

    @Test
    public void phoneConsultationNeedsPatientAndTimeThenPricesByMinutesAndPaysFromBalance() throws Exception {
        member("90");
        ServicesBean phone = JSON.parseObject("{\"id\":2,\"name\":\"电话咨询\",\"price\":\"2\"}", ServicesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneConsultationActivity.class)
                .putExtra("expertInfo", doctor).putExtra("servicesInfo", phone);
        PhoneConsultationActivity screen = Robolectric.buildActivity(PhoneConsultationActivity.class, intent).setup().get();
        assertEquals("2元/分钟", text(screen, R.id.one_price_tv));
        // Looks up the patient-list request made when the screen starts; its parameters are not
        // checked.
        backend.request(ApiUrls.DIAG_PEOPLE_LIST);

        // Requests are counted here so that noneSent later looks only at what the refused clicks
        // could have sent.
        int before = backend.server.requests().size();
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        pickPatient(screen);
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择电话日期!", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.date_ll));
        // The month is zero-based, so 11 is the twelfth month, as the 12 in the date the order
        // must carry shows.
        Screens.pickDate(2026, 11, 20);
        click(screen.findViewById(R.id.time_ll));
        Screens.pickTime(9, 5);
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择电话时长!", ShadowToast.getTextOfLatestToast());
        // Three refused clicks in a row, and none of them may reach the order endpoint.
        noneSent(before, "order_create");

        // 20 minutes at 2 yuan, 10% member discount off.
        click(screen.findViewById(R.id.phone_time_ll));
        // Item 1 of the duration list is the 20-minute choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // 20 minutes at 2 per minute is 40. The discount of 90 takes 4 off, so the price is 36.0
        // and the member saving reads -4.00 with two decimals.
        assertEquals("36.0", text(screen, R.id.price_tv));
        assertEquals("-4.00", text(screen, R.id.member_amout_tv));

        // Row 2 pays from the balance; the balance of 50 covers the 36, and the order leads
        // straight to PaySuccessActivity.
        pickPayment(screen, 2);
        backend.reply(ApiUrls.ORDER_CREATE, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":91,\"order_amount\":\"36\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.ORDER_CREATE, () -> click(screen.findViewById(R.id.pay_btn)));
        assertEquals("40", o.param("doctor_id"));
        assertEquals("2", o.param("service_id"));
        assertEquals("5", o.param("patient_id"));
        assertEquals("36.0", o.param("amount"));
        // number is the minutes chosen, 20, while amount is the discounted total.
        assertEquals("20", o.param("number"));
        assertEquals("3", o.param("payment_type"));
        // The date and time go out as yyyy-MM-dd and zero-padded HH:mm, whatever parameter names
        // carry them.
        assertTrue(o.params.toString(), o.params.toString().contains("2026-12-20") && o.params.toString().contains("09:05"));
        Intent paid = Screens.started(screen);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        // The order id 91 from the create reply is passed to PaySuccessActivity as order_id.
        assertEquals(91, paid.getIntExtra("order_id", 0));
    }

    @Test
    public void giftRefusesNoAmountThenOrdersThePresetForTheDoctorsDonationService() throws Exception {
        member("100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMindActivity.class).putExtra("expertInfo", doctor);
        SendMindActivity screen = Robolectric.buildActivity(SendMindActivity.class, intent).setup().get();
        // Before any amount is picked, the gift price starts at 2.0.
        assertEquals("2.0", text(screen, R.id.price_tv));
        assertEquals("8", backend.request(ApiUrls.couponListUrl).param("hospital_id"));

        // "More" with no amount typed yet leaves nothing to pay.
        click(screen.findViewById(R.id.more_yuan_ll));
        // The dialog is closed with dismiss rather than its confirm button.
        ShadowDialog.getLatestDialog().dismiss();
        int before = backend.server.requests().size();
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择或输入答谢金额", ShadowToast.getTextOfLatestToast());
        // The gift screen is checked against create_order, not order_create, matching the endpoint
        // it posts to.
        noneSent(before, "create_order");

        click(screen.findViewById(R.id.ten_yuan_ll));
        assertEquals("10.0", text(screen, R.id.price_tv));
        // Row 1 is WeChat; the thanks text typed next is sent with the order.
        pickPayment(screen, 1);
        ((android.widget.EditText) screen.findViewById(R.id.word_et)).setText("谢谢王医生");
        backend.reply(ApiUrls.CREATE_ORDER_URL, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":92,\"order_amount\":\"10\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.CREATE_ORDER_URL, () -> click(screen.findViewById(R.id.pay_btn)));
        // The gift is ordered as the doctor's donation service 66 with number 1, rather than as a
        // service passed in the intent.
        assertEquals("66", o.param("service_id"));
        assertEquals("8", o.param("hospital_id"));
        assertEquals("10.0", o.param("amount"));
        assertEquals("2", o.param("payment_type"));
        assertEquals("1", o.param("number"));
        assertTrue(o.params.toString(), o.params.toString().contains("谢谢王医生"));
        Intent wx = Screens.started(screen);
        assertEquals(WXPayActivity.class.getName(), wx.getComponent().getClassName());
    }

    @Test
    public void giftAmountTypedOverASelectedDigitReplacesIt() throws Exception {
        member("100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMindActivity.class).putExtra("expertInfo", doctor);
        SendMindActivity screen = Robolectric.buildActivity(SendMindActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.more_yuan_ll));
        // More than one dialog can be showing, so the amount dialog is found as the one that holds
        // et_price.
        android.app.Dialog amountDialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.et_price) != null).findFirst().get();
        android.widget.EditText price = amountDialog.findViewById(R.id.et_price);
        price.setText("15");
        // replace(1, 2, "8") swaps the second character, turning 15 into 18.
        price.getText().replace(1, 2, "8"); // the 5 selected and typed over
        assertEquals("18", price.getText().toString());
        click(amountDialog.findViewById(R.id.btn_custom_dialog_sure));
        // Confirming the dialog moves the typed 18 into the price label as 18.0.
        assertTrue(Screens.shows(screen, R.id.price_tv, "18.0"));
    }

    @Test
    public void familyDoctorChargesTheWeeksOfThePackagePickedAndPaysByAlipay() throws Exception {
        member("100");
        ServicesBean weekly = JSON.parseObject("{\"id\":8,\"name\":\"家庭医生\",\"price\":\"100\"}", ServicesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDoctorActivity.class)
                .putExtra("expertInfo", doctor).putExtra("servicesInfo", weekly).putExtra("title", "家庭医生");
        PersonalDoctorActivity screen = Robolectric.buildActivity(PersonalDoctorActivity.class, intent).setup().get();
        assertEquals("家庭医生", text(screen, R.id.action_bar_text));
        // The price starts at the one-week price, 100, shown as given with no decimal.
        assertEquals("100", text(screen, R.id.price_tv));
        pickPatient(screen);

        // Picking a package sends a new coupon-list request carrying the new total, which sent
        // captures.
        StandInServer.Request c = sent(backend, ApiUrls.couponListUrl, () -> {
            click(screen.findViewById(R.id.suit_ll));
            // Item 2 is the three-week package: 3 weeks at 100 gives 300.0.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        });
        assertEquals("300.0", c.param("order_amount"));
        assertEquals("300.0", text(screen, R.id.price_tv));

        // No payment row is picked, so the default sends payment_type 1 and leads to
        // PayDemoActivity.
        backend.reply(ApiUrls.ORDER_CREATE, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":93,\"order_amount\":\"300\",\"callback\":\"a=1\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.ORDER_CREATE, () -> click(screen.findViewById(R.id.pay_btn)));
        assertEquals("8", o.param("service_id"));
        assertEquals("300.0", o.param("amount"));
        // number is the weeks chosen, 3.
        assertEquals("3", o.param("number"));
        assertEquals("1", o.param("payment_type"));
        assertEquals("5", o.param("patient_id"));
        Intent ali = Screens.started(screen);
        assertEquals(PayDemoActivity.class.getName(), ali.getComponent().getClassName());
    }

    @Test
    public void familyDoctorDefaultWeekTakesTheMemberDiscount() throws Exception {
        // A discount of 90 on the default one-week price of 100 gives 90.0.
        member("90");
        ServicesBean weekly = JSON.parseObject("{\"id\":8,\"name\":\"家庭医生\",\"price\":\"100\"}", ServicesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDoctorActivity.class)
                .putExtra("expertInfo", doctor).putExtra("servicesInfo", weekly).putExtra("title", "家庭医生");
        PersonalDoctorActivity screen = Robolectric.buildActivity(PersonalDoctorActivity.class, intent).setup().get();
        pickPatient(screen);
        backend.reply(ApiUrls.ORDER_CREATE, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":95,\"order_amount\":\"90\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.ORDER_CREATE, () -> click(screen.findViewById(R.id.pay_btn)));
        assertEquals("90.0", o.param("amount"));
    }

    @Test
    public void videoOnTheAggregateChannelChecksTheSlotBeforeTheWeChatMiniProgramAndOrdersAlipayThroughAdapay() throws Exception {
        member("100");
        // Charge channel 3 changes where the WeChat row goes on this screen, as the rest of the
        // test shows.
        doctor.setCharge_channel_id(3);
        ServicesBean video = JSON.parseObject("{\"id\":3,\"name\":\"视频咨询\",\"price\":\"3\"}", ServicesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveConsultationActivity.class)
                .putExtra("expertInfo", doctor).putExtra("servicesInfo", video);
        LiveConsultationActivity screen = Robolectric.buildActivity(LiveConsultationActivity.class, intent).setup().get();
        pickPatient(screen);
        // Row 1 is picked first so that the later pay click takes the WeChat route on channel 3.
        pickPayment(screen, 1);
        int before = backend.server.requests().size();
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择视频日期!", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.date_ll));
        Screens.pickDate(2027, 0, 3);
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择视频时间!", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.time_ll));
        Screens.pickTime(14, 30);
        click(screen.findViewById(R.id.pay_btn));
        assertEquals("请选择视频时长!", ShadowToast.getTextOfLatestToast());

        // 30 minutes at 3 yuan; WeChat on channel 3 goes to the mini program, which creates the order itself.
        click(screen.findViewById(R.id.living_ll));
        // Item 2 is 30 minutes: 30 minutes at 3 per minute gives 90.0 with a discount of 100.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("90.0", text(screen, R.id.price_tv));
        click(screen.findViewById(R.id.pay_btn));
        // The pay click with WeChat on channel 3 must send nothing to order_create.
        noneSent(before, "order_create");

        // Row 0 is Alipay, payment_type 1, which does create the order through order_create on
        // channel 3.
        pickPayment(screen, 0);
        // The callback is itself a JSON string. Its failed status and error_msg make the screen
        // toast that message instead of starting a payment screen.
        backend.reply(ApiUrls.ORDER_CREATE, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":94,\"order_amount\":\"90\","
                + "\"callback\":\"{\\\"status\\\":\\\"failed\\\",\\\"error_msg\\\":\\\"渠道关闭\\\"}\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.ORDER_CREATE, () -> click(screen.findViewById(R.id.pay_btn)));
        assertEquals("3", o.param("service_id"));
        assertEquals("90.0", o.param("amount"));
        assertEquals("30", o.param("number"));
        assertEquals("1", o.param("payment_type"));
        assertTrue(o.params.toString(), o.params.toString().contains("2027-01-03") && o.params.toString().contains("14:30"));
        assertTrue(Backend.await(() -> "渠道关闭".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed callback, no activity may have been started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void guidanceChargesPerDayKeepsAtLeastOneDayNeedsABedAndOrdersTheWardDetails() throws Exception {
        member("100");
        // The same patient is also queued under PATIENT_LIST, besides the DIAG_PEOPLE_LIST reply
        // from setUp, and pickPatient below expects exactly one row.
        backend.reply(ApiUrls.PATIENT_LIST, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":1,\"age\":\"3\"}]}");
        // The hospital name is set on the doctor because the order must carry it.
        doctor.setHospital(JSON.parseObject("{\"hospital\":\"市一院\"}", InfoBean.HospitalBean.class));
        ServicesBean daily = JSON.parseObject("{\"id\":9,\"name\":\"院后指导\",\"price\":\"50\"}", ServicesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospGuidanceActivity.class)
                .putExtra("expertInfo", doctor).putExtra("servicesInfo", daily);
        HospGuidanceActivity screen = Robolectric.buildActivity(HospGuidanceActivity.class, intent).setup().get();
        assertEquals("50元/天", text(screen, R.id.one_price_tv));
        assertEquals("50.0", text(screen, R.id.price_tv));
        // Days start at 1; removing one from 1 is refused with a toast, and the price stays 50.0.
        click(screen.findViewById(R.id.sub_img));
        assertEquals("最少选择服务1天", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.add_img));
        click(screen.findViewById(R.id.add_img));
        // Two additions give 3 days at 50 per day, 150.0; one removal then leaves 2 days and
        // 100.0.
        assertEquals("150.0", text(screen, R.id.price_tv));
        click(screen.findViewById(R.id.sub_img));
        assertEquals("2", text(screen, R.id.dayNumber_tv));
        assertEquals("100.0", text(screen, R.id.price_tv));

        int before = backend.server.requests().size();
        pickPatient(screen);
        click(screen.findViewById(R.id.pay_btn));
        // With a patient picked, a missing bed number still blocks payment.
        assertEquals("请输入床号", ShadowToast.getTextOfLatestToast());
        noneSent(before, "create_order");

        ((android.widget.EditText) screen.findViewById(R.id.bed_no_et)).setText("12床");
        pickPayment(screen, 1);
        backend.reply(ApiUrls.CREATE_ORDER, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":95,\"order_amount\":\"100\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.CREATE_ORDER, () -> click(screen.findViewById(R.id.pay_btn)));
        assertEquals("9", o.param("service_id"));
        assertEquals("100.0", o.param("amount"));
        assertEquals("2", o.param("number"));
        assertEquals("2", o.param("payment_type"));
        // Among its parameters, the order carries the hospital name, the doctor's department and
        // the bed number.
        assertTrue(o.params.toString(), o.params.toString().contains("市一院") && o.params.toString().contains("儿科") && o.params.toString().contains("12床"));
        assertEquals(WXPayActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
    }
}
