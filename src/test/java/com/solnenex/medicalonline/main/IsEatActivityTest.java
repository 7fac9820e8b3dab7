/*
 * Drives the food-suitability flow from start to finish in Robolectric. It starts at the category
 * grid of IsEatActivity, goes to the food list of EatListActivity started from it, and ends at the
 * detail screen opened from a food row. Canned replies are registered on the Backend rule before
 * each screen is built, because the screens request them during setup. The Intent captured from
 * one screen is used to build the next, so the category id travels through the real extras.
 */
package com.solnenex.medicalonline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Whether a food is safe, from its category to the food's advice. */
@RunWith(RobolectricTestRunner.class)
public class IsEatActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * with its own replies and request log.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void categoryListsFoodsWithTheirSuitability() throws Exception {
        backend.reply(ApiUrls.EAT_CATEGORY_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"name\":\"水果\",\"image\":\"f.png\"}]}");
        backend.reply(ApiUrls.eatListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"last_page\":1,\"data\":[{\"id\":9,\"name\":\"山楂\","
                + "\"description\":\"孕妇慎吃\",\"for_pregnancy\":0,\"for_postpartum\":1,\"for_baby\":2,\"for_lactation\":1}]}}");
        IsEatActivity a = Robolectric.buildActivity(IsEatActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gridview);
        // The grid fills from the category reply asynchronously, so the test waits until it holds
        // the one category, whose id is 5.
        assertTrue(Backend.await(() -> grid.getAdapter().getCount() == 1));
        // Position 0 is the only category, so the started list intent must carry its id 5. The
        // null view is enough for the item-click listener.
        grid.performItemClick(null, 0, 0);
        Intent toList = shadowOf(a).getNextStartedActivity();
        assertEquals(5, toList.getIntExtra("category_id", 0));

        EatListActivity list = Robolectric.buildActivity(EatListActivity.class, toList).setup().get();
        assertEquals("水果", ((TextView) list.findViewById(R.id.action_bar_text)).getText().toString());
        // The list screen passes the category id from the extra on to the server, where it arrives
        // as the string "5".
        assertEquals("5", backend.request(ApiUrls.eatListUrl).param("category_id"));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listViewPTR)).getRefreshableView();
        View[] row = new View[1];
        // The adapter can hold rows without a name_tv, such as header rows. Every position is
        // built, and the last row that has name_tv is kept as the food row.
        assertTrue(Backend.await(() -> {
            ListAdapter ad = lv.getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                View v = ad.getView(i, null, lv);
                if (v != null && v.findViewById(R.id.name_tv) != null) row[0] = v;
            }
            return row[0] != null;
        }));
        assertEquals("山楂", ((TextView) row[0].findViewById(R.id.name_tv)).getText().toString());
        // The suitability codes pick the icons: for_pregnancy 0 shows eat_bad and for_postpartum 1
        // shows eat_good. getCreatedFromResId names the drawable resource behind the shown image.
        assertEquals(R.drawable.eat_bad, shadowOf(((ImageView) row[0].findViewById(R.id.for_pregnancy_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.eat_good, shadowOf(((ImageView) row[0].findViewById(R.id.for_postpartum_iv)).getDrawable()).getCreatedFromResId());
        // The click listener is on the row's item_ll, not on the list item, so the click goes to
        // that view.
        row[0].findViewById(R.id.item_ll).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(EatDetailActivity.class.getName(), toDetail.getComponent().getClassName());
    }
}
