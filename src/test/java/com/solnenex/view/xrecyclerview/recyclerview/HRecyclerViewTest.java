/*
 * Robolectric tests for HRecyclerView's pull-to-refresh and load-more on a 40-row list. setUp lays
 * the list out in an activity and idles the main looper, so every test starts from a drawn list at
 * the top. Touch drags drive refresh, and scrollBy to the end drives load-more. The load-more
 * listener sets the footer to LOADING, and no further load is expected until the footer is set
 * back to GONE.
 */
package com.solnenex.view.xrecyclerview.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HRecyclerViewTest {
    private HRecyclerView recycler;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new HRecyclerView(activity, null);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Forty rows of 100 px give 4000 px of content, more than a screen, so there is a real end
        // to scroll to.
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView v = new TextView(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
                ((LoadMoreFooterView) recycler.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.LOADING);
            }
        });
        activity.setContentView(recycler);
        // Runs the work posted to the main looper, such as the first layout, before any test acts
        // on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the list-view drag, UP goes through the same loop: DOWN, a MOVE halfway, then MOVE
     * and UP at toY, 10 ms apart.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            recycler.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void pullDownAtTopCallsRefresh() {
        drag(50, 650);
        assertEquals(1, refreshes);
        // The running refresh is ended first, so only the disabled flag can block the second drag,
        // not a refresh still in progress.
        recycler.setRefreshing(false);
        recycler.setRefreshEnabled(false);
        drag(50, 650);
        assertEquals(1, refreshes);
    }

    @Test
    public void scrollingToTheEndLoadsMoreOncePerLoad() {
        recycler.setLoadMoreEnabled(false);
        recycler.scrollBy(0, 100000);
        assertEquals(0, loads);

        // The list goes back to the top and the looper is idled before load-more is enabled, so
        // the next scroll to the end is a fresh arrival.
        recycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.setLoadMoreEnabled(true);
        recycler.scrollBy(0, 100000);
        assertEquals(1, loads);
        recycler.scrollBy(0, -300);
        recycler.scrollBy(0, 100000);
        assertEquals("not while the footer shows loading", 1, loads);

        ((LoadMoreFooterView) recycler.getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
        // With the footer set to GONE just above, the same scroll back and down again is expected
        // to load a second time.
        recycler.scrollBy(0, -300);
        recycler.scrollBy(0, 100000);
        assertEquals(2, loads);
    }
}
