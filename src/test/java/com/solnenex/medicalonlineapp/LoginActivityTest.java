/*
 * Exercises the login screen against the Backend rule, which answers each API URL with the JSON
 * set by reply and keeps each request so its parameters can be checked. Replies arrive
 * asynchronously, so results shown as toasts or dialogs are polled with Backend.await. The main
 * path sends a code, rejects an empty code, logs in, fetches the user info, then sets the nickname
 * in a dialog. The other tests cover a refused login and a code filled in from an incoming SMS.
 */
package com.solnenex.medicalonlineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Log in with phone + SMS code (typed or filled from the SMS), then name yourself in the nickname dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A fresh backend for each test, set up and torn down by the rule.
     */
    @Rule public Backend backend = new Backend();

    /** The first view under root that is of the class and, when text is given, shows that text. */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // Depth first: the root is checked before its children, so the first match in layout order
        // wins. The cast to TextView assumes a text is only given for TextView classes.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        // Nothing in this subtree matched.
        return null;
    }

    @Test
    public void phoneAndCodeLogInThenNicknameIsSet() throws Exception {
        // Clears any saved user so the screen starts logged out.
        MyApplication.getInstance().saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.reg_phone)).setText("13800138000");
        // The reply is set before the click, because the request goes out on the click itself.
        backend.reply(ApiUrls.SEND_CODE_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":\"\"}");
        Button getCode = login.findViewById(R.id.get_code_btn);
        getCode.performClick();
        assertEquals("13800138000", backend.request(ApiUrls.SEND_CODE_URL).param("mobile"));
        assertTrue(Backend.await(() -> "短信发送成功!".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful send, the code button is disabled.
        assertFalse(getCode.isEnabled());

        // the harmless mistake: no code typed, nothing is sent
        login.findViewById(R.id.btn_register).performClick();
        // Checked at once, without await, because the empty-code check answers synchronously and
        // saves no user.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getInstance().readLoginUser());

        // All three replies are set before the click, because the login chains into the user info
        // and then, with an empty nickname, into the nickname dialog.
        backend.reply(ApiUrls.LOGIN_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":7,\"token\":\"tk\",\"nickname\":\"\"}}");
        backend.reply(ApiUrls.USER_INFO_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"\"}}");
        backend.reply(ApiUrls.SET_NICKNAME_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":\"\"}");
        ((EditText) login.findViewById(R.id.reg_code)).setText("4321");
        login.findViewById(R.id.btn_register).performClick();
        assertEquals("4321", backend.request(ApiUrls.LOGIN_URL).param("code"));
        // The member id sent for the user info is the id from the login reply.
        assertEquals("7", backend.request(ApiUrls.USER_INFO_URL).param("member_id"));
        // Waits until a shown dialog holds an EditText, which is the nickname prompt.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null) != null));
        // The user is already saved before any nickname is set.
        assertEquals(7, MyApplication.getInstance().readLoginUser().getId());

        Dialog nickname = ShadowDialog.getLatestDialog();
        find(nickname.getWindow().getDecorView(), EditText.class, null).setText("小雨");
        find(nickname.getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals("小雨", backend.request(ApiUrls.SET_NICKNAME_URL).param("nickname"));
        // The token from the login reply goes out with the nickname request.
        assertEquals("tk", backend.request(ApiUrls.SET_NICKNAME_URL).param("token"));
        assertTrue(Backend.await(() -> "昵称设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(login.isFinishing());
    }

    @Test
    public void serverRefusalKeepsTheUserOnTheScreen() throws Exception {
        MyApplication.getInstance().saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A non-zero errCode; its msg is what the toast shows.
        backend.reply(ApiUrls.LOGIN_URL, "{\"errCode\":1,\"msg\":\"验证码错误\",\"data\":\"\"}");
        ((EditText) login.findViewById(R.id.reg_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.reg_code)).setText("0000");
        login.findViewById(R.id.btn_register).performClick();
        assertTrue(Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login saves no user and leaves the screen open, though the request did go out.
        assertNull(MyApplication.getInstance().readLoginUser());
        assertFalse(login.isFinishing());
        assertNotNull(backend.request(ApiUrls.LOGIN_URL));
    }

    @Test
    public void theCodeInTheLoginSmsFillsTheCodeField() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // UTF-16BE bytes make the UCS-2 body of the message.
        byte[] text = "【亲亲十月】您好，您本次登录的验证码是：52816，五分钟内有效。".getBytes(StandardCharsets.UTF_16BE);
        // A GSM SMS-DELIVER PDU from 1069 in UCS-2, as the system hands it to the receiver in the manifest.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x08, 0x52, 0x10, 0x01, 0x00, 0x00, 0x00, 0x00, (byte) text.length});
        // The body follows the header bytes, the last of which is the body's length in bytes.
        pdu.write(text);
        // Sent as an ordered broadcast with the standard SMS action, so it reaches the receiver
        // declared in the manifest.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}), null);
        EditText code = login.findViewById(R.id.reg_code);
        // Only the five-digit code from the message text ends up in the field.
        assertTrue(Backend.await(() -> "52816".equals(code.getText().toString())));
    }
}
