/*
 * Covers the contraction timer and its paged history list. Both activities run under Robolectric
 * with the main looper advanced by hand, so the timer's clock moves only when the test says.
 * Server replies are fixed per address before each screen is built. Screens.sent captures the list
 * request that a scroll or a dialog tap triggers, so its page number can be checked. Every list
 * reply holds 40 rows, and in each count checked here the adapter holds two items more than the
 * rows, so 82 means two pages and 42 means one.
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
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Timing one contraction from the pregnancy home, start and stop. The saved records: a delete
 * reloads from page 1, and deleting the last one empties the list; after a recreation the next
 * page follows the reloaded page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractionRecordTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void contractionIsTimedAndSent() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.ADD_CONTRACTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":1}}");
        PregnantHomeActivity home = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        // The home tile only starts the recorder. The intent it started is fed into a new
        // controller, so the recorder is built as the app would build it.
        home.findViewById(R.id.contraction_ll).performClick();
        ContractionRecord_Activity a = Robolectric.buildActivity(ContractionRecord_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView count = a.findViewById(R.id.tv_timeCount);
        // Ending before the timer has started must send nothing to the server.
        a.findViewById(R.id.tv_end).performClick();
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith("add/contraction")));

        // Runs whatever the end tap posted, then starts the timer by tapping the count label
        // itself.
        shadowOf(Looper.getMainLooper()).idle();
        count.performClick();

        // Advancing the looper by 45 seconds moves the shown time to 00:45. Stopping then sends
        // that value as duration and resets the label to its idle text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("00:45", count.getText().toString());
        a.findViewById(R.id.tv_end).performClick();
        assertEquals("开始", count.getText().toString());
        assertEquals("00:45", backend.request(ApiUrls.ADD_CONTRACTION).param("duration"));
        // No earlier contraction was timed, so the interval sent is 00:00.
        assertEquals("00:00", backend.request(ApiUrls.ADD_CONTRACTION).param("interval"));
    }

    @Test
    public void deleteReloadsFromPageOneAndTheLastDeleteEmptiesTheList() throws Exception {
        Screens.login();
        // Every row has the same id, so deleting any row hits the same record on the server.
        String row = "{\"id\":5,\"start_date\":\"2026-03-09\",\"start_time\":\"08:00\",\"duration\":\"00:45\",\"interval\":\"05:00\"}";
        // 40 rows of 48dp, so the list scrolls past its end
        backend.reply(ApiUrls.CONTRACTION_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(40, row)) + "]}}");
        backend.reply(ApiUrls.DELETE_CONTRACTION, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        ContractionHistoryRecord_Activity a = Robolectric.buildActivity(ContractionHistoryRecord_Activity.class).setup().get();
        HRecyclerView recycler = a.findViewById(R.id.recycler);
        // Waits for the first rows to be laid out before scrolling.
        Screens.recyclerRow(recycler, R.id.tv_startTime);
        // Scrolling 5000 pixels runs past the last of the 40 rows and asks for page 2. The 40 more
        // rows from the same reply bring the count to 82.
        assertEquals("2", Screens.sent(backend, ApiUrls.CONTRACTION_LIST, () -> recycler.scrollBy(0, 5000)).param("page"));
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 82));
        recycler.scrollToPosition(0);
        // Tapping a row opens a delete confirmation. Confirming it sends the delete and reloads
        // the list from page 1, so 82 becomes 42.
        Screens.recyclerRow(recycler, R.id.tv_startTime).performClick();
        assertEquals("1", Screens.sent(backend, ApiUrls.CONTRACTION_LIST,
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_sure).performClick()).param("page"));
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 42));

        // From here the list reply is empty, so after the next delete's reload only the two extra
        // items are left.
        backend.reply(ApiUrls.CONTRACTION_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[]}}");
        Screens.recyclerRow(recycler, R.id.tv_startTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_sure).performClick();
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aRecreatedHistoryAsksForPageTwoAfterItsReload() throws Exception {
        Screens.login();
        String row = "{\"id\":5,\"start_date\":\"2026-03-09\",\"start_time\":\"08:00\",\"duration\":\"00:45\",\"interval\":\"05:00\"}";
        backend.reply(ApiUrls.CONTRACTION_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(40, row)) + "]}}");
        ActivityController<ContractionHistoryRecord_Activity> screen = Robolectric.buildActivity(ContractionHistoryRecord_Activity.class).setup();
        HRecyclerView pages = screen.get().findViewById(R.id.recycler);
        // Loads pages 2 and 3 in turn. By page * 40 + 2, rows is 82 after page 2 and 122 after
        // page 3.
        for (int page = 2; page <= 3; page++) {
            Screens.recyclerRow(pages, R.id.tv_startTime);
            assertEquals("" + page, Screens.sent(backend, ApiUrls.CONTRACTION_LIST, () -> pages.scrollBy(0, 10000)).param("page"));
            int rows = page * 40 + 2;
            assertTrue(Backend.await(() -> pages.getAdapter().getItemCount() == rows));
        }

        // Recreating reloads only page 1, so the count drops back to 42 and the next page asked
        // for must be 2, not 4.
        screen.recreate();
        HRecyclerView recycler = screen.get().findViewById(R.id.recycler);
        assertTrue(Backend.await(() -> recycler.getAdapter().getItemCount() == 42));
        recycler.scrollToPosition(0);
        Screens.recyclerRow(recycler, R.id.tv_startTime);
        assertEquals("2", Screens.sent(backend, ApiUrls.CONTRACTION_LIST, () -> recycler.scrollBy(0, 10000)).param("page"));
    }
}
