/*
 * Picks a ScrollView subclass that reports its vertical offset through an OnChangeListener:
 * InternalScrollViewSDK9 from GINGERBREAD (API 9) on, MainScrollView below. The pull-to-refresh
 * behaviour itself is the base class's.
 */
package com.solnenex.view.pulltorefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solnenex.view.scrollview.InternalScrollViewSDK9;
import com.solnenex.view.scrollview.MainScrollView;

/**
 * Pull-to-refresh around a scroll view that reports its scroll position: InternalScrollViewSDK9
 * from SDK 9 on, MainScrollView below, so a screen can fade its title bar as the content moves.
 */
public class PullToRefreshScrollViewReset extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollViewReset(Context context) {
        super(context);
    }

    public PullToRefreshScrollViewReset(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Both classes pass null attributes, so layout attributes set on this view never reach the
        // inner scroll view. To register for offsets, the result of getRefreshableView must be
        // cast to whichever class was built here, because ScrollView itself has no such listener.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? new InternalScrollViewSDK9(context, null) : new MainScrollView(context, null);
    }
}
