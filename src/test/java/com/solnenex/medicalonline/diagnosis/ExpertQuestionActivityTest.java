/*
 * Covers the paid expert question flow and its pay screens. The first test loads price,
 * departments and patients, changes both selections, submits the question, then follows to the pay
 * screen where the member discount sets the total and an order is placed. The second opens an
 * unbought answer, sees playback refused, and orders it through the audit pay screen. The third
 * opens the pay screen directly to check how a percentage coupon is rounded. Each test saves its
 * own balance and member discount first, as the pay screens read them from the application.
 */
package com.solnenex.medicalonline.diagnosis;

import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.service.PaySuccessActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/** Ask an expert a paid question for a chosen patient and department, then pay from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ExpertQuestionActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void sendsTheQuestionThenPaysForItWithTheMemberDiscount() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("100");
        // Member discount "80" means paying 80 percent: the 20 yuan question costs 16.
        all.setMember_discount("80");
        MyApplication.getInstance().saveAllUserInfo(all);
        // Without a user choice the first department and first patient are preselected.
        backend.reply(ApiUrls.EXPERT_QUESTION_INFO, "{\"errCode\":0,\"data\":{\"price\":\"20\",\"departments\":[{\"id\":1,\"name\":\"内科\"},{\"id\":2,\"name\":\"儿科\"}],"
                + "\"patients\":[{\"id\":5,\"name\":\"李四\",\"sex\":2,\"age\":\"28\"},{\"id\":6,\"name\":\"小宝\",\"sex\":1,\"age\":\"2\"}]}}");
        ExpertQuestionActivity ask = Robolectric.buildActivity(ExpertQuestionActivity.class).setup().get();
        assertTrue(shows(ask, R.id.price_tv, "20元"));
        assertEquals("内科", Screens.text(ask, R.id.department_tv));
        // Name and sex are joined with two spaces on this screen.
        assertEquals("李四  女", Screens.text(ask, R.id.name_tv));

        ask.findViewById(R.id.department_ll).performClick();
        // Item 1 of the department dialog is the second department, id 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("儿科", Screens.text(ask, R.id.department_tv));
        ListView people = ask.findViewById(R.id.peopleList);
        // Row 1 is the second patient, id 6, sex 1 shown as 男.
        people.getAdapter().getView(1, null, people).findViewById(R.id.item_ll).performClick();
        assertEquals("小宝 男", Screens.text(ask, R.id.name_tv));
        ((EditText) ask.findViewById(R.id.description_et)).setText("夜里咳嗽");

        backend.reply(ApiUrls.EXPERT_QUESTION_SUBMIT, "{\"errCode\":0,\"data\":{\"id\":77}}");
        StandInServer.Request q = sent(backend, ApiUrls.EXPERT_QUESTION_SUBMIT, () -> ask.findViewById(R.id.action_right_IV).performClick());
        assertEquals("6", q.param("patient_id"));
        assertEquals("2", q.param("department_id"));
        // The description is sent URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("夜里咳嗽", URLDecoder.decode(q.param("description"), "UTF-8"));

        // No coupons, so the total below comes from the member discount alone.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[]}");
        // The pay screen is reached from the submit, carrying the new inquiry's id 77.
        QuickDiagPayActivity pay = follow(ask, QuickDiagPayActivity.class);
        assertEquals("20元", Screens.text(pay, R.id.one_price_tv));
        // 20 times (100 - 80) / 100 = 4, shown with two decimals as a reduction.
        assertEquals("-4.00", Screens.text(pay, R.id.member_amout_tv));
        // 20 minus 4 gives 16.0, with the currency sign after the number.
        assertEquals("16.0￥", Screens.text(pay, R.id.price_tv));
        ListView ways = pay.findViewById(R.id.paymentListView);
        // Row index 2 again sends payment_type "3" and leads to the success page.
        ways.getAdapter().getView(2, null, ways).findViewById(R.id.item_ll).performClick();
        backend.reply(ApiUrls.CREATE_ORDER_URL, "{\"errCode\":0,\"data\":{\"order_type\":5,\"order_id\":78,\"order_amount\":\"16\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.CREATE_ORDER_URL, () -> pay.findViewById(R.id.pay_btn).performClick());
        // 77 is the id from the question submit reply, linking the order to that question.
        assertEquals("77", o.param("inquiry_id"));
        assertEquals("5", o.param("order_type"));
        assertEquals("3", o.param("payment_type"));
        Intent done = Screens.started(pay);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void anUnboughtAnswerAsksToBuyBeforeItPlays() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("0");
        // Discount "100" leaves the price as is; balance 0 cannot pay.
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        // purchased -1 marks the answer as not yet bought; answerer_id 40 and hospital id 8 feed
        // the order below.
        backend.reply(ApiUrls.ANSWER_DETAIL_URL, "{\"errCode\":0,\"data\":{\"id\":5,\"answerer_id\":40,\"purchased\":-1,\"description\":\"夜里咳嗽\",\"member\":{\"nickname\":\"小雨\"},"
                + "\"inquiry_answer\":{\"length\":35,\"path\":\"a.mp3\"},\"doctor\":{\"title\":\"主任\",\"hospital_id\":8,\"manager\":{\"name\":\"王医生\"},\"hospital\":{\"id\":8,\"hospital\":\"市一医院\"}}}}");
        ExpertAnswerDetailActivity answer = Robolectric.buildActivity(ExpertAnswerDetailActivity.class, new Intent().putExtra("inquiry_id", 5)).setup().get();
        assertEquals("5", backend.request(ApiUrls.ANSWER_DETAIL_URL).param("inquiry_id"));
        // The length 35 is shown in seconds with two quote marks.
        assertTrue(shows(answer, R.id.length_tv, "35''"));
        answer.findViewById(R.id.play_sound_iv).performClick();
        // Playing an unbought answer is refused with a toast.
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast());

        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[]}");
        // The same tap also opens the audit pay screen.
        OneAuditActivity audit = follow(answer, OneAuditActivity.class);
        ListView ways = audit.findViewById(R.id.paymentListView);
        // Row index 1 is the payment way whose order goes on to WXPayActivity.
        ways.getAdapter().getView(1, null, ways).findViewById(R.id.item_ll).performClick();
        backend.reply(ApiUrls.SUBMIT_ORDER_URL, "{\"errCode\":0,\"data\":{\"order_type\":6,\"order_id\":79,\"order_amount\":\"1\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.SUBMIT_ORDER_URL, () -> audit.findViewById(R.id.pay_btn).performClick());
        assertEquals("5", o.param("inquiry_id"));
        // The doctor_id is the answer's answerer_id, 40.
        assertEquals("40", o.param("doctor_id"));
        assertEquals("8", o.param("hospital_id"));
        // The order type "6" matches the type returned in the reply.
        assertEquals("6", o.param("order_type"));
        assertEquals(WXPayActivity.class.getName(), Screens.started(audit).getComponent().getClassName());
    }

    @Test
    public void aDiscountCouponTakesOffARoundedAmount() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("500");
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        // Type 2 is a percentage coupon: amount 9 means paying 90 percent.
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[{\"id\":3,\"name\":\"九折券\",\"type\":2,\"amount\":\"9\"}]}");
        // Opened directly with inquiry id 77 and a price string that does not split evenly at 90
        // percent.
        QuickDiagPayActivity pay = Robolectric.buildActivity(QuickDiagPayActivity.class,
                new Intent().putExtra("id", 77).putExtra("price", "169.15")).setup().get();
        assertTrue(shows(pay, R.id.coupon_amout_tv, "1张可用优惠券"));
        Screens.click(pay.findViewById(R.id.coupon_ll));
        // Returns index 0, the only coupon, as the picker would.
        shadowOf(pay).receiveResult(Screens.started(pay), 1, new Intent().putExtra("index", 0));
        // 10 percent of 169.15 is 16.915, shown as -16.91.
        assertEquals("-16.91", Screens.text(pay, R.id.coupon_amout_tv));
        // 169.15 times 0.9 is 152.235, shown as 152.24; the two shown amounts still add back to
        // 169.15.
        assertEquals("152.24", Screens.text(pay, R.id.price_tv));
    }
}
