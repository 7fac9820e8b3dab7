/*
 * Checks AuthMessageActivity, opened from a message with its text and the request's link_id.
 * Agreeing needs an SMS code: the code is requested first, then agree sends the code, the term
 * chosen by radio button, and the id. Rejecting sends only the id. A server refusal toasts the
 * server's message and keeps the screen open, while success finishes it. A user with a token and
 * mobile is saved before each build, because the screen reads them.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A data-access request from a message is agreed with the SMS code and a term, or rejected. */
@RunWith(RobolectricTestRunner.class)
public class AuthMessageActivityTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * A new screen is built before each test, launched with link_id 8.
     */
    private AuthMessageActivity screen;

    @Before
    public void open() {
        UserInfo user = new UserInfo();
        user.setId(5);
        user.setToken("tk");
        user.setMobile("13800001234");
        // The mobile number has to be saved before the screen is built, because setup writes its
        // last digits into mobile_tv.
        MyApplication.getInstance().saveUserInfo(user);
        // As the message list opens it: AuthMessageActivity.laungh(context, content, link_id).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthMessageActivity.class)
                .putExtra("content", "王医生申请查看您的报告").putExtra("link_id", 8);
        screen = Robolectric.buildActivity(AuthMessageActivity.class, intent).setup().get();
    }

    @Test
    public void agreeNeedsTheCodeAndSendsTheTermChosen() throws Exception {
        assertEquals("王医生申请查看您的报告", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        // Only the last four digits of the saved mobile number, 1234, appear in the hint.
        assertEquals("授权码已发送到您尾号1234的手机上", ((TextView) screen.findViewById(R.id.mobile_tv)).getText().toString());
        backend.reply(ApiUrls.AUTH_CODE_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":\"\"}");
        Button getCode = screen.findViewById(R.id.get_code_btn);
        getCode.performClick();
        // The button is disabled as soon as it is tapped, before the reply arrives, so the check
        // needs no waiting.
        assertFalse(getCode.isEnabled());
        assertTrue(Backend.await(() -> "短信发送成功!".equals(ShadowToast.getTextOfLatestToast())));
        // The message's link_id, 8, is sent as auth_id.
        assertEquals("8", backend.request(ApiUrls.AUTH_CODE_URL).param("auth_id"));

        screen.findViewById(R.id.pass_btn).performClick();
        // With no code typed, agree only shows a prompt.
        assertEquals("请输入您的授权码", ShadowToast.getTextOfLatestToast());
        // Every recorded request is scanned for the agree path, and none may exist. The full URL
        // ending with the request path counts as a match.
        assertNull(backend.server.requests().stream().filter(r -> ApiUrls.AUTH_AGREE_URL.endsWith(r.path)).findAny().orElse(null));

        backend.reply(ApiUrls.AUTH_AGREE_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":\"\"}");
        ((EditText) screen.findViewById(R.id.auth_code_et)).setText("6688");
        ((RadioButton) screen.findViewById(R.id.radiobutton2)).setChecked(true);
        // With the code typed and radiobutton2 checked, this agree request sends days "30".
        screen.findViewById(R.id.pass_btn).performClick();
        // The screen finishes only after the server accepts, so the test waits for it.
        assertTrue(Backend.await(() -> screen.isFinishing()));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6688", backend.request(ApiUrls.AUTH_AGREE_URL).param("code"));
        assertEquals("30", backend.request(ApiUrls.AUTH_AGREE_URL).param("days"));
        assertEquals("8", backend.request(ApiUrls.AUTH_AGREE_URL).param("auth_id"));
    }

    @Test
    public void rejectNeedsNoCodeAndAServerRefusalKeepsTheScreen() throws Exception {
        // errCode 1 makes the server's msg the toast, and the screen stays open.
        backend.reply(ApiUrls.AUTH_REJECT_URL, "{\"errCode\":1,\"msg\":\"申请已过期\",\"data\":\"\"}");
        screen.findViewById(R.id.reject_btn).performClick();
        assertTrue(Backend.await(() -> "申请已过期".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // The refusal is replaced by a success reply, so the second tap finishes the screen.
        backend.reply(ApiUrls.AUTH_REJECT_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":\"\"}");
        screen.findViewById(R.id.reject_btn).performClick();
        assertTrue(Backend.await(() -> screen.isFinishing()));
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals("8", backend.request(ApiUrls.AUTH_REJECT_URL).param("auth_id"));
        // Rejecting sends no code parameter at all.
        assertNull(backend.request(ApiUrls.AUTH_REJECT_URL).param("code"));
    }
}
