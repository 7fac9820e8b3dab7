/*
 * Drives the life-stage choice screen through Robolectric. Each test builds the screen with the
 * isFromHome extra, clicks one view and reads which Activity the shadow recorded as started.
 * Whether a user is saved in MyApplication decides between the login screen and the screens of
 * each stage.
 */
package com.solnenex.medicalonlineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.pregnancyManage.AddBabyActivity;
import com.solnenex.medicalonline.pregnancyManage.PregnantActivity;
import com.solnenex.medicalonline.pregnancyManage.ReadyPregnantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the life stage on the first run (or from home). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStateActivityTest {

    /**
     * Builds the screen through create, start and resume with the extra already set, so the click
     * handlers are in place before any tap.
     */
    private Activity open(boolean fromHome) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceStateActivity.class).putExtra("isFromHome", fromHome);
        return Robolectric.buildActivity(ChoiceStateActivity.class, intent).setup().get();
    }

    /**
     * Returns the class name of the Activity the click started, or null if it started none.
     * Reading the next started intent consumes it, so taps in a row on one screen each see only
     * their own start.
     */
    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aGuestIsSentToLoginWhateverStageIsChosen() {
        Activity choice = open(false);
        assertEquals(LoginActivity.class.getName(), tap(choice, R.id.ready_pregnant_iv));
        assertEquals(LoginActivity.class.getName(), tap(choice, R.id.pregnant_iv));
        assertEquals(LoginActivity.class.getName(), tap(choice, R.id.baby_born_iv));
    }

    @Test
    public void aLoggedInUserOpensTheScreenOfTheStage() {
        // A user with an id and a token counts as logged in; it is saved before the screen is
        // built.
        UserInfo user = new UserInfo();
        user.setId(3);
        user.setToken("tk");
        MyApplication.getInstance().saveUserInfo(user);
        Activity choice = open(false);
        assertEquals(ReadyPregnantActivity.class.getName(), tap(choice, R.id.ready_pregnant_iv));
        assertEquals(PregnantActivity.class.getName(), tap(choice, R.id.pregnant_iv));
        assertEquals(AddBabyActivity.class.getName(), tap(choice, R.id.baby_born_iv));
    }

    @Test
    public void fromHomeTheHomeButtonOnlyCloses() {
        Activity fromHome = open(true);
        // The home button starts no Activity here; the screen only finishes.
        assertNull(tap(fromHome, R.id.goto_home_btn));
        assertTrue(fromHome.isFinishing());
    }
}
