/*
 * Pins down rules that several hospital and consultation screens share. These are paging doctors
 * in batches, sending a user with no session to login, refusing quantities above stock, and
 * refusing to add the same visit card twice. They also cover recomputing the price from the
 * pre-coupon amount on each coupon pick, and mapping each doctor service to its own order screen.
 * Every case feeds canned replies through the Backend rule and then reads either the request a
 * screen sent or the activity it started. The started helper reduces a started intent to its class
 * name.
 */
package com.solnenex.medicalonline.hospital;

import static com.solnenex.medicalonline.testing.Screens.clickRow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.SuitDetail_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.ConsultationImageTextActivity;
import com.solnenex.medicalonline.service.HospGuidanceActivity;
import com.solnenex.medicalonline.service.LiveConsultationActivity;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.service.PersonalDoctorActivity;
import com.solnenex.medicalonline.service.PhoneConsultationActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the hospital and consultation jobs rest on: gates, batches, stock, coupons, visit cards, services. */
@RunWith(RobolectricTestRunner.class)
public class HospitalRulesTest {
    @Rule public Backend backend = new Backend();

    private static String started(Activity a) throws InterruptedException {
        Intent next = Screens.started(a);
        // Returns null when no activity was started, so callers can compare against an absent
        // start as well as a class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homePageShowsDoctorsSixAtATimeAndSendsGuestsToLogin() throws Exception {
        StringBuilder doctors = new StringBuilder();
        // Builds 14 doctors, which splits into two full batches of 6 and a final batch of 2.
        for (int i = 1; i <= 14; i++) doctors.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"manager\":{\"name\":\"医生").append(i).append("\"}}");
        backend.reply(ApiUrls.HOSPITAL_HOME_PAGE, "{\"errCode\":0,\"data\":{\"info\":{\"id\":8,\"hospital\":\"市一医院\"},\"hots\":[{\"id\":3,\"is_combo\":1}],"
                + "\"news\":[],\"activity\":[],\"cms\":[],\"doctors\":[" + doctors + "]}}");
        HospitalHomePageActivity home = Robolectric.buildActivity(HospitalHomePageActivity.class,
                new Intent().putExtra("hospitalId", 8).putExtra("hospital", "市一医院")).setup().get();
        GridView grid = home.findViewById(R.id.doctorGGV);
        assertTrue(Backend.await(() -> grid.getAdapter().getCount() == 6));
        View next = home.findViewById(R.id.next_batch_tv);
        assertEquals(View.VISIBLE, next.getVisibility());
        int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            next.performClick();
            counts[i] = grid.getAdapter().getCount();
        }
        // Starting from batch one, the clicks show batches two (6) and three (2) and then wrap
        // back to the first (6).
        assertEquals("[6, 2, 6]", Arrays.toString(counts));

        // This test never calls Screens.login, so both the package row and the more-packages
        // button lead to LoginActivity.
        clickRow(home.findViewById(R.id.suitLV), 0);
        assertEquals(LoginActivity.class.getName(), started(home));
        home.findViewById(R.id.more_suit_iv).performClick();
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    private static SuitDetail_Bean.DataBean suit(String price) {
        // Builds a package with a special price given by the caller against a list price of 150,
        // and order type 17.
        SuitDetail_Bean.DataBean suit = new SuitDetail_Bean.DataBean();
        suit.setId(3);
        suit.setName("入职体检");
        suit.setSpecial_price(price);
        suit.setPrice("150");
        suit.setOrder_type(17);
        suit.setImages(new ArrayList<>(Arrays.asList("a.png")));
        return suit;
    }

    @Test
    public void specRefusesMoreThanTheStock() throws Exception {
        Screens.login();
        SpecActivity spec = Robolectric.buildActivity(SpecActivity.class,
                new Intent().putExtra("data", suit("100")).putExtra("stock", 1).putExtra("hospital_id", 8)).setup().get();
        // One tap on the plus control raises the quantity to 2, above the stock of 1 passed in the
        // intent.
        spec.findViewById(R.id.addAndSubView).findViewWithTag("+").performClick();
        spec.findViewById(R.id.sure_btn).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // With too little stock, confirming only toasts and starts no screen.
        assertNull(shadowOf(spec).getNextStartedActivity());
    }

    private static void pickCoupon(Activity screen, int index) throws Exception {
        // Opens the coupon picker, then hands the result straight back with request code 1 and the
        // chosen index, as the picker would.
        Screens.click(screen.findViewById(R.id.coupon_ll));
        shadowOf(screen).receiveResult(Screens.started(screen), 1, new Intent().putExtra("index", index));
    }

    @Test
    public void visitCardsOnceEachAndACouponAboveThePriceMakesTheOrderFree() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        // A discount of 100 with a zero balance leaves the price at 100 before coupons, so only
        // the coupons change it below.
        all.setBalance("0");
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.patientListUrl, "{\"errCode\":0,\"data\":[{\"id\":12,\"name\":\"李四\",\"hospital\":{\"hospital\":\"市一医院\"}},"
                + "{\"id\":13,\"name\":\"小宝\",\"hospital\":{\"hospital\":\"市一医院\"}}]}");
        // Coupon 1 is type 2 with amount 8, a percentage-style discount; coupon 2 is type 1 with
        // amount 150, a fixed amount larger than the price.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[{\"id\":1,\"name\":\"八折券\",\"type\":2,\"amount\":\"8\"},{\"id\":2,\"name\":\"大额券\",\"type\":1,\"amount\":\"150\"}]}");
        // A package with visit cards (his_id) of the kind that takes several cards (kind_type 2).
        Intent open = new Intent().putExtra("goods_id", 3).putExtra("hospital_id", 8).putExtra("his_id", 3).putExtra("kind_type", 2)
                .putExtra("num", 1).putExtra("data", suit("100")).putExtra("hospital_type", "1");
        ConfirmSuitActivity confirm = Robolectric.buildActivity(ConfirmSuitActivity.class, open).setup().get();
        assertEquals("8", backend.request(ApiUrls.patientListUrl).param("hospital_id"));
        assertTrue(shows(confirm, R.id.coupon_amout_tv, "2张可用优惠券"));

        LinearLayout cards = confirm.findViewById(R.id.ll_patient_list);
        // Confirms the picker twice without choosing a row, so both taps add the same default
        // card, id 12.
        for (int i = 0; i < 2; i++) {
            // A tap before the cards have arrived only says there are none.
            assertTrue(Backend.await(() -> {
                confirm.findViewById(R.id.ll_patient).performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_confirm) != null;
            }));
            Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        }
        assertEquals("请勿重新添加", ShadowToast.getTextOfLatestToast());
        // The second add of the same card is refused with a toast, leaving one card in the list.
        assertEquals(1, cards.getChildCount());

        // Each pick starts again from the price before coupons: 8折 of 100, then 150 off clamped at 0.
        pickCoupon(confirm, 0);
        assertEquals("80.0", Screens.text(confirm, R.id.price_tv));
        pickCoupon(confirm, 1);
        // Coupon 2 replaces coupon 1 instead of stacking: 100 − 150 is negative and is shown as
        // 0.0.
        assertEquals("0.0", Screens.text(confirm, R.id.price_tv));

        backend.reply(ApiUrls.orderSubmitUrl, "{\"errCode\":0,\"data\":{\"order_type\":17,\"order_id\":62}}");
        StandInServer.Request order = sent(backend, ApiUrls.orderSubmitUrl, () -> confirm.findViewById(R.id.pay_btn).performClick());
        // The chosen cards are sent as a bracketed list of ids.
        assertEquals("[12]", order.param("visit_ids"));
        assertEquals("2", order.param("coupon_id"));
        // A zero total skips payment and goes straight to the success screen.
        assertEquals(PaySuccessActivity.class.getName(), started(confirm));
    }

    @Test
    public void eachDoctorServiceOpensItsOwnOrderScreen() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.DOCTOR_HOME_URL, "{\"errCode\":0,\"data\":{\"info\":{\"id\":40,\"manager\":{\"name\":\"王医生\"},\"hospital\":{\"hospital\":\"市一医院\"},"
                + "\"departments\":[]},\"services\":[{\"id\":2,\"name\":\"电话咨询\",\"price\":\"20\"},{\"id\":3,\"name\":\"出院指导\",\"price\":\"0\"},"
                + "{\"id\":8,\"name\":\"家庭医生\",\"price\":\"99\"},{\"id\":5,\"name\":\"视频咨询\",\"price\":\"60\"},{\"id\":7,\"name\":\"专家门诊\",\"price\":\"10\"}]}}");
        ExpertActivity expert = Robolectric.buildActivity(ExpertActivity.class,
                new Intent().putExtra("doctor_id", 40).putExtra("is_register", 1)).setup().get();
        GridView grid = expert.findViewById(R.id.serviceGGV);
        // The booking entry is added after the doctor's own services.
        assertTrue(Backend.await(() -> grid.getAdapter().getCount() == 6));
        // Expected screens in grid order: service ids 2, 3, 8, 5 and 7, then the booking entry.
        Class<?>[] screens = {PhoneConsultationActivity.class, HospGuidanceActivity.class, PersonalDoctorActivity.class,
                LiveConsultationActivity.class, ConsultationImageTextActivity.class, CatchRegisteActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickRow(grid, i);
            expert.findViewById(R.id.do_service_tv).performClick();
            assertEquals(screens[i].getName(), started(expert));
        }
        // The loop ends on the booking entry, so the action button still carries its label.
        assertEquals("预约就诊", Screens.text(expert, R.id.do_service_tv));
        clickRow(grid, 1);
        // A price of "0" makes the button append the free marker to the service name.
        assertEquals("出院指导(免费)", Screens.text(expert, R.id.do_service_tv));
    }
}
