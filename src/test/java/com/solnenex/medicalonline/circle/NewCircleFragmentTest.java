/*
 * Robolectric test that NewCircleFragment rebuilds its category pager correctly when its view is
 * destroyed and made again. The Backend stub answers the category list with two entries. The
 * fragment is added, and the test waits until its pager has an adapter. The fragment is then
 * detached and attached, so the same instance builds a new view. The final count of two means the
 * second build did not add its categories on top of those from the first load.
 */
package com.solnenex.medicalonline.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circle tab: one pager page per topic category loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewCircleFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void viewMadeAgainKeepsOnePagePerCategory() throws Exception {
        backend.reply(ApiUrls.CIRCLE_CATEGORY_LIST, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"孕期\"},{\"id\":5,\"name\":\"育儿\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewCircleFragment circle = new NewCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        // Polled, because the pager gets its adapter only after the category request returns;
        // getView() is read again on every check.
        assertTrue(Backend.await(() -> ((ViewPager) circle.getView().findViewById(R.id.viewPager)).getAdapter() != null));
        host.getSupportFragmentManager().beginTransaction().detach(circle).commitNow(); // its view goes, the fragment stays
        host.getSupportFragmentManager().beginTransaction().attach(circle).commitNow();
        // Looked up again after attach, because the first pager belongs to the view hierarchy that
        // detach destroyed.
        ViewPager pager = circle.getView().findViewById(R.id.viewPager);
        assertTrue(Backend.await(() -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getCount());
    }
}
