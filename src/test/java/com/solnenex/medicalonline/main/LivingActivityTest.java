/*
 * Exercises a parent-school course screen that LivingActivity opens by its "course_id" extra. The
 * tests cover loading and posting comments, opening payment from the price of a course not yet
 * bought, and ignoring the price while no detail has loaded. They also check that
 * CourseListFragment does not duplicate courses after its host resumes. The comments helper builds
 * comment-list replies whose entry counts tell a first load apart from a reload. Replies are
 * registered before the action that requests them, and they are replaced before a later action
 * that needs different data.
 */
package com.solnenex.medicalonline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.living.LivePayActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Commenting on a parent-school course (a course of CourseListFragment, "course_id"); paying for a paid one. */
@RunWith(RobolectricTestRunner.class)
public class LivingActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a one-page comment-list reply (last_page 1) with one entry per text, all under the
     * same nickname. For example, comments("a", "b") yields two entries joined by a single comma.
     * Texts are inserted without escaping, so they must not contain quotes or backslashes.
     */
    static String comments(String... texts) {
        StringBuilder b = new StringBuilder("{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[");
        for (int i = 0; i < texts.length; i++) {
            // The separator goes before every entry except the first, so the array never starts or
            // ends with a comma.
            b.append(i > 0 ? "," : "").append("{\"nickname\":\"小王\",\"content\":\"").append(texts[i]).append("\"}");
        }
        return b.append("]}}").toString();
    }

    @Test
    public void typedCommentIsSentAndTheListReloads() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.COURSE_COMMENT_LIST, comments("很实用"));
        LivingActivity screen = Robolectric.buildActivity(LivingActivity.class,
                new Intent().putExtra("course_id", 9)).setup().get();
        ListView list = screen.findViewById(R.id.listViewPTR);
        // The first reply holds one comment, so a count of 1 shows the list was filled from it.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        screen.findViewById(R.id.comment_tv).performClick();

        // With nothing typed, submitting only shows the prompt toast checked next.
        screen.findViewById(R.id.do_submit_btn).performClick();
        assertEquals("请输入要评论的内容!", ShadowToast.getTextOfLatestToast());

        // Both replies are swapped in before the submit: the post gets a success reply, and the
        // reload that follows gets two comments, so a count of 2 can only come from a reload.
        backend.reply(ApiUrls.ADD_COURSE_COMMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        backend.reply(ApiUrls.COURSE_COMMENT_LIST, comments("讲得好", "很实用"));
        EditText input = screen.findViewById(R.id.comment_et);
        input.setText("讲得好");
        screen.findViewById(R.id.do_submit_btn).performClick();
        // The typed text and the course id from the launch extra (9) are both sent as string
        // parameters.
        assertEquals("讲得好", backend.request(ApiUrls.ADD_COURSE_COMMENT).param("content"));
        assertEquals("9", backend.request(ApiUrls.ADD_COURSE_COMMENT).param("course_id"));
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 2));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a successful post the input field is emptied.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void tappingThePriceOfAnUnboughtCourseOpensPayment() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.COURSE_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":9,\"name\":\"孕期营养\",\"status\":0,"
                + "\"price\":30,\"market_price\":\"60\",\"path\":\"v.mp4\",\"circular\":[],\"description\":\"\"}}");
        LivingActivity screen = Robolectric.buildActivity(LivingActivity.class, new Intent().putExtra("course_id", 9)).setup().get();
        // The integer price 30 is shown as "30.0", so the screen keeps the price as a double.
        assertTrue(Screens.shows(screen, R.id.tv_price, "30.0"));
        screen.findViewById(R.id.tv_price).performClick();
        Intent pay = Screens.started(screen);
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9, pay.getIntExtra("course_id", 0));
        // The same price travels as a double extra. A delta of 0 demands exact equality.
        assertEquals(30.0, pay.getDoubleExtra("price", 0), 0);
    }

    @Test
    public void tappingThePriceBeforeTheDetailLoadedDoesNothing() throws Exception {
        Screens.login();
        // No COURSE_DETAIL reply is registered for this test, so the detail request made during
        // setup gets no data.
        LivingActivity screen = Robolectric.buildActivity(LivingActivity.class, new Intent().putExtra("course_id", 9)).setup().get();
        assertEquals("9", backend.request(ApiUrls.COURSE_DETAIL).param("course_id")); // the server has no detail: 404
        screen.findViewById(R.id.tv_price).performClick();
        // The price tap starts nothing, because no detail was ever loaded.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void courseListShowsEachCourseOnceAfterComingBack() throws Exception {
        // Every list request gets the same two courses, and last_page 2 allows one more page to be
        // loaded.
        backend.reply(ApiUrls.COURSE_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":2,\"data\":["
                + "{\"id\":9,\"name\":\"孕期营养\"},{\"id\":10,\"name\":\"产后恢复\"}]}}");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its pull-to-refresh list can be found on the
        // next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CourseListFragment.newInstance(3)).commitNow();
        PullToRefreshListView pull = host.get().findViewById(R.id.listPTR);
        ListView list = pull.getRefreshableView();
        // The pull-to-refresh list adds header and footer rows, which are subtracted so that only
        // course rows are counted.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        // Pulling up loads page 2, which receives the same reply, so the count grows from 2 to 4.
        Screens.pullUp(pull);
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4));

        host.pause().resume(); // back from a course
        // After resuming, the count falls back to 2: the first page replaces the rows that were
        // shown instead of adding to them.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
    }
}
