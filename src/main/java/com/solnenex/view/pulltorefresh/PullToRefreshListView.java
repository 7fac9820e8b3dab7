/*
 * Puts the header and footer labels inside a ListView as its own non-selectable header and footer
 * rows, instead of placing them around it. The list then fills the whole layout, and the labels
 * scroll with the content. When the footer grows during a pull up, the list jumps to its last row
 * so the label stays visible. setAdapter and setOnItemClickListener pass straight through to the
 * inner list.
 */
package com.solnenex.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView. The header and footer are rows of the list itself, so item
 * positions handed to an OnItemClickListener are one past the adapter's index.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected void addLoadingViews() {
        // Added in the constructor, before any adapter is set. Passing false for selectable keeps
        // these rows from being clicked or focused.
        mRefreshableView.addHeaderView(headerView, null, false);
        mRefreshableView.addFooterView(footerView, null, false);
        // The list gets the whole height because it already holds both labels.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void showLabel(TextView v, int height, String text) {
        super.showLabel(v, height, text);
        // Keeps the growing footer in sight while pulling up.
        if (v == footerView && height > 0 && mRefreshableView.getAdapter() != null) {
            // Once header and footer rows exist, getAdapter returns the wrapping adapter, whose
            // count includes them. For example, 10 items give a count of 12, and selecting 11
            // scrolls to the footer.
            mRefreshableView.setSelection(mRefreshableView.getAdapter().getCount() - 1);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The header row takes position 0, so the first adapter item arrives as position 1.
        mRefreshableView.setOnItemClickListener(listener);
    }
}
