/*
 * Checks the paging of the third-party report list: a full first page allows loading more, and a
 * later empty page must not move the page counter on. After the empty page, the footer goes away,
 * and scrolling back to the end asks for that same page again.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Third-party test reports, a page of 20 at a time. */
@RunWith(RobolectricTestRunner.class)
public class ThirTest_ActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loadMoreAfterAnEmptyPageAsksForThatPageAgain() throws Exception {
        Screens.login();
        String row = "{\"name\":\"血常规\",\"hospital\":{\"hospital\":\"妇幼医院\"}}";
        // Twenty identical rows fill the first page, which is what lets the list ask for a second
        // one.
        backend.reply(ApiUrls.THIRD_TEST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[" + String.join(",", Collections.nCopies(20, row)) + "]}}");
        ThirTest_Activity screen = Robolectric.buildActivity(ThirTest_Activity.class).setup().get();
        HRecyclerView recycler = screen.findViewById(R.id.recycler);
        // Makes sure at least one report row has been laid out before scrolling.
        Screens.recyclerRow(recycler, R.id.tv_reportName);
        // The second reply is empty, so page 2 comes back with no rows.
        backend.reply(ApiUrls.THIRD_TEST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[]}}");
        // Scrolling far past the end of the list starts a load-more request for page 2.
        assertEquals("2", Screens.sent(backend, ApiUrls.THIRD_TEST, () -> recycler.scrollBy(0, 5000)).param("page"));
        LoadMoreFooterView footer = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        // After an empty page, the load-more footer is expected to end in GONE rather than keep
        // loading.
        assertTrue(Backend.await(() -> footer.getStatus() == LoadMoreFooterView.Status.GONE));
        Screens.recyclerRow(recycler, R.id.tv_reportName);
        // Scrolling back a little and then to the end again must ask for page 2 once more, because
        // the empty page did not count as loaded.
        recycler.scrollBy(0, -100);
        assertEquals("2", Screens.sent(backend, ApiUrls.THIRD_TEST, () -> recycler.scrollBy(0, 100)).param("page"));
    }
}
