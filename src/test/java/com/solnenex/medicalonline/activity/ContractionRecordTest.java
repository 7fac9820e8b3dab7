/*
 * Drives the contraction timer from the pregnancy home through to the request it posts. The
 * add-contraction reply is queued before any screen is built, and the home screen's click yields
 * the intent that builds the timer activity. The test first checks that pressing end before any
 * start posts nothing. It then starts the timer, advances the main looper by 45 seconds and checks
 * three things: the shown time, the label after stopping, and the duration and interval parameters
 * that were sent.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

/** Timing one contraction from the pregnancy home, start and stop. */
@RunWith(RobolectricTestRunner.class)
public class ContractionRecordTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void contractionIsTimedAndSent() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.ADD_CONTRACTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        PregnantHomeActivity home = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        home.findViewById(R.id.contraction_ll).performClick();
        ContractionRecord_Activity a = Robolectric.buildActivity(ContractionRecord_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView count = a.findViewById(R.id.tv_timeCount);
        // Pressing end before the timer has started must not post a record, so every request path
        // is checked for add/contraction.
        a.findViewById(R.id.tv_end).performClick();
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith("add/contraction")));

        // The looper is drained first so the screen's setup work is done before the count text
        // itself is tapped to start timing.
        shadowOf(Looper.getMainLooper()).idle();
        count.performClick();

        // Advancing the paused main looper by 45 seconds runs the timer's ticks, so the label
        // reads 00:45 in minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("00:45", count.getText().toString());
        a.findViewById(R.id.tv_end).performClick();
        // After stopping, the count text goes back to its start label.
        assertEquals("开始", count.getText().toString());
        assertEquals("00:45", backend.request(ApiUrls.ADD_CONTRACTION).param("duration"));
        // This was the only contraction timed, and the interval sent with it is zero.
        assertEquals("00:00", backend.request(ApiUrls.ADD_CONTRACTION).param("interval"));
    }
}
