/*
 * Robolectric tests that feed a PullToRefreshListView hand-made touch gestures and count which
 * refresh callbacks fire. The pull-down callback itself puts the view into refreshing. The tests
 * then check that a second pull does nothing until onRefreshComplete, that pulling up fires only
 * after the mode is switched to BOTH, and that a short drag fires nothing.
 */
package com.solnenex.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
    private PullToRefreshListView view;
    /**
     * JUnit makes a new instance for each test, so both counters start at 0 in every test.
     */
    private int down;
    private int up;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                down++;
                refreshView.setRefreshing();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                up++;
            }
        });
    }

    /**
     * Sends one gesture at x=50: DOWN at fromY, a MOVE halfway, a MOVE at toY, then UP at toY 40
     * ms after the start; drag(100, 700) passes through 100, 400 and 700.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent e = MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, toY, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pullDownRefreshesUntilComplete_pullUpOnlyInBothMode() {
        drag(100, 700);
        assertEquals(1, down);
        assertTrue(view.isRefreshing());
        drag(100, 700);
        assertEquals("no second refresh while one runs", 1, down);
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        drag(700, 100);
        assertEquals("default mode only pulls from the top", 0, up);
        view.setMode(PullToRefreshBase.Mode.BOTH);
        drag(700, 100);
        assertEquals(1, up);
        assertEquals(1, down);
    }

    @Test
    public void shortPullDoesNotRefresh() {
        // A 30-pixel drag is expected to stay under the distance a pull needs to start a refresh.
        drag(100, 130);
        assertEquals(0, down);
        assertFalse(view.isRefreshing());
    }
}
