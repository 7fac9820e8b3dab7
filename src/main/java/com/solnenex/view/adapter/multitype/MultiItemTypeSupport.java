package com.solnenex.view.adapter.multitype;

/**
 * 适应多种布局
 * 需要进行两点改造
 * 即只需要两步
 *  * 1.getItemViewType
 *  * 2.getLayoutId
 *
 */
public interface MultiItemTypeSupport<T> {
    /**
     * Turns a type returned by getItemViewType into the layout resource to inflate for it.
     */
    int getLayoutId(int itemType);
    int getItemViewType(int position, T commodityType);
}
