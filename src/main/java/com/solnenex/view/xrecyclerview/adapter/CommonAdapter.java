/*
 * Binds a list of items to rows that all share one layout. onCreateViewHolder inflates layoutId
 * into a BaseViewHolder, and onBindViewHolder wires a row click to the optional listener before
 * handing the holder and position to the subclass's convert. The data list is held by reference,
 * so the caller changes or replaces it and then notifies the adapter.
 */
package com.solnenex.view.xrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * Single-layout adapter for an HRecyclerView: every row inflates layoutId, subclasses fill rows in
 * convert. Positions are indexes into data (the wrapping list's header is not counted).
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected int layoutId;
    protected List<T> data;
    protected Context context;
    protected OnItemClickListener itemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /** Replaces the list reference; callers notify the adapter themselves. */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(context, parent, layoutId);
    }

    public abstract void convert(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still takes effect. The position passed is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder, position);
                }
            }
        });
        // convert runs after the click listener is set, so a subclass can replace that listener on
        // the row.
        convert(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
