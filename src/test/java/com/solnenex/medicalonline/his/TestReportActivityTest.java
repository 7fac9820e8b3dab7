/*
 * Checks that switching visit cards replaces the check-report list rather than adding to it. The
 * first card gets one report and the list shows one row. The reply is then swapped for an empty
 * list, the picker is reopened from the action-bar button and the second card is chosen. The list
 * must drop to zero rows, and the last query must name card 5. Two helpers carry the shared steps:
 * pickCard confirms the card at a given position, and rows counts data rows.
 */
package com.solnenex.medicalonline.his;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Check reports of a chosen visit card. */
@RunWith(RobolectricTestRunner.class)
public class TestReportActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() {
        Screens.login();
    }

    @Test
    public void switchingToACardWithoutReportsEmptiesTheList() throws Exception {
        backend.reply(ApiUrls.VISIT_CARD_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"张三\"},{\"id\":5,\"name\":\"李四\"}]}");
        backend.reply(ApiUrls.TEST_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"checkup_id\":61,\"checkup_no\":\"B001\",\"items\":\"胸部CT\"}]}}");
        TestReportActivity screen = Robolectric.buildActivity(TestReportActivity.class).setup().get();
        pickCard(0);
        ListView reports = ((PullToRefreshListView) screen.findViewById(R.id.listPTR)).getRefreshableView();
        assertTrue(Backend.await(() -> rows(reports) == 1));

        // The reply is replaced before switching, so the next list request made for card 5 gets an
        // empty array.
        backend.reply(ApiUrls.TEST_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[]}}");
        Screens.click(screen.findViewById(R.id.action_bar_rightText));
        pickCard(1);
        assertTrue(Backend.await(() -> rows(reports) == 0));
        assertEquals("5", backend.request(ApiUrls.TEST_LIST).param("visit_id"));
    }

    private static void pickCard(int position) throws Exception {
        // The isShowing check makes the second call wait for the reopened picker rather than grab
        // the dialog already confirmed by the first pick.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null));
        Dialog cards = ShadowDialog.getLatestDialog();
        ListView cardList = cards.findViewById(R.id.lv);
        shadowOf(cardList).populateItems();
        cardList.getChildAt(position).performClick();
        cards.findViewById(R.id.tv_confirm).performClick();
    }

    private static int rows(ListView list) {
        // Header and footer views sit in the wrapped adapter, so they are subtracted; for example,
        // a count of 3 with one header and one footer gives 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
