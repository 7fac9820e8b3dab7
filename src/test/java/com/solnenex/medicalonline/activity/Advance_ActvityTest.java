/*
 * Robolectric tests of Advance_Actvity. Before each test the user is logged in with a balance of
 * 50.00. The BIND_HOSPITAL reply lists two admissions: id 11 at hospital 3 with no member visit,
 * and id 12 at hospital 4 with a memberVisit of 300.00. open starts the activity and waits until
 * the pay type list has an adapter. The tests then pick a hospital in the picker dialog, type an
 * amount and choose a payment row, and check the ORDER_NO request and the screen that is started.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user pays an inpatient deposit for the hospital they are admitted to. */
@RunWith(RobolectricTestRunner.class)
public class Advance_ActvityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setBalance("50.00");
        // tv_balance shows this saved balance.
        MyApplication.getInstance().saveAllUserInfo(all);
        backend.reply(ApiUrls.BIND_HOSPITAL, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"id\":11,\"name\":\"张三\",\"admission_no\":\"Z001\",\"charge_channel_id\":1,\"hospital\":{\"id\":3,\"hospital\":\"一院\"}},"
                + "{\"id\":12,\"name\":\"张三\",\"admission_no\":\"Z002\",\"charge_channel_id\":1,\"hospital\":{\"id\":4,\"hospital\":\"二院\"},"
                + "\"memberVisit\":{\"id\":1,\"amount\":\"300.00\",\"visit_no\":\"V9\"}}]}");
    }

    private Advance_Actvity open() throws Exception {
        Advance_Actvity a = Robolectric.buildActivity(Advance_Actvity.class).setup().get();
        // The result of await is asserted, so a list that never gets its adapter fails the test
        // instead of letting it run on.
        assertTrue(Backend.await(() -> ((ListView) a.findViewById(R.id.lv_payType)).getAdapter() != null));
        return a;
    }

    /** A tap on a ButterKnife button; its debouncing lets the next tap through once the looper has run. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void paysADepositByWechatForTheChosenHospital() throws Exception {
        backend.reply(ApiUrls.ORDER_NO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":55,\"order_type\":22,\"order_amount\":\"500\",\"callback\":\"{}\"}}");
        Advance_Actvity a = open();
        // The first admission in the reply is the one shown on open.
        assertEquals("您当前入住医院：一院-张三", ((TextView) a.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("￥ 50.00", ((TextView) a.findViewById(R.id.tv_balance)).getText().toString());
        ListView payTypes = a.findViewById(R.id.lv_payType);
        // Three payment rows while the chosen admission has no member visit; choosing admission 12
        // makes it four.
        assertEquals(3, payTypes.getAdapter().getCount());

        // no amount yet: nothing is ordered
        tap(a.findViewById(R.id.tv_pay));
        assertEquals("请输入预交款金额", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.ll_hospital));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = picker.findViewById(R.id.lv);
        // getView builds a row for index 1, the second admission, and clicking it selects that
        // admission before confirm.
        rows.getAdapter().getView(1, null, rows).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("住院号：Z002", ((TextView) a.findViewById(R.id.tv_admission_no)).getText().toString());
        assertEquals("￥ 300.00", ((TextView) a.findViewById(R.id.tv_memberBalance)).getText().toString());
        assertEquals(4, payTypes.getAdapter().getCount()); // the member card row

        ((EditText) a.findViewById(R.id.et_price)).setText("500");
        // Clicking row 1 of the pay types gives payment_type 2 in the request below.
        payTypes.getAdapter().getView(1, null, payTypes).findViewById(R.id.item_ll).performClick();
        tap(a.findViewById(R.id.tv_pay));
        // The order carries the admission id (12, not the hospital id 4), the typed amount and the
        // chosen payment type, with order_type 22 sent as well.
        assertEquals("12", backend.request(ApiUrls.ORDER_NO).param("admission_id"));
        assertEquals("500", backend.request(ApiUrls.ORDER_NO).param("order_amount"));
        assertEquals("2", backend.request(ApiUrls.ORDER_NO).param("payment_type"));
        assertEquals("22", backend.request(ApiUrls.ORDER_NO).param("order_type"));
        // The pay screen is started only once the ORDER_NO reply is handled, so the test waits for
        // it.
        assertTrue(Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(WXPayActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test public void depositAmountAcceptsOnlyAPlainPrice() throws Exception {
        EditText price = open().findViewById(R.id.et_price);
        // append passes each piece through the field's input filters, so each assertion shows what
        // was kept. "1a" is refused whole, which leaves the field empty before "12" is added.
        price.append("0");
        price.append(".");
        assertEquals("", price.getText().toString()); // no leading 0 or dot
        price.append("1a");
        price.append("12");
        assertEquals("12", price.getText().toString());
        price.append(".");
        price.append(".");
        price.append("345");
        price.append("6");
        assertEquals("12.345", price.getText().toString()); // one dot, three decimals
        price.setText("");
        price.append("999999999");
        // Ten nines would exceed 2147483647, so the tenth digit is refused.
        price.append("9");
        assertEquals("999999999", price.getText().toString()); // at most Integer.MAX_VALUE
    }

    @Test public void memberCardChoiceFallsBackWhenTheNextHospitalHasNoCard() throws Exception {
        backend.reply(ApiUrls.ORDER_NO, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"order_id\":56,\"order_type\":22,\"order_amount\":\"300\"}}");
        Advance_Actvity a = open();
        ListView payTypes = a.findViewById(R.id.lv_payType);
        // First picks admission 12 (row 1) and its member card row 3. It then switches to
        // admission 11 (row 0), which has no member visit.
        for (int row : new int[]{1, 0}) {
            tap(a.findViewById(R.id.ll_hospital));
            Dialog picker = ShadowDialog.getLatestDialog();
            ListView rows = picker.findViewById(R.id.lv);
            rows.getAdapter().getView(row, null, rows).performClick();
            picker.findViewById(R.id.tv_confirm).performClick();
            if (row == 1) payTypes.getAdapter().getView(3, null, payTypes).findViewById(R.id.item_ll).performClick();
        }
        // The member balance is cleared. The request below shows payment type 1 rather than the
        // card choice made earlier.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_memberBalance)).getText().toString());
        ((EditText) a.findViewById(R.id.et_price)).setText("300");
        tap(a.findViewById(R.id.tv_pay));
        assertEquals("11", backend.request(ApiUrls.ORDER_NO).param("admission_id"));
        assertEquals("1", backend.request(ApiUrls.ORDER_NO).param("payment_type"));
    }

    @Test public void pastedAmountWithASecondDotIsRefused() throws Exception {
        EditText price = open().findViewById(R.id.et_price);
        // While the field already holds a dot, an append containing another dot is refused whole,
        // so "3.4" adds nothing, not even "3".
        price.append("12.5");
        price.append("3.4");
        assertEquals("12.5", price.getText().toString());
    }
}
