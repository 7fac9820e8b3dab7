/*
 * Supplies a plain ScrollView as the refreshable view. Because it is a ViewGroup, the base class's
 * addView override sends children inflated inside this view into it. A pull starts when
 * canScrollVertically reports its top or bottom edge.
 */
package com.solnenex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Pull-to-refresh around a ScrollView; the content declared inside it in a layout scrolls. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }
}
