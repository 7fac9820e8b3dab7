/*
 * Row holder for CommonAdapter that adds nothing of its own. It passes context, parent and layout
 * resource to the calenderView BaseViewHolder constructor, and all its behaviour comes from that
 * class.
 */
package com.solnenex.view.xrecyclerview.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/** The row holder of xrecyclerview's CommonAdapter: caches child views, sets text and images. */
public class BaseViewHolder extends com.solnenex.view.calenderView.BaseViewHolder {

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(context, parent, layoutId);
    }
}
