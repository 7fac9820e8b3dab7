/*
 * Checks deleting one of the user's own posts. The own-moments list is requested with type 1 and
 * shows one post, and its delete control opens a confirmation dialog. Confirming sends the post's
 * id and reloads the list, which now comes back empty. Both replies are queued before the delete
 * so the reload finds the empty one.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowDialog;

/** Deleting one of my own posts (MyFragment's my_release_rl). */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void confirmedDeleteRemovesThePost() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.MY_MOMENTS, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"id\":31,\"title\":\"待产包\","
                + "\"content\":\"清单\",\"viewed_times\":5,\"category\":{\"name\":\"孕期\"},\"member\":{\"nickname\":\"小王\"},\"images\":[]}]}}");
        MyReleaseActivity screen = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listPTR)).getRefreshableView();
        // The adapter can still be null before the reply arrives, hence the null check. Header and
        // footer views are subtracted so only data rows are counted.
        assertTrue(Backend.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        assertEquals("1", backend.request(ApiUrls.MY_MOMENTS).param("type"));
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        // category_tv joins a fixed prefix with the name from the post's category object.
        assertEquals("发布于孕期", ((TextView) row.findViewById(R.id.category_tv)).getText().toString());

        backend.reply(ApiUrls.DELETE_MOMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        backend.reply(ApiUrls.MY_MOMENTS, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[]}}");
        row.findViewById(R.id.delete_tv).performClick();
        // SettingActivityTest.withText is reused to find the dialog's confirm option by its text.
        SettingActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        // The delete request must name the post by its id, 31, as moment_id.
        assertEquals("31", backend.request(ApiUrls.DELETE_MOMENT).param("moment_id"));
        // Zero data rows after the empty second reply shows that the list reloaded once the delete
        // succeeded.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0));
    }
}
