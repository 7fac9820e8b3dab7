package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: logging out from the settings screen (MyFragment's set_ll). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();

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
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        backend.reply(ApiUrls.LOGOUT_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.outLoginBtn).getVisibility());
        screen.findViewById(R.id.outLoginBtn).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("7", backend.request(ApiUrls.LOGOUT_URL).param("member_id"));
        assertEquals("tk", backend.request(ApiUrls.LOGOUT_URL).param("token"));
        assertTrue(Backend.await(screen::isFinishing));
        assertNull(MyApplication.getInstance().readLoginUser());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }
}
