/*
 * Checks the withdraw form against the balance in the stored user info and the limits loaded from
 * the server when the screen opens. Each attempt types an amount, submits it and reads the toast
 * the screen shows. Only an amount that passes every check is sent, and with no limits loaded even
 * a valid amount is refused.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing from the wallet (MyAccountActivity / AccountManageActivity), within its limits. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Set by each test before withdraw() is called, since the helper works on this field.
     */
    private WithdrawActivity screen;

    private String withdraw(String amount) {
        ((EditText) screen.findViewById(R.id.amount_et)).setText(amount);
        screen.findViewById(R.id.do_withdraw_btn).performClick();
        // Runs the main looper's queued work so a posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void amountWithinBalanceAndLimitsIsRequested() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        // A withdrawable amount of 100 is the ceiling checked before the per-withdrawal limits.
        all.setWithdraw_amount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        // Per-withdrawal limits of 10 to 50, and a fee of 2 with fee type 1, which the screen
        // shows as 2%.
        backend.reply(ApiUrls.withdrawConditionUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"withdraw_max_limit\":\"50\","
                + "\"withdraw_min_limit\":\"10\",\"withdraw_fee_type\":1,\"withdraw_fee\":\"2\",\"withdraw_day_limit\":\"200\"}}");
        screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView poundage = screen.findViewById(R.id.poundage_tv);
        // Waiting for the fee text shows the conditions reply has been applied, so the limit
        // checks below use its values.
        assertTrue(Backend.await(() -> "2%".equals(poundage.getText().toString())));

        assertEquals("请输入要提现的金额!", withdraw(""));
        // 200 is over the withdrawable 100, so the balance check refuses it first, before the 50
        // limit is tested.
        assertEquals("可提现的金额不足!", withdraw("200"));
        assertEquals("单笔金额不得超过50元", withdraw("60"));
        // 5 passes the balance and maximum checks and fails only the minimum of 10.
        assertEquals("单笔金额不得小于10元", withdraw("5"));
        assertFalse(screen.isFinishing());

        // The stand-in's data folder can't hold a reply for api/withdraw beside api/withdraw/condition
        // (a file and a folder of one name), so this request goes unanswered: what was sent is checked.
        withdraw("50");
        // 50 is exactly the maximum and is allowed, so it is the amount sent.
        assertEquals("50", backend.request(ApiUrls.withdrawUrl).param("amount"));
        assertEquals("2", backend.request(ApiUrls.withdrawUrl).param("payment_type"));
        assertTrue(Backend.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void lonePointOrLimitsNotLoadedAreRefused() throws Exception {
        Screens.login();
        AllUserInfo all = new AllUserInfo();
        all.setWithdraw_amount("100");
        MyApplication.getInstance().saveAllUserInfo(all);
        screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // With no conditions reply, loading the limits fails at startup and shows 获取失败.
        assertTrue(Backend.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));

        // A lone decimal point counts as no amount at all.
        assertEquals("请输入要提现的金额!", withdraw("."));
        // A valid amount is still refused while the limits are not loaded, with the same failure
        // toast as at startup.
        assertEquals("获取失败", withdraw("50"));
    }
}
