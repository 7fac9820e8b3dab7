/*
 * Checks the settings screen: confirmed logout, the feedback form reached from it, and binding
 * WeChat from the row that shows the bind state. Dialog buttons are found by their label through
 * withText, since the dialog's views are not referred to by id here. The WeChat tests depend on
 * the stored AllUserInfo: with it the row binds the account and updates it to bound, and without
 * it the row does nothing.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.umeng.socialize.UMShareAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The settings screen (MyFragment's set_ll): log out, send feedback, bind WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Searches the view tree depth first, in child order, and returns the first TextView whose
     * whole text equals the given text. It returns null if none matches. Buttons are TextViews, so
     * this also finds dialog buttons by label.
     */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmedLogoutClearsTheUserAndCloses() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.LOGOUT_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.outLoginBtn).getVisibility());
        screen.findViewById(R.id.outLoginBtn).performClick();
        // Logout takes effect only after the confirm button (确定) in the dialog is clicked.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("7", backend.request(ApiUrls.LOGOUT_URL).param("member_id"));
        // The member id 7 and token tk are what the login step stores, and the logout request
        // sends both.
        assertEquals("tk", backend.request(ApiUrls.LOGOUT_URL).param("token"));
        assertTrue(Backend.await(screen::isFinishing));
        // After logout the stored login user must be gone, not just the screen closed.
        assertNull(MyApplication.getInstance().readLoginUser());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentWithTheAppVersion() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.feedbackSubmitUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback_ll).performClick();
        // Screens.follow opens the activity the settings screen just started, so the feedback form
        // is a real screen built from that intent.
        FeedbackActivity feedback = Screens.follow(settings, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.title_et)).setText("闪退");
        ((EditText) feedback.findViewById(R.id.write_et)).setText("打开设置就退出");
        StandInServer.Request sent = Screens.sent(backend, ApiUrls.feedbackSubmitUrl,
                () -> feedback.findViewById(R.id.do_submit_btn).performClick());
        // The app's version, 1.0 here, is sent as versions, and the login's mobile number is sent
        // with it.
        assertEquals("1.0", sent.param("versions"));
        assertEquals("13800000000", sent.param("mobile"));
        assertTrue(Backend.await(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInBindsTheAccount() throws Exception {
        Screens.login();
        // An empty AllUserInfo has no bind flag set, so the row starts as 未绑定 (not bound). Without
        // stored info, the last test shows the row does nothing.
        MyApplication.getInstance().saveAllUserInfo(new AllUserInfo());
        backend.reply(ApiUrls.BIND_WECHAT_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("未绑定", Screens.text(settings, R.id.bind_tv));
        Map<String, String> signIn = new HashMap<>();
        signIn.put("openid", "oid-1");
        signIn.put("unionid", "uid-1");
        signIn.put("access_token", "at-1");
        signIn.put("name", "小王");
        // Sets the map the next WeChat sign-in gives back; its openid, unionid and access_token
        // must be passed on unchanged in the bind request.
        UMShareAPI.setNextResult(signIn);
        StandInServer.Request sent = Screens.sent(backend, ApiUrls.BIND_WECHAT_URL,
                () -> Screens.click(settings.findViewById(R.id.bind_wx_ll)));
        assertEquals("7", sent.param("member_id"));
        assertEquals("oid-1", sent.param("openid"));
        assertEquals("uid-1", sent.param("unionid"));
        assertEquals("at-1", sent.param("access_token"));
        assertTrue(Screens.shows(settings, R.id.bind_tv, "已绑定"));
        // After binding, the stored user info must have is_bind_wechat set to 1, not just the
        // label changed.
        assertEquals(1, MyApplication.getInstance().readAllUserInfo().getIs_bind_wechat());
    }

    @Test
    public void weChatRowBeforeTheAccountInfoLoadsOpensNothing() throws Exception {
        Screens.login();
        // No AllUserInfo is saved here, so the row has no account info to act on.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(settings.findViewById(R.id.bind_wx_ll));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
