/*
 * Checks that EmptyViewManager places a state view in the parent of the view it manages and
 * switches visibility between them. The first test covers the retry style: one tap calls the
 * RetryListener and switches to loading, the second tap does nothing, and the normal style
 * restores the list. The second test shows that, for the content of a ScrollView, the ScrollView
 * itself is hidden and gets the state view as its sibling.
 */
package com.solnenex.medicalonline.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The state view swapped in for a list and its retry callback. */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewManagerTest {

    @Test
    public void retryShowsLoadingAndCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is the only child of page, so whatever the manager adds ends up at index 1.
        FrameLayout page = new FrameLayout(activity);
        ListView list = new ListView(activity);
        page.addView(list);
        activity.setContentView(page);
        EmptyViewManager manager = new EmptyViewManager(activity, list);
        final int[] retries = {0};
        manager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                retries[0]++;
            }
        });
        // The state view exists as soon as the manager is built, before any style is set.
        View state = page.getChildAt(1);

        manager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, state.getVisibility());
        // The first tap on the retry state calls doRetry exactly once.
        state.performClick();
        assertEquals(1, retries[0]);
        // now loading: another tap does not retry again
        state.performClick();
        assertEquals(1, retries[0]);

        // The normal style shows the list again and hides the state view.
        manager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void contentOfAScrollViewIsSwappedWithTheScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        scroll.addView(content);
        page.addView(scroll);
        activity.setContentView(page);
        // The manager is given the ScrollView's content, but the swap happens one level up,
        // because a ScrollView holds only one child.
        EmptyViewManager manager = new EmptyViewManager(activity, content);
        manager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
        assertEquals(View.GONE, scroll.getVisibility());
        // Page now holds two children: the hidden ScrollView still first, and the visible state
        // view after it.
        assertEquals(2, page.getChildCount());
        assertSame(scroll, page.getChildAt(0));
        assertEquals(View.VISIBLE, page.getChildAt(1).getVisibility());
    }
}
