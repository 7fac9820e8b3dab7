package com.solnenex.medicalonline.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.fragment.AllCiecle_fragment;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonlineapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The circle list of one author (or of a search), opened from the followed list or the circle search. */
@RunWith(RobolectricTestRunner.class)
public class ConcernCircleTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void rotatingKeepsOneList() throws Exception {
        // setup() runs create, start and resume, so the first fragment is already in place before
        // the recreate.
        ActivityController<ConcernCircleActivity> screen = Robolectric.buildActivity(ConcernCircleActivity.class,
                new Intent().putExtra("author_id", 4)).setup();
        screen.recreate();
        Backend.await(() -> true);
        // A count of two would mean the recreated activity added its own fragment beside the one
        // the fragment manager restored.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals(R.id.container, screen.get().getSupportFragmentManager().getFragments().get(0).getId());
    }

    @Test
    public void leavingBeforeAFailedLoadAnswersIsQuiet() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The 3 given here is the category_id the list request is expected to carry.
        AllCiecle_fragment circles = AllCiecle_fragment.newInstance(3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circles).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(circles).commitNow(); // back before the server answers
        assertEquals("3", backend.request(ApiUrls.circleListUrl).param("category_id")); // no reply: 404
        // Keeps Backend.await polling for half a second, so the unanswered request fails while the
        // fragment is already removed.
        long until = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > until);
    }
}
