/*
 * Runs one fetal movement session from the pregnancy home and checks the counts shown and posted.
 * Each tap is followed by an advance of the main looper, so the gaps between taps are set by the
 * test. The first tap starts the session. The later taps land at 1 s, 21 s and 31 s on the session
 * clock. Only the tap at 1 s is counted as a movement, because the other two fall within five
 * minutes of it, yet all three count as clicks.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.pregnancyManage.PregnantHomeActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A 30-minute fetal movement session; taps within 5 minutes of a counted one are clicks only. */
@RunWith(RobolectricTestRunner.class)
public class FetalMovementTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Clicks the view, then advances the main looper by the given time, so the next tap lands that
     * much later on the screen's clock.
     */
    private static void tap(View v, Duration after) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(after);
    }

    @Test
    public void sessionCountsMovementsAndIsSaved() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.ADD_FETAL_MOVEMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        PregnantHomeActivity home = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        home.findViewById(R.id.fetal_movement_ll).performClick();
        FetalMovement_Activity a = Robolectric.buildActivity(FetalMovement_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View baby = a.findViewById(R.id.iv_baby);
        tap(baby, Duration.ofSeconds(1));
        // The tip changes to its tap-when-it-moves prompt, which shows that the first tap started
        // the session and was not counted.
        assertEquals("动了就点点", ((TextView) a.findViewById(R.id.tv_tip2)).getText().toString());
        tap(baby, Duration.ofSeconds(20));
        tap(baby, Duration.ofSeconds(10));
        // The 30-minute idle leaves no further taps, so the counts below come from the three taps
        // at 1 s, 21 s and 31 s only.
        tap(baby, Duration.ofMinutes(30));
        // Trace: 1 s is counted, and 21 s and 31 s are within five minutes of it, so the movement
        // count is 1 and the click count is 3.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_fetalMovementCount)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_clickCount)).getText().toString());
        // Ending the session posts both counts and resets the tip to its start prompt.
        a.findViewById(R.id.tv_end).performClick();
        assertEquals("1", backend.request(ApiUrls.ADD_FETAL_MOVEMENT).param("effective_nums"));
        assertEquals("3", backend.request(ApiUrls.ADD_FETAL_MOVEMENT).param("click_nums"));
        assertEquals("点我开始", ((TextView) a.findViewById(R.id.tv_tip2)).getText().toString());
    }
}
