/*
 * Drives the doctor-authorization list screen against a stubbed backend. It queues the list and
 * cancel replies, builds the activity and waits for both rows to appear. It then checks how each
 * row renders its status, taps the revoke label and checks both the cancel request and the toast
 * that follows. Screens.login runs before each test, so the screen always opens for a logged-in
 * user.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** The user sees the authorizations given to doctors and revokes one. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    /**
     * Builds one authorization object in which only id and status vary. Rows therefore differ only
     * in whether they can be revoked, and every row shares the hospital, time and doctor fields.
     */
    private static String auth(int id, int status) {
        return "{\"id\":" + id + ",\"status\":" + status + ",\"hospital_id\":3,\"auth_time\":\"2024-01-02\","
                + "\"hospital\":{\"hospital\":\"一院\"},\"manager\":{\"name\":\"王医生\"}}";
    }

    @Test public void revokesAnAuthorization() throws Exception {
        // Id 9 has status 2 and id 10 has status 4. The test expects the first to offer revoking
        // and the second to show as expired. last_page 1 means the list is a single page.
        backend.reply(ApiUrls.MY_AUTH_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":["
                + auth(9, 2) + "," + auth(10, 4) + "]}}");
        backend.reply(ApiUrls.AUTHORIZE_CANCEL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":9}}");
        MyAuthActivity a = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listPTR)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. Unwrapping it
        // puts the two data rows at positions 0 and 1, with no header offset.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The reply is handled asynchronously, so the row count is polled rather than read at
        // once.
        assertTrue(Backend.await(() -> rows.getCount() == 2));
        assertEquals("1", backend.request(ApiUrls.MY_AUTH_LIST).param("page"));

        View first = rows.getView(0, null, list);
        assertEquals("一院", ((TextView) first.findViewById(R.id.hospital_tv)).getText().toString());
        assertEquals("授权时间:2024-01-02", ((TextView) first.findViewById(R.id.time_tv)).getText().toString());
        View expired = rows.getView(1, null, list);
        assertEquals("已失效", ((TextView) expired.findViewById(R.id.status_tv)).getText().toString());

        // On a revocable row, the status view doubles as the revoke button.
        TextView revoke = first.findViewById(R.id.status_tv);
        assertEquals("解除授权", revoke.getText().toString());
        revoke.performClick();
        // The cancel request must carry the tapped row's id, 9, as auth_id.
        assertEquals("9", backend.request(ApiUrls.AUTHORIZE_CANCEL).param("auth_id"));
        assertTrue(Backend.await(() -> "已解除".equals(ShadowToast.getTextOfLatestToast())));
    }
}
