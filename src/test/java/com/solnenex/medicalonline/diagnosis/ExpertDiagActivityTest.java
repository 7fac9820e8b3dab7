/*
 * Books the expert diagnosis service through its pay screen and checks a failed load. The first
 * test loads the expert's details, follows the buy button to the pay screen, picks a coupon
 * through an activity result, chooses a patient from a popup and a payment row, then checks every
 * field of the created order. Balance and member discount are saved before the screens open, since
 * the pay screen reads them from the application. The second test gives no details reply and
 * checks that sharing afterwards does not close the screen.
 */
package com.solnenex.medicalonline.diagnosis;

import static com.solnenex.medicalonline.testing.Screens.click;
import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.CheckCouponActivity;
import com.solnenex.medicalonline.service.ExpertDiagPayActivity;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The expert diagnosis service booked for a patient with a coupon, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDiagActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void booksTheExpertWithACouponForAPatient() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        // A balance of 500 covers the 250 to be paid; member discount "100" leaves prices
        // unchanged, so only the coupon moves the total.
        all.setBalance("500");
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        // hospital_id 8 and service id 10 reappear later as the coupon query's hospital_id and the
        // order's service_id; price 300 is the base amount.
        backend.reply(ApiUrls.EXPERT_DIAG_DETAIL, "{\"errCode\":0,\"data\":{\"info\":{\"id\":40,\"hospital_id\":8,\"title\":\"教授\",\"description\":\"<p>x</p>\","
                + "\"manager\":{\"name\":\"王医生\"},\"hospital\":{\"hospital\":\"市一医院\"},\"departments\":[{\"name\":\"儿科\"}]},\"service\":{\"id\":10,\"price\":\"300\"}}}");
        // As RegistrationActivity starts it for an expert.
        ExpertDiagActivity expert = Robolectric.buildActivity(ExpertDiagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertDiagActivity.class).putExtra("doctor_id", 40)).setup().get();
        // The int extra 40 is sent as the string "40".
        assertEquals("40", backend.request(ApiUrls.EXPERT_DIAG_DETAIL).param("doctor_id"));
        assertTrue(shows(expert, R.id.do_buy_tv, "立即预约(￥300)"));
        // The title joins the first department's name and the doctor's title with a space.
        assertEquals("儿科 教授", Screens.text(expert, R.id.expert_title_tv));

        // One full-reduction coupon, type 1, worth 50; it is queued before the buy click because
        // the pay screen loads coupons as it opens.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[{\"id\":3,\"name\":\"满减券\",\"type\":1,\"amount\":\"50\"}]}");
        backend.reply(ApiUrls.DIAG_PEOPLE_LIST, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":2,\"age\":\"28\"}]}");
        expert.findViewById(R.id.do_buy_tv).performClick();
        ExpertDiagPayActivity pay = follow(expert, ExpertDiagPayActivity.class);
        assertEquals("特约专家", Screens.text(pay, R.id.title_tv));
        // 8 is the hospital_id from the expert details, so the coupon list is scoped to that
        // hospital.
        assertEquals("8", backend.request(ApiUrls.couponListUrl).param("hospital_id"));
        assertTrue(shows(pay, R.id.coupon_amout_tv, "1张可用优惠券"));

        click(pay.findViewById(R.id.coupon_ll));
        Intent pick = Screens.started(pay);
        assertEquals(CheckCouponActivity.class.getName(), pick.getComponent().getClassName());
        // Answers the coupon picker with request code 1 and index 0, the only coupon in the list.
        shadowOf(pay).receiveResult(pick, 1, new Intent().putExtra("index", 0));
        // Type 1 subtracts its amount: 300 minus 50 gives 250.0.
        assertEquals("250.0", Screens.text(pay, R.id.price_tv));

        // The returned request is ignored; the line only looks up the patient list request before
        // the popup is opened.
        backend.request(ApiUrls.DIAG_PEOPLE_LIST);
        pay.findViewById(R.id.ll_patient).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView people = popup.getContentView().findViewById(R.id.memberLV);
        // The popup's list fills asynchronously, so its single row is awaited before being
        // clicked.
        assertTrue(Backend.await(() -> people.getAdapter().getCount() == 1));
        people.getAdapter().getView(0, null, people).findViewById(R.id.item_ll).performClick();
        ListView ways = pay.findViewById(R.id.paymentListView);
        // Row index 2 is the payment way that sends payment_type "3" below and leads straight to
        // PaySuccessActivity.
        ways.getAdapter().getView(2, null, ways).findViewById(R.id.item_ll).performClick();
        backend.reply(ApiUrls.CREATE_ORDER, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":91,\"order_amount\":\"250\"}}");
        // sent() performs the click and returns the CREATE_ORDER request it caused.
        StandInServer.Request o = sent(backend, ApiUrls.CREATE_ORDER, () -> pay.findViewById(R.id.pay_btn).performClick());
        assertEquals("10", o.param("service_id"));
        assertEquals("3", o.param("coupon_id"));
        // The amount is sent as the coupon-reduced double, formatted "250.0", not the reply's
        // "250".
        assertEquals("250.0", o.param("amount"));
        assertEquals("5", o.param("patient_id"));
        assertEquals("3", o.param("payment_type"));
        // The next screen after a successful order is the success page.
        assertEquals(PaySuccessActivity.class.getName(), Screens.started(pay).getComponent().getClassName());
    }

    @Test
    public void shareAfterAFailedLoadLeavesTheScreenOpen() throws Exception {
        Screens.login();
        // No reply for the details: the server answers 404 and the load fails.
        ExpertDiagActivity expert = Robolectric.buildActivity(ExpertDiagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertDiagActivity.class).putExtra("doctor_id", 40)).setup().get();
        // The details request is looked up before the failure toast is awaited; the returned value
        // is unused.
        backend.request(ApiUrls.EXPERT_DIAG_DETAIL);
        assertTrue(Backend.await(() -> ShadowToast.showedToast("获取失败")));
        click(expert.findViewById(R.id.share_iv));
        // Sharing with no details loaded must not end the activity.
        assertFalse(expert.isFinishing());
    }
}
