/*
 * Follows one order starting from the doctor's page. ExpertActivity loads the doctor by id, its
 * follow row follows the doctor's manager account, and its service button opens
 * ConsultationImageTextActivity. That screen loads patients and coupons and refuses to pay without
 * a patient. Once a patient and the WeChat row are picked, it creates the order and starts
 * WXPayActivity with the returned order. The saved profile has a balance of 0 and a discount of
 * 100, so the price of 30 is charged unchanged.
 */
package com.solnenex.medicalonline.service;

import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.OrderNoInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.ExpertActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicalonlineapp.wxapi.WXPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A doctor's page, following them, then an image-text consultation ordered for a patient and paid by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationImageTextActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void followsTheDoctorThenOrdersAnImageTextConsultation() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("0");
        all.setMember_discount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.DOCTOR_HOME_URL, "{\"errCode\":0,\"data\":{\"info\":{\"id\":40,\"manager_id\":41,\"hospital_id\":8,\"title\":\"主任医师\","
                + "\"manager\":{\"name\":\"王医生\"},\"hospital\":{\"hospital\":\"市一医院\"},\"departments\":[{\"name\":\"儿科\"}],\"praise_rate\":\"99%\"},"
                + "\"services\":[{\"id\":1,\"name\":\"图文咨询\",\"price\":\"30\"}],\"comments\":[]}}");
        // The doctor id travels as the doctor_id extra and goes out as doctor_id in the home
        // request.
        ExpertActivity expert = Robolectric.buildActivity(ExpertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertActivity.class).putExtra("doctor_id", 40)).setup().get();
        assertEquals("40", backend.request(ApiUrls.DOCTOR_HOME_URL).param("doctor_id"));
        assertTrue(shows(expert, R.id.expert_tv, "王医生"));
        // The title label joins the department and the title, each preceded by a space.
        assertEquals(" 儿科 主任医师", Screens.text(expert, R.id.expert_title_tv));
        assertEquals("图文咨询(￥30)", Screens.text(expert, R.id.do_service_tv));

        backend.reply(ApiUrls.FOLLOW_URL, "{\"errCode\":0}");
        // sent returns the follow request made while the click runs.
        StandInServer.Request f = sent(backend, ApiUrls.FOLLOW_URL, () -> expert.findViewById(R.id.follow_ll).performClick());
        // accounted_id carries the manager_id 41, not the doctor id 40.
        assertEquals("41", f.param("accounted_id"));
        assertTrue(Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));

        backend.reply(ApiUrls.patientListUrl, "{\"errCode\":0,\"data\":[{\"id\":5,\"name\":\"李四\",\"sex\":1,\"age\":\"3\"}]}");
        backend.reply(ApiUrls.couponListUrl, "{\"errCode\":0,\"data\":[]}");
        expert.findViewById(R.id.do_service_tv).performClick();
        ConsultationImageTextActivity order = follow(expert, ConsultationImageTextActivity.class);
        assertEquals("图文咨询", Screens.text(order, R.id.title_tv));
        assertEquals("30元/次", Screens.text(order, R.id.one_price_tv));
        // The coupon list is requested with hospital_id 8, taken from the home reply.
        assertEquals("8", backend.request(ApiUrls.couponListUrl).param("hospital_id"));
        // No parameter of the patient-list request is checked; the call only looks that request
        // up.
        backend.request(ApiUrls.patientListUrl);

        order.findViewById(R.id.pay_btn).performClick();
        // With no patient picked, pay stops at the toast asking to choose one.
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.ll_patient).performClick();
        // The patient picker is a PopupWindow, so it is reached through the application's latest
        // popup rather than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView people = popup.getContentView().findViewById(R.id.memberLV);
        // The popup's list fills from the patient-list reply, so its count is awaited.
        assertTrue(Backend.await(() -> people.getAdapter().getCount() == 1));
        people.getAdapter().getView(0, null, people).findViewById(R.id.item_ll).performClick();
        // sex 1 shows as male and age 3 as 3 years in the patient label.
        assertEquals("李四 男 3岁", Screens.text(order, R.id.tv_patient));
        ListView ways = order.findViewById(R.id.paymentListView);
        // Payment row 1 is the one that sends payment_type 2 and leads to WXPayActivity.
        ways.getAdapter().getView(1, null, ways).findViewById(R.id.item_ll).performClick();

        backend.reply(ApiUrls.createOrderUrl, "{\"errCode\":0,\"data\":{\"order_type\":2,\"order_id\":90,\"order_amount\":\"30\"}}");
        StandInServer.Request o = sent(backend, ApiUrls.createOrderUrl, () -> order.findViewById(R.id.pay_btn).performClick());
        assertEquals("40", o.param("doctor_id"));
        assertEquals("1", o.param("service_id"));
        assertEquals("5", o.param("patient_id"));
        assertEquals("2", o.param("payment_type"));
        // amount is the price of 30 sent as a double, 30.0, since a discount of 100 takes nothing
        // off.
        assertEquals("30.0", o.param("amount"));
        Intent wx = Screens.started(order);
        assertEquals(WXPayActivity.class.getName(), wx.getComponent().getClassName());
        // The order_id 90 from the create reply reaches WXPayActivity inside the OrderNoInfo
        // extra.
        assertEquals(90, ((OrderNoInfo) wx.getSerializableExtra("orderNoInfo")).getOrder_id());
    }
}
