/*
 * HRecyclerView calls this from its scroll listener, with no arguments.
 */
package com.solnenex.view.xrecyclerview.recyclerview;

/** Called when an HRecyclerView with load-more enabled is scrolled to its last row. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
