/*
 * Covers the discharge settlement screens: paying one by member card, showing one without a visit
 * card, the detail screen's audit record and project type picker, and a combo order with no
 * payment record. Each test logs in and stores a user info whose balance is 10.00. It then builds
 * the screen from an intent that holds only the order id, so every value shown comes from the
 * detail reply. The project type picker switches which list of charge items fills the table. The
 * pay test then picks a pay type and follows the pay reply into the success screen.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

/** The user opens a discharge settlement (as a push or the account list does) and pays it by member card; its detail: audit record, project type. */
@RunWith(RobolectricTestRunner.class)
public class SettlementPay_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
        // The member balance checked later is the 200.00 from the reply's member_visit, not this
        // stored 10.00.
        AllUserInfo all = new AllUserInfo();
        all.setBalance("10.00");
        MyApplication.getInstance().saveAllUserInfo(all);
    }

    /**
     * JSON for one charge item named by the argument, with quantity 1, list price 20.00 and
     * charged price 18.00.
     */
    private static String item(String name) {
        return "{\"item_name\":\"" + name + "\",\"number\":\"1\",\"source_amount_format\":\"20.00\",\"special_amount_format\":\"18.00\"}";
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void paysASettlementByMemberCard() throws Exception {
        backend.reply(ApiUrls.SETTLEMENT_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"S100\",\"order_amount\":\"38.00\","
                + "\"charge_channel_id\":1,\"hospital\":{\"hospital\":\"一院\"},"
                + "\"member_visit\":{\"name\":\"李梅\",\"alias\":\"妈妈\",\"outpatient_no\":\"M7\",\"visit_no\":\"V1\",\"amount\":\"200.00\"},"
                + "\"during\":{\"is_member_pay\":1},"
                + "\"doctor_during_projects\":[{\"name\":\"收费项目\"},{\"name\":\"票据类型\"}],"
                + "\"during_visit\":[" + item("床位费") + "," + item("护理费") + "],\"bill_during_visit\":[" + item("西药费") + "]}}");
        backend.reply(ApiUrls.ORDER_PAY, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":88,\"order_type\":18,\"order_amount\":\"38.00\"}}");
        SettlementPay_Activity a = Robolectric.buildActivity(SettlementPay_Activity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        ListView payTypes = a.findViewById(R.id.lv_payType);
        // The pay type list gets its adapter only after the detail reply is handled, so its
        // presence marks the screen as loaded.
        assertTrue(Backend.await(() -> payTypes.getAdapter() != null));
        assertEquals("88", backend.request(ApiUrls.SETTLEMENT_DETAIL).param("order_id"));
        assertEquals("S100", ((TextView) a.findViewById(R.id.tv_order)).getText().toString());
        // The visit card line joins name and alias with a bar, then adds two spaces and the
        // outpatient number.
        assertEquals("李梅 | 妈妈  M7", ((TextView) a.findViewById(R.id.tv_visitCar)).getText().toString());
        assertEquals("￥ 200.00", ((TextView) a.findViewById(R.id.tv_memberBalance)).getText().toString());
        LinearLayout table = a.findViewById(R.id.ll_table);
        assertEquals(3, table.getChildCount()); // header + two charge items
        // The first project type shows the during_visit items, so row 1 is the first of them.
        assertEquals("床位费", ((TextView) table.getChildAt(1).findViewById(R.id.tv_projectName)).getText().toString());

        tap(a.findViewById(R.id.ll_project_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView types = picker.findViewById(R.id.lv);
        // Row 1 of the picker is the second project type. Confirming it switches the table to the
        // bill_during_visit items, leaving one row after the header.
        types.getAdapter().getView(1, null, types).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("票据类型", ((TextView) a.findViewById(R.id.tv_project_type)).getText().toString());
        assertEquals(2, table.getChildCount());
        assertEquals("西药费", ((TextView) table.getChildAt(1).findViewById(R.id.tv_projectName)).getText().toString());

        // Four pay types are offered, and row 3 is sent as payment_type 6.
        assertEquals(4, payTypes.getAdapter().getCount());
        payTypes.getAdapter().getView(3, null, payTypes).findViewById(R.id.item_ll).performClick();
        tap(a.findViewById(R.id.tv_pay));
        assertEquals("6", backend.request(ApiUrls.ORDER_PAY).param("payment_type"));
        assertEquals("88", backend.request(ApiUrls.ORDER_PAY).param("order_id"));
        assertTrue(Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen gets order_type and order_id as ints taken from the pay reply, while
        // the request sent order_id as the intent's string.
        assertEquals(18, done.getIntExtra("order_type", 0));
        assertEquals(88, done.getIntExtra("order_id", 0));
    }

    @Test public void settlementWithoutAVisitCardStillShowsTheOrder() throws Exception {
        backend.reply(ApiUrls.SETTLEMENT_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"S101\",\"order_amount\":\"38.00\","
                + "\"charge_channel_id\":1,\"hospital\":{\"hospital\":\"一院\"}}}");
        SettlementPay_Activity a = Robolectric.buildActivity(SettlementPay_Activity.class,
                new Intent().putExtra("order_id", "89")).setup().get();
        // Without member_visit the screen still shows the order number and the price, formatted
        // with the currency sign and a space.
        assertTrue(Screens.shows(a, R.id.tv_price, "￥ 38.00"));
        assertEquals("S101", Screens.text(a, R.id.tv_order));
    }

    @Test public void settlementDetailShowsItsAuditRecord() throws Exception {
        backend.reply(ApiUrls.SETTLEMENT_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"S100\",\"status\":1,"
                + "\"hospital\":{\"hospital\":\"一院\"},\"member_visit\":{\"name\":\"李梅\",\"outpatient_no\":\"M7\"},\"manager\":{\"name\":\"赵医生\"},"
                + "\"during_audit\":{\"updated_at\":\"2025-01-11\",\"created_at\":\"2025-01-10\",\"operation_manager\":{\"manager\":{\"name\":\"钱审核\"}}}}}");
        // As the settlement list opens a row.
        SettlementDetail_Activity a = Robolectric.buildActivity(SettlementDetail_Activity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        assertTrue(Screens.shows(a, R.id.tv_order, "S100"));
        // The modify time shown is the audit's created_at, not its updated_at.
        assertEquals("2025-01-10", Screens.text(a, R.id.tv_modifyTime));
        // The auditor's name comes from the nested operation_manager.manager object.
        assertEquals("钱审核", Screens.text(a, R.id.tv_auditor));
    }

    @Test public void settlementDetailProjectTypeRowPicksAType() throws Exception {
        backend.reply(ApiUrls.SETTLEMENT_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"S100\",\"status\":1,"
                + "\"hospital\":{\"hospital\":\"一院\"},\"manager\":{\"name\":\"赵医生\"},"
                + "\"doctor_during_projects\":[{\"name\":\"产科\"},{\"name\":\"儿科\"}],\"bill_during_visit\":[" + item("西药费") + "]}}");
        SettlementDetail_Activity a = Robolectric.buildActivity(SettlementDetail_Activity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        assertTrue(Screens.shows(a, R.id.tv_order, "S100"));
        tap(a.findViewById(R.id.ll_project_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView types = picker.findViewById(R.id.lv);
        types.getAdapter().getView(1, null, types).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("儿科", Screens.text(a, R.id.tv_project_type));
        LinearLayout table = a.findViewById(R.id.ll_table);
        // On the detail screen the table's first child shows the picked type name, and the bill
        // items follow it.
        assertEquals("儿科", ((TextView) table.getChildAt(0).findViewById(R.id.tv_projectName)).getText().toString());
        assertEquals("西药费", ((TextView) table.getChildAt(1).findViewById(R.id.tv_projectName)).getText().toString());
    }

    @Test public void comboOrderWithoutPaymentRecordDoesNotCrashOnPay() throws Exception {
        backend.reply(ApiUrls.COMBO_PAYMENT_ORDER_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_no\":\"C9\",\"status\":1,"
                + "\"order_amount\":\"120.00\",\"hospital\":{\"hospital\":\"一院\"}}}");
        ComboPaymentOrderDetail_Activity a = Robolectric.buildActivity(ComboPaymentOrderDetail_Activity.class,
                new Intent().putExtra("order_id", "9")).setup().get();
        assertTrue(Screens.shows(a, R.id.tv_order_no, "C9"));
        // The order has no payment record, so tapping pay must neither crash nor start another
        // screen.
        tap(a.findViewById(R.id.btn_pay));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
