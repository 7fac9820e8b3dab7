/*
 * Checks that the fans screen requests the logged-in member's fans and renders one row per
 * returned fan. In the reply, the page sits under data.list and each entry keeps its details
 * inside a fans object.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** My fans (opened from the My tab): the fans the server lists are shown. */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {
    @Rule public Backend backend = new Backend();

    @Test
    public void fansTheServerListsAreShown() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.MY_FANS_URL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"list\":{\"last_page\":1,\"data\":["
                + "{\"fans\":{\"nickname\":\"小王\",\"avatar\":\"a.png\"}},{\"fans\":{\"nickname\":\"小李\",\"avatar\":\"b.png\"}}]}}}");
        MyFansActivity screen = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        // The request must name the logged-in user through member_id, which is expected to be 7.
        assertEquals("7", backend.request(ApiUrls.MY_FANS_URL).param("member_id"));
        PullToRefreshListView ptr = screen.findViewById(R.id.listviewPTR);
        ListView list = ptr.getRefreshableView();
        // The adapter count includes pull-to-refresh header and footer views, so those are
        // subtracted to count data rows. With two fans in the reply, the result must be 2.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        assertEquals(View.VISIBLE, ptr.getVisibility());
        // Position header count plus 1 is the second data row, so its nickname must be the second
        // fan's.
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("小李", ((TextView) second.findViewById(R.id.nickname_tv)).getText().toString());
    }
}
