/*
 * Drives the prenatal check schedule end to end. After logging in and queuing replies for the
 * check list and for marking a check, it opens the pregnancy home, follows its check entry into
 * PregantCheckActivity and reads the single listed row. It then marks that check done and opens
 * its details from the same row, checking the request sent, the toast and the next screen.
 */
package com.solnenex.medicalonline.pregnancyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** The prenatal check schedule, marking a check done, opening its details. */
@RunWith(RobolectricTestRunner.class)
public class PregantCheckActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void checkIsMarkedDoneAndDetailOpens() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.PRE_CHECK_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":4,\"name\":\"第一次产检\","
                + "\"week\":\"12周\",\"regular\":\"建档、B超\",\"check_date\":\"2026-05-01\"}]}");
        backend.reply(ApiUrls.ADD_PRE_CHECK, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        PregnantHomeActivity home = Robolectric.buildActivity(PregnantHomeActivity.class).setup().get();
        home.findViewById(R.id.pre_check_ll).performClick();
        // The check screen is built from the same intent the home started, so any extras the home
        // puts on it reach the screen as they would in the app.
        PregantCheckActivity a = Robolectric.buildActivity(PregantCheckActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // The list fills only after the queued reply is handled, so the count is awaited rather
        // than read at once.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("第一次产检", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("产检日期: 2026-05-01", ((TextView) row.findViewById(R.id.time_tv)).getText().toString());

        row.findViewById(R.id.is_check_iv).performClick();
        // The 4 sent as pregnancy_id is the row's id from the list reply, not its position in the
        // list.
        assertEquals("4", backend.request(ApiUrls.ADD_PRE_CHECK).param("pregnancy_id"));
        assertTrue(Backend.await(() -> "添加产检成功".equals(ShadowToast.getTextOfLatestToast())));

        row.findViewById(R.id.item_ll).performClick();
        assertEquals(PreCheckDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
