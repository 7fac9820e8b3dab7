/*
 * HRecyclerView calls this on release, after it has entered the refreshing state.
 */
package com.solnenex.view.xrecyclerview.recyclerview;

/** Called when the user pulls an HRecyclerView down past its top and lets go. */
public interface OnRefreshListener {
    void onRefresh();
}
