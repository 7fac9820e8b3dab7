/*
 * Covers the fetal movement session and the reminder list. The session test taps the baby image
 * and advances the main looper between taps, so the five-minute window and the 30-minute session
 * are measured on the looper's clock, not real time. The reminder tests toggle switches by sending
 * touch events to row views, then read each switch back after a fresh layout. The backend's reply,
 * or the lack of one, decides whether each open or close succeeds.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A 30-minute fetal movement session; taps within 5 minutes of a counted one are clicks only. The
 * reminder list: a switch keeps what the server took and goes back when it refused; a pull reloads
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class FetalMovementTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Clicks, then runs the main looper for the given span so timers posted by the click fire
     * before the next tap.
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
        // The first tap starts the session and changes the prompt. The next three taps come at 1,
        // 21 and 31 seconds. Only the tap at 1 second is counted, since the other two fall inside
        // its five-minute window, which gives one movement and three clicks.
        tap(baby, Duration.ofSeconds(1));
        assertEquals("动了就点点", ((TextView) a.findViewById(R.id.tv_tip2)).getText().toString());
        tap(baby, Duration.ofSeconds(20));
        tap(baby, Duration.ofSeconds(10));
        // The last wait runs the looper past the 30-minute session before the end tap saves it.
        tap(baby, Duration.ofMinutes(30));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_fetalMovementCount)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_clickCount)).getText().toString());
        a.findViewById(R.id.tv_end).performClick();
        assertEquals("1", backend.request(ApiUrls.ADD_FETAL_MOVEMENT).param("effective_nums"));
        assertEquals("3", backend.request(ApiUrls.ADD_FETAL_MOVEMENT).param("click_nums"));
        // After saving, the prompt returns to its start text.
        assertEquals("点我开始", ((TextView) a.findViewById(R.id.tv_tip2)).getText().toString());
    }

    /** Lifts a finger off the switch of this row (from 0), which flips it. */
    private static void toggle(RecyclerView recycler, int row) throws InterruptedException {
        Screens.recyclerRow(recycler, R.id.sw);
        // Row views sit one child later than their row number, so row 0 is child 1.
        Switch sw = recycler.getChildAt(row + 1).findViewById(R.id.sw);
        // Sends a down and then an up 10 ms later at the same point, as touch events rather than a
        // click.
        sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The switch of this row once the rows are laid out again. */
    private static boolean on(RecyclerView recycler, int row) throws InterruptedException {
        // Laying the rows out first makes the switch that is read back reflect the current
        // binding.
        Screens.recyclerRow(recycler, R.id.sw);
        return ((Switch) recycler.getChildAt(row + 1).findViewById(R.id.sw)).isChecked();
    }

    @Test
    public void reminderSwitchKeepsWhatTheServerTook() throws Exception {
        Screens.login();
        // Reminder 3 starts off and reminder 4 starts on. Only the open address gets a reply.
        backend.reply(ApiUrls.FETAL_MOVEMENT_TIP_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"id\":3,\"clock\":\"08:00\",\"status\":0},{\"id\":4,\"clock\":\"20:00\",\"status\":1}]}");
        backend.reply(ApiUrls.OPEN_FETAL_MOVEMENT_TIP, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        FetalMovementTip_Activity a = Robolectric.buildActivity(FetalMovementTip_Activity.class).setup().get();
        RecyclerView recycler = a.findViewById(R.id.recycler);
        toggle(recycler, 0);
        // Switching row 0 on sends its id to the open address as warn_id.
        assertEquals("3", backend.request(ApiUrls.OPEN_FETAL_MOVEMENT_TIP).param("warn_id"));
        assertTrue(Backend.await(() -> "开启".equals(ShadowToast.getTextOfLatestToast())));
        // The close request fails (no reply: 404), so that switch goes back on.
        toggle(recycler, 1);
        assertEquals("4", backend.request(ApiUrls.CLOSE_FETAL_MOVEMENT_TIP).param("warn_id"));
        assertTrue(Backend.await(() -> ShadowToast.shownToastCount() == 2));
        assertTrue(on(recycler, 1));
        // Rows are rebound (as when they scroll back into view): the opened one stays on.
        recycler.getAdapter().notifyDataSetChanged();
        assertTrue(on(recycler, 0));
    }

    @Test
    public void pullingTheReminderListDownReloadsIt() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.FETAL_MOVEMENT_TIP_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"clock\":\"08:00\",\"status\":0}]}");
        FetalMovementTip_Activity a = Robolectric.buildActivity(FetalMovementTip_Activity.class).setup().get();
        RecyclerView recycler = a.findViewById(R.id.recycler);
        Screens.recyclerRow(recycler, R.id.sw);
        backend.reply(ApiUrls.FETAL_MOVEMENT_TIP_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"clock\":\"08:00\",\"status\":0},"
                + "{\"id\":5,\"clock\":\"12:30\",\"status\":1}]}");
        // The second reply lists two reminders, so after the pull the count of 4 is two above the
        // two reminders.
        Screens.pullDown(recycler);
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 4));
    }
}
