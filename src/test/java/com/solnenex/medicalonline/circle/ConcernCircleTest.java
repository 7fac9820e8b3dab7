package com.solnenex.medicalonline.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
        ActivityController<ConcernCircleActivity> screen = Robolectric.buildActivity(ConcernCircleActivity.class,
                new Intent().putExtra("author_id", 4)).setup();
        screen.recreate();
        Backend.await(() -> true);
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals(R.id.container, screen.get().getSupportFragmentManager().getFragments().get(0).getId());
    }
}
