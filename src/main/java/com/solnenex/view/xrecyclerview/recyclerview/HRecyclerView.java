/*
 * Adds pull-to-refresh and load-more to RecyclerView. setAdapter wraps the caller's adapter in
 * WrapperAdapter, which shifts every caller position by one so that refreshHeader sits at 0 and
 * loadMoreFooter comes last; change notifications are forwarded with the same shift.
 * dispatchTouchEvent records where each gesture starts. onInterceptTouchEvent claims a downward
 * drag past the touch slop while the list is at its top, and onTouchEvent sizes the header from
 * the drag. On release the view either enters the refreshing state or collapses the header. A
 * scroll listener calls loadMore when a downward scroll reaches the last row.
 */
package com.solnenex.view.xrecyclerview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

/**
 * RecyclerView with pull-down refresh and load-more. The adapter given to setAdapter is wrapped so
 * that a refresh header is the first row and a LoadMoreFooterView the last. Pulling down from the
 * top further than the header height and letting go shows the header and calls the
 * OnRefreshListener; setRefreshing(false) hides it again. Scrolling down to the last row calls the
 * OnLoadMoreListener when load-more is enabled and no refresh or load is under way.
 */
public class HRecyclerView extends RecyclerView {
    /**
     * Both values are reserved: rows whose view type equals one of them are built and bound as
     * header or footer, including any inner-adapter row that returns such a type.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /**
     * Header height is the drag distance divided by this, so a 240 px pull shows a 120 px header.
     */
    private static final float FRICTION = 2f;

    private final TextView refreshHeader;
    private final LoadMoreFooterView loadMoreFooter;
    /**
     * This is 60 dp in pixels, for example 120 px at density 2.0. It is both the header height
     * while refreshing and the threshold a pull must reach.
     */
    private final int refreshHeight;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * While refreshing is true, new pulls and load-more are blocked until setRefreshing(false).
     * pulling marks that the current gesture has been claimed for the header.
     */
    private boolean refreshing;
    private boolean pulling;
    /**
     * Y of the latest ACTION_DOWN, the origin of every drag distance.
     */
    private float downY;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        // The header starts at zero height, so its row takes no space until pulled.
        refreshHeader.setHeight(0);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooter = new LoadMoreFooterView(context);
        loadMoreFooter.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to scrolling toward the end, so reaching the bottom by
                // scrolling up does not trigger load-more.
                if (dy > 0 && atBottom()) {
                    loadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooter;
    }

    /** true shows the refresh header (without calling the listener), false hides it. */
    public void setRefreshing(boolean refreshing) {
        // Either value ends any pull in progress. With true, the header gets refreshHeight and the
        // list jumps to row 0 so the header is in view.
        this.refreshing = refreshing;
        pulling = false;
        refreshHeader.setText(refreshing ? "正在刷新..." : "");
        refreshHeader.setHeight(refreshing ? refreshHeight : 0);
        if (refreshing) {
            scrollToPosition(0);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every non-null adapter is wrapped, so getAdapter returns the WrapperAdapter, whose count
        // includes the two extra rows.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    private void loadMore() {
        // Beyond the flags, only a LOADING footer status holds back repeat calls while further
        // scroll events arrive at the bottom.
        if (loadMoreEnabled && !refreshing && onLoadMoreListener != null
                && loadMoreFooter.getStatus() != LoadMoreFooterView.Status.LOADING) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The header row is at the top edge. (The scroll offset RecyclerView estimates can't tell, as
     * the header has no height.)
     */
    private boolean atTop() {
        View first = getChildAt(0);
        // With no children the list counts as at the top. Otherwise the header row must be the
        // first child laid out, and its top must not be above the top padding.
        return first == null || (getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    /** The last row (or the footer after it) is laid out and ends within the view. */
    private boolean atBottom() {
        View last = getChildAt(getChildCount() - 1);
        Adapter adapter = getAdapter();
        // The wrapped count includes header and footer, so count - 2 is the last caller row. With
        // 10 caller rows the count is 12, and the last child must be at position 10 or at 11, the
        // footer.
        return last != null && adapter != null && getChildAdapterPosition(last) >= adapter.getItemCount() - 2
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            // Recorded here, before interception, because onTouchEvent does not see ACTION_DOWN
            // when a child handles it. Each gesture starts unclaimed.
            pulling = false;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true takes the gesture away from child views once a pull is claimed, so later
        // moves come to onTouchEvent.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(e.getY() - downY)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean startPull(float dy) {
        // Once claimed, a pull stays claimed for the rest of the gesture, even if the finger moves
        // back up. Claiming needs refresh enabled, no refresh running, a drag beyond the system
        // touch slop, and the list at its top.
        if (!pulling && refreshEnabled && !refreshing
                && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && atTop()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startPull(dy)) {
                    // An upward drag is clamped to 0. With refreshHeight 120 px, a 300 px drag
                    // gives h = 150 and the first text; a 200 px drag gives h = 100 and the
                    // second. The move is consumed, so the list does not scroll meanwhile.
                    int h = (int) (Math.max(0, dy) / FRICTION);
                    refreshHeader.setText(h >= refreshHeight ? "松开刷新" : "下拉刷新");
                    refreshHeader.setHeight(h);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Only a lift, not a cancel, that reaches the same threshold starts a refresh.
                    // The listener runs after setRefreshing(true), so it sees the refreshing
                    // state. Any other end collapses the header and clears pulling.
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dy / FRICTION >= refreshHeight) {
                        setRefreshing(true);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        setRefreshing(false);
                    }
                    // The release is consumed, so RecyclerView's own handler never sees the end of
                    // this gesture.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Puts the refresh header before and the load-more footer after the caller's rows. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            // Each change in the inner adapter is re-sent one position later to leave room for the
            // header. For example, an inner insert of 2 rows at 0 becomes an insert at 1 and 2.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move is re-sent as a full data change rather than as a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Header and footer rows are always present, so an empty inner adapter still yields 2
            // rows.
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            // In a wrapped list of count n, positions 1 to n-2 map to inner positions 0 to n-3.
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View v = viewType == TYPE_HEADER ? refreshHeader : loadMoreFooter;
                // The same header and footer view objects serve every holder made here. A view can
                // have only one parent, so one still attached elsewhere is detached first.
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(v) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer are not bound. Their content is set directly on refreshHeader and
            // loadMoreFooter.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
