/*
 * Opens the record with id 3 while the server holds no reply for it, so the load fails and the
 * failure toast shows. It then taps the share icon and the sheet's WeChat option, which must close
 * the sheet without throwing even though no record was loaded.
 */
package com.solnenex.medicalonline.sphygmomanometer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** One blood pressure record and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SphygDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void shareAfterAFailedLoadDoesNotCrash() throws Exception {
        Screens.login();
        SphygDetailActivity a = Robolectric.buildActivity(SphygDetailActivity.class, new Intent().putExtra("id", 3)).setup().get();
        assertTrue(Backend.await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));
        a.findViewById(R.id.action_right_IV).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> wx = new ArrayList<>();
        // findViewsWithText matches on the visible label within the dialog's decor view, and the
        // first match is tapped.
        sheet.getWindow().getDecorView().findViewsWithText(wx, "微信", View.FIND_VIEWS_WITH_TEXT);
        wx.get(0).performClick();
        assertFalse(sheet.isShowing());
    }
}
