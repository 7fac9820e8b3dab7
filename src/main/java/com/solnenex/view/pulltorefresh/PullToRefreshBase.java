/*
 * Lays out a header label, a scrolling child and a footer label vertically. Pulling past the
 * child's top or bottom edge grows the matching label. Every event of a gesture passes through
 * dispatchTouchEvent, which records the start y. onInterceptTouchEvent hands a vertical drag to
 * this view once startPull accepts it, and onTouchEvent then resizes the label. On release, a pull
 * that reached loadingHeight turns on refreshing and calls the listener. A shorter pull collapses
 * the label. The refreshing flag blocks new pulls until onRefreshComplete resets it and hides both
 * labels.
 */
package com.solnenex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view (list, scroll view) and lets the user pull it down past its top to
 * refresh, or up past its bottom to load more, as the Mode allows. A pull longer than the
 * header height, when released, puts the view in the refreshing state and calls the listener;
 * the caller ends that state with onRefreshComplete once its data is in.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        PULL_FROM_START, BOTH;

        /**
         * Only BOTH allows pulling up at the bottom edge. Pulling down at the top is allowed in
         * every mode.
         */
        boolean end() {
            return this == BOTH;
        }
    }

    /**
     * onPullDownToRefresh runs after a pull from the top, onPullUpToRefresh after a pull from the
     * bottom. A listener that only needs one callback overrides onRefresh, which both reach.
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * Does nothing by default, so a listener overriding only one directional method ignores
         * the other direction.
         */
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }
    }

    /** The same listener under the name some screens use. */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /**
     * Divides the finger distance, so the label grows at half the finger's speed.
     */
    private static final float FRICTION = 2f;

    protected final T mRefreshableView;
    protected final TextView headerView;
    protected final TextView footerView;
    /**
     * The label height a pull must reach to trigger a refresh. It is also the height the label is
     * held at while refreshing.
     */
    private final int loadingHeight;
    private final int touchSlop;
    /**
     * False while the constructor runs, so the header, child and footer are added to this layout
     * itself. After that, addView redirects new children into the refreshable view.
     */
    private boolean built;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    /** 1 while pulling down from the top, -1 while pulling up from the bottom, 0 otherwise. */
    private int pulling;
    /**
     * The y of the last ACTION_DOWN. Every move and release is measured against it.
     */
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels, e.g. 120 px at density 2.
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = label(context);
        footerView = label(context);
        // createRefreshableView runs from this constructor, before any subclass field
        // initializers. Overrides must therefore not rely on their own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // The labels must exist before this call, because subclasses may place them inside the
        // refreshable view.
        addLoadingViews();
        built = true;
    }

    private static TextView label(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        // A height of 0 keeps the label invisible until a pull or a refresh gives it height.
        v.setHeight(0);
        return v;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Header above and footer below the refreshable view; a list holds them as its own rows. */
    protected void addLoadingViews() {
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children declared inside this view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // mRefreshableView is checked for ViewGroup, so a non-container child would keep children
        // on this layout.
        if (built && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing state (the header) without calling the listener. */
    public void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            // While a pull up is still marked, the footer already shows progress, so the header is
            // left collapsed.
            if (pulling >= 0) {
                showLabel(headerView, loadingHeight, "正在刷新...");
            }
        }
    }

    /** Ends the refreshing state and hides the header and footer. */
    public void onRefreshComplete() {
        refreshing = false;
        // Clearing pulling here lets the next drag start a pull even before a new ACTION_DOWN.
        pulling = 0;
        showLabel(headerView, 0, null);
        showLabel(footerView, 0, null);
    }

    protected boolean isReadyForPullStart() {
        // Ready when the child cannot scroll up any further, i.e. it is at its top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    protected void showLabel(TextView v, int height, String text) {
        v.setHeight(height);
        if (text != null) {
            v.setText(text);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here because this method sees every event before interception and
            // onTouchEvent, so both measure from the same point. Each new gesture also forgets the
            // previous pull direction.
            downY = ev.getY();
            pulling = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a move can be stolen from the child. Once this returns true, the rest of the
        // gesture goes to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY);
    }

    private boolean startPull(float dy) {
        // During a refresh, when disabled, or inside the touch slop, no new pull starts, but one
        // already in progress keeps going. For example, with a slop of 16 px, a 10 px drag only
        // continues an existing pull.
        if (refreshing || !isEnabled() || Math.abs(dy) <= touchSlop) {
            return pulling != 0;
        }
        // The direction is fixed the first time the drag leaves the slop. Dragging back past the
        // start does not flip it.
        if (pulling == 0) {
            if (dy > 0 && isReadyForPullStart()) {
                pulling = 1;
            } else if (dy < 0 && mode.end() && isReadyForPullEnd()) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN keeps the gesture coming to this view when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(dy)) {
                    // The height follows the pull direction. With pulling -1 and dy -300, the
                    // height is 300 / 2 = 150. With pulling 1 and dy -50, it is max(0, -50) = 0,
                    // so the label shrinks rather than going negative.
                    int h = (int) (Math.max(0, pulling * dy) / FRICTION);
                    // At or past loadingHeight the label invites release. For example, 150 px
                    // against a 120 px threshold shows 松开刷新.
                    String text = h >= loadingHeight ? "松开刷新" : (pulling > 0 ? "下拉刷新" : "上拉加载更多");
                    showLabel(pulling > 0 ? headerView : footerView, h, text);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    // Only ACTION_UP can trigger a refresh. A cancelled gesture always collapses
                    // the label, however far it was pulled.
                    boolean far = Math.max(0, pulling * dy) / FRICTION >= loadingHeight
                            && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    int dir = pulling;
                    if (far) {
                        // pulling is left set during a refresh. onRefreshComplete or the next
                        // ACTION_DOWN clears it.
                        refreshing = true;
                        showLabel(dir > 0 ? headerView : footerView, loadingHeight, dir > 0 ? "正在刷新..." : "正在加载...");
                        if (listener != null) {
                            if (dir > 0) {
                                listener.onPullDownToRefresh(this);
                            } else {
                                listener.onPullUpToRefresh(this);
                            }
                        }
                    } else {
                        showLabel(dir > 0 ? headerView : footerView, 0, null);
                        pulling = 0;
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
