/*
 * Checks the rating screen for a queue number. It loads one row per rating item, lets the user
 * pick stars per row and type a remark, and submits them all as a JSON array. The queue id given
 * to the screen is used both to load the items and to submit the rating, and the screen closes
 * with a success toast.
 */
package com.solnenex.medicalonline.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.StarIndicator;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After the visit the user rates the queue items of the registration and submits. */
@RunWith(RobolectricTestRunner.class)
public class QueuingNumberComment_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    @Test public void ratesTheVisitAndSubmitsIt() throws Exception {
        // Two items, ids 3 and 4, so the list must show exactly two rows, and the submitted array
        // has two entries in that order.
        backend.reply(ApiUrls.QUEUING_NUMBER_COMMENT_OPTION, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"item_id\":3,\"name\":\"护理\"},{\"item_id\":4,\"name\":\"环境\"}]}");
        backend.reply(ApiUrls.SUBMIT_QUEUING_NUMBER_COMMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"is_draw\":false}}");
        QueuingNumberComment_Activity a = Robolectric.buildActivity(QueuingNumberComment_Activity.class,
                new Intent().putExtra("queue_id", "55").putExtra("combo_id", "8").putExtra("title", "评价")).setup().get();
        // The wait ends only when both items are listed, so the row view taken next is built from
        // loaded data.
        assertTrue(Backend.await(() -> a.lv.getAdapter().getCount() == 2));
        assertEquals("55", backend.request(ApiUrls.QUEUING_NUMBER_COMMENT_OPTION).param("queue_id"));
        // The action-bar text acts as the submit button, so it has to be visible before it is
        // clicked.
        assertEquals(View.VISIBLE, a.actionBarRightText.getVisibility());

        View row = a.lv.getAdapter().getView(0, null, a.lv);
        ((StarIndicator) row.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        // The spaces around the text are there to check that the remark is trimmed to 很好 before it
        // is sent.
        a.etContent.setText(" 很好 ");
        a.actionBarRightText.performClick();

        // The screen finishes only after a successful submit, so this wait also means the submit
        // request has been recorded.
        assertTrue(Backend.await(a::isFinishing));
        assertEquals("55", backend.request(ApiUrls.SUBMIT_QUEUING_NUMBER_COMMENT).param("queue_id"));
        // The member id 7 is the one left by the login in the @Before method.
        assertEquals("7", backend.request(ApiUrls.SUBMIT_QUEUING_NUMBER_COMMENT).param("member_id"));
        JSONArray sent = new JSONArray(backend.request(ApiUrls.SUBMIT_QUEUING_NUMBER_COMMENT).param("data"));
        assertEquals(3, sent.getJSONObject(0).getInt("item_id"));
        assertEquals("4", sent.getJSONObject(0).getString("star"));
        assertEquals("1", sent.getJSONObject(1).getString("star"));
        // The remark is expected on the second entry of the array (index 1), not on the first.
        assertEquals("很好", sent.getJSONObject(1).getString("remark"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
