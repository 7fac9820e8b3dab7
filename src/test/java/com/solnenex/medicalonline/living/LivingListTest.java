/*
 * Drives the live list screen and its fragment against canned server replies, then checks the list
 * rows, the screens that clicks start and the parameters sent. Each test registers its reply on
 * the Backend rule before it builds the screen that sends the request. The first two tests build
 * LivingListActivity and wait on the adapter's data-row count before touching rows, because the
 * load answers asynchronously. The third removes the fragment before its request is answered. The
 * last opens the replay screen through its static starter, and the detail reply fills the audience
 * count.
 */
package com.solnenex.medicalonline.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live list (parent school's "online live"), where a tap on a live leads and leaving it while a load is out; a bought replay's audience count. */
@RunWith(RobolectricTestRunner.class)
public class LivingListTest {
    /**
     * The rule holds the replies and the requests seen; a reply has to be registered before the
     * screen that sends its request is set up.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void freeLiveOpensThePlayerAndUnboughtReplayItsIntroduction() throws Exception {
        Screens.login();
        // Row 1 is free with live_status 2, and row 2 costs 30 with live_status 3 and
        // screen_status 2; the checks below tie the first to the live label and the player, and
        // the second to its price and the introduction screen.
        backend.reply(ApiUrls.LIVING_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":["
                + "{\"id\":1,\"title\":\"新生儿喂养\",\"amount\":\"0\",\"order_live_count\":\"0\",\"live_status\":\"2\",\"screen_status\":\"1\"},"
                + "{\"id\":2,\"title\":\"产后恢复\",\"amount\":\"30\",\"order_live_count\":\"0\",\"live_status\":\"3\",\"screen_status\":\"2\"}]}}");
        LivingListActivity screen = Robolectric.buildActivity(LivingListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listPTR)).getRefreshableView();
        // getCount includes the pull-to-refresh header and footer views, so they are subtracted to
        // count only data rows, here 2.
        assertTrue(Backend.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        // Positions are offset by the header count because the ListView's adapter places the data
        // rows after its headers.
        View free = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View paid = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("直播中", ((TextView) free.findViewById(R.id.play_status_tv)).getText().toString());
        assertEquals("免费", ((TextView) free.findViewById(R.id.play_btn)).getText().toString());
        // The amount 30 is shown with a yuan sign, while amount 0 shows the free label instead of
        // a price.
        assertEquals("￥30", ((TextView) paid.findViewById(R.id.play_btn)).getText().toString());

        free.findViewById(R.id.item_ll).performClick();
        // getNextStartedActivity consumes the recorded intent, so each click is checked right
        // after it is made.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivingNowActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("id", 0));
        paid.findViewById(R.id.item_ll).performClick();
        Intent intro = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(2, intro.getIntExtra("id", 0));
    }

    @Test
    public void pullUpAfterAServerErrorAsksForThatPageAgain() throws Exception {
        // last_page 3 leaves pages 2 and 3 to fetch, so a pull-up after the first page is allowed
        // to send a request.
        backend.reply(ApiUrls.LIVING_LIST_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":3,\"data\":["
                + "{\"id\":1,\"title\":\"新生儿喂养\",\"amount\":\"0\",\"order_live_count\":\"0\",\"live_status\":\"2\",\"screen_status\":\"1\"}]}}");
        LivingListActivity screen = Robolectric.buildActivity(LivingListActivity.class).setup().get();
        PullToRefreshListView ptr = (PullToRefreshListView) screen.findViewById(R.id.listPTR);
        ListView list = ptr.getRefreshableView();
        assertTrue(Backend.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        // From here every list request gets errCode 1, so the pull-up for page 2 fails.
        backend.reply(ApiUrls.LIVING_LIST_URL, "{\"errCode\":1,\"msg\":\"服务繁忙\"}");
        Screens.pullUp(ptr);
        assertTrue(ptr.isRefreshing());
        // The refresh indicator has to end after the server error; otherwise the second pull-up
        // below could not start.
        assertTrue(Backend.await(() -> !ptr.isRefreshing()));
        Screens.pullUp(ptr);
        assertTrue(Backend.await(() -> !ptr.isRefreshing()));
        // The second pull-up still asks for page 2, so the failed load did not move the page
        // counter forward.
        assertEquals("2", backend.request(ApiUrls.LIVING_LIST_URL).param("page"));
    }

    @Test
    public void leavingBeforeAFailedLoadAnswersIsQuiet() throws Exception {
        // A plain FragmentActivity hosts the fragment, so it can be added and removed without the
        // list activity around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivingListFragment lives = LivingListFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lives).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(lives).commitNow(); // back before the server answers
        // The request went out during the add and carries the type 0 given to newInstance.
        assertEquals("0", backend.request(ApiUrls.LIVING_LIST_URL).param("type")); // no reply: 404
        // Waiting about 500 ms lets the failed response arrive after the removal; the test passes
        // only if handling it on the detached fragment throws nothing.
        long until = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void boughtReplayShowsItsAudienceCount() throws Exception {
        // The detail reply carries play_count 128, which the replay screen is expected to show as
        // its audience number.
        backend.reply(ApiUrls.LIVING_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":2,\"nickname\":\"王医生\",\"play_count\":128}}");
        // As a consumption record of a finished live (status 3, screen_status 1) opens it.
        VodLiveActivity.laungh(RuntimeEnvironment.getApplication(), 2);
        // laungh starts the activity from the application context, so the intent is read from the
        // application's shadow and then used to build the screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VodLiveActivity replay = Robolectric.buildActivity(VodLiveActivity.class, open).setup().get();
        // The id passed to laungh reaches the detail request as the string "2".
        assertEquals("2", backend.request(ApiUrls.LIVING_DETAIL).param("id"));
        assertTrue(Screens.shows(replay, R.id.audienceNumView, "128"));
    }
}
