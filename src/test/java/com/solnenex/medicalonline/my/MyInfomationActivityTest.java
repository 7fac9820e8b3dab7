/*
 * Tests the profile screen. Once the profile reply fills the fields, the QR entry passes the real
 * name to MyQrcode_Activity, which shows that name and a drawn bitmap. Submitting an edited
 * nickname then posts the fields and closes the screen. A second test shows that without a loaded
 * profile, the QR entry starts nothing.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnenex.medicalonline.activity.MyQrcode_Activity;
import com.solnenex.medicalonline.application.MyApplication;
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

/** Editing the profile (MyFragment's information entry) and showing the user's QR code. */
@RunWith(RobolectricTestRunner.class)
public class MyInfomationActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void editedNicknameIsSavedAndQrCodeShowsTheName() throws Exception {
        Screens.login();
        MyApplication.getInstance().initSdk(); // as the start-up does: the chat profile gets the new nickname
        backend.reply(ApiUrls.MY_INFORMATION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"nickname\":\"小王\",\"name\":\"王芳\","
                + "\"mobile\":\"13800000000\",\"sex\":2,\"height\":165,\"avatar\":\"a.png\"}}");
        MyInfomationActivity screen = Robolectric.buildActivity(MyInfomationActivity.class).setup().get();
        EditText nickname = screen.findViewById(R.id.nickname_et);
        // The field's text is trimmed before comparing, so padding around the loaded nickname does
        // not fail the wait.
        assertTrue(Backend.await(() -> nickname.getText().toString().trim().equals("小王")));

        screen.findViewById(R.id.ll_myQrcode).performClick();
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyQrcode_Activity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the real name from the profile's name field, not the nickname.
        assertEquals("王芳", qr.getStringExtra("userName"));
        MyQrcode_Activity code = Robolectric.buildActivity(MyQrcode_Activity.class, qr).setup().get();
        assertNotNull(SettingActivityTest.withText(code.getWindow().getDecorView(), "王芳"));
        // The QR image has no id lookup here; it is taken by position as the last child of the
        // layout's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0);
        View last = root.getChildAt(root.getChildCount() - 1);
        // A non-null bitmap shows the code was actually drawn into the ImageView. A missing
        // drawable or a non-bitmap drawable fails this line with an exception.
        assertNotNull(((BitmapDrawable) ((ImageView) last).getDrawable()).getBitmap());

        backend.reply(ApiUrls.UPDATE_MY_INFORMATION_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        nickname.setText("大王");
        screen.findViewById(R.id.dosubmit_tv).performClick();
        assertEquals("大王", backend.request(ApiUrls.UPDATE_MY_INFORMATION_URL).param("nickname"));
        // Unchanged fields are sent along with the new nickname: height 165 from the loaded
        // profile must appear in the same update request.
        assertEquals("165", backend.request(ApiUrls.UPDATE_MY_INFORMATION_URL).param("height"));
        // The screen finishes only after the save reply arrives, so isFinishing is polled.
        assertTrue(Backend.await(screen::isFinishing));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeTappedBeforeTheProfileLoadsOpensNothing() throws Exception {
        Screens.login(); // no profile reply: the request fails
        MyInfomationActivity screen = Robolectric.buildActivity(MyInfomationActivity.class).setup().get();
        screen.findViewById(R.id.ll_myQrcode).performClick();
        // Without a loaded profile the name is unknown, and tapping the QR entry must start no
        // activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
