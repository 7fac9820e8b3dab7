/*
 * Enters a period start, length and cycle, then reads the calendar's tips for period and ovulation
 * days, and records a new period by tapping days on the calendar. Days are tapped by computing a
 * cell position on the month page, so the test depends on a 7-column, 6-row grid that starts on
 * Sunday. The last part turns the start and end switches on around two taps and checks the start
 * date and length that are sent.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.haibin.calendarview.MonthView;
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

import java.util.Calendar;

/** Period start, length and cycle → calendar with period and ovulation days; a new period picked on it. */
@RunWith(RobolectricTestRunner.class)
public class PeriodCalendarTest {
    /**
     * Supplies the menses and ready-pregnant replies and records what was sent.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Taken once per test, so the start date entered and every tapped day fall in the same month.
     */
    private final Calendar now = Calendar.getInstance();

    /** Taps a day of this month on the calendar's shown month page. */
    private void tapDay(Calendar_Activity a, int day) {
        // The calendar's second child is taken as the month pager.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // Only the page whose left edge equals the pager's scroll offset is the month shown,
            // so only it gets the tap.
            if (v instanceof MonthView && v.getLeft() == pager.getScrollX()) {
                Calendar first = (Calendar) now.clone();
                first.set(Calendar.DAY_OF_MONTH, 1);
                // DAY_OF_WEEK is 1 for Sunday, so the 1st's weekday minus one is its column.
                // Example: the 1st on a Wednesday (4) puts day 15 at index 3 + 14 = 17, which is
                // column 3, row 2.
                int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
                // Taps the centre of that cell.
                float x = (index % 7 + 0.5f) * v.getWidth() / 7, y = (index / 7 + 0.5f) * v.getHeight() / 6;
                // A single ACTION_UP is dispatched, with no down event first.
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs the work the tap posted, so the tip and switches are updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void periodMarksOvulationAndIsRecordedOnTheCalendar() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.MENSES_INFO_URL, "{\"errCode\":0,\"msg\":\"ok\",\"data\":{}}");
        backend.reply(ApiUrls.READY_PREGNANT, "{\"errCode\":0,\"msg\":\"ok\",\"data\":{}}");
        ReadyPregnantActivity r = Robolectric.buildActivity(ReadyPregnantActivity.class).setup().get();
        r.findViewById(R.id.get_date_ll).performClick();
        // The period starts on the 1st of the current month; its length is 5 and the cycle 28.
        Screens.pickDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        ((EditText) r.findViewById(R.id.long_et)).setText("5");
        ((EditText) r.findViewById(R.id.cycle_et)).setText("28");
        // Submitting sends the start date and cycle, then opens the calendar screen.
        r.findViewById(R.id.do_submit_btn).performClick();
        // Calendar.MONTH is zero-based, so one is added for the year-month prefix of the sent
        // dates.
        String month = String.format("%d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month + "01", backend.request(ApiUrls.MENSES_INFO_URL).param("menses_started_at"));
        assertEquals("28", backend.request(ApiUrls.MENSES_INFO_URL).param("menses_cycle"));
        assertTrue(Backend.await(() -> shadowOf(r).peekNextStartedActivity() != null));

        Calendar_Activity a = Robolectric.buildActivity(Calendar_Activity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        TextView tip = a.findViewById(R.id.tv_tip);
        // period on days 1-5, next period on day 29, ovulation window days 10-19 with its peak on day 15
        assertTrue(Backend.await(() -> {
            tapDay(a, 15);
            return tip.getText().toString().equals("排卵期提示：排卵期第6天");
        }));
        tapDay(a, 3);
        assertTrue(tip.getText().toString().startsWith("姨妈驾到"));
        // Day 20 is outside both the period and the ovulation window, so the tip is empty.
        tapDay(a, 20);
        assertEquals("", tip.getText().toString());

        // Starting the period on day 3 and ending it on day 8 gives 6 days, counting both ends.
        tapDay(a, 3);
        ((Switch) a.findViewById(R.id.sw_start)).setChecked(true);
        tapDay(a, 8);
        ((Switch) a.findViewById(R.id.sw_end)).setChecked(true);
        assertEquals(month + "03", backend.request(ApiUrls.READY_PREGNANT).param("menses_started_at"));
        assertEquals("6", backend.request(ApiUrls.READY_PREGNANT).param("menses_days"));
        assertEquals("28", backend.request(ApiUrls.READY_PREGNANT).param("menses_cycle"));
        // The success toast comes from the ready-pregnant reply, so it is awaited.
        assertTrue(Backend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
