/*
 * Opens the hospital-stay rating screen from an intent and checks the submitted ratings. The
 * rating items load from the server; the test waits for both rows, then rates the first row's
 * stars and types a remark. The right action bar text submits. The submit sends the whole set of
 * items as a JSON array in one data parameter, which the test parses back to check each item's
 * stars and remark.
 */
package com.solnenex.medicalonline.activity;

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

/** Push route 11 opens the hospital-stay rating; the user rates each item and submits. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationComment_ActivityTest {
    @Rule public Backend backend = new Backend();

    @Before public void login() {
        Screens.login();
    }

    @Test public void ratesTheStayAndSubmitsIt() throws Exception {
        backend.reply(ApiUrls.DISCHARGE_NUMBER_COMMENT_OPTION, "{\"errCode\":0,\"msg\":\"\",\"data\":["
                + "{\"item_id\":3,\"name\":\"护理\"},{\"item_id\":4,\"name\":\"环境\"}]}");
        backend.reply(ApiUrls.SUBMIT_DISCHARGE_COMMENT, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"is_draw\":false}}");
        // The id extra, 55, is sent as umeng_log_id by both the option request and the submit.
        HospitalizationComment_Activity a = Robolectric.buildActivity(HospitalizationComment_Activity.class,
                new Intent().putExtra("id", "55").putExtra("type_id", "2").putExtra("title", "评价")).setup().get();
        assertTrue(Backend.await(() -> a.lv.getAdapter().getCount() == 2));
        assertEquals("55", backend.request(ApiUrls.DISCHARGE_NUMBER_COMMENT_OPTION).param("umeng_log_id"));
        // The right action bar text is shown once the screen is set up, and it serves as the
        // submit button.
        assertEquals(View.VISIBLE, a.actionBarRightText.getVisibility());

        // The first row is built straight from the adapter. Clicking the fourth child, index 3, of
        // its star indicator gives that item 4 stars.
        View row = a.lv.getAdapter().getView(0, null, a.lv);
        ((StarIndicator) row.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        // The leading and trailing spaces are trimmed before sending.
        a.etContent.setText(" 很好 ");
        a.actionBarRightText.performClick();

        // The screen finishes once the submit reply is handled, so the test waits for that before
        // reading the request.
        assertTrue(Backend.await(a::isFinishing));
        assertEquals("55", backend.request(ApiUrls.SUBMIT_DISCHARGE_COMMENT).param("umeng_log_id"));
        assertEquals("7", backend.request(ApiUrls.SUBMIT_DISCHARGE_COMMENT).param("member_id"));
        JSONArray sent = new JSONArray(backend.request(ApiUrls.SUBMIT_DISCHARGE_COMMENT).param("data"));
        assertEquals(3, sent.getJSONObject(0).getInt("item_id"));
        assertEquals("4", sent.getJSONObject(0).getString("star"));
        // The second item was not touched and is sent with one star. The trimmed text is sent as
        // its remark.
        assertEquals("1", sent.getJSONObject(1).getString("star"));
        assertEquals("很好", sent.getJSONObject(1).getString("remark"));
        // A reply with is_draw false ends with the success toast.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
