/*
 * Adapts a list of hospitals to RecyclerView rows, each showing a name, with one row highlighted
 * by selectedPosition. A tap records the row as selectedPosition and forwards the view and
 * position to the registered ItemClickListener. The adapter does not refresh itself, so the
 * highlight moves only when rows are rebound, for example after the caller notifies the adapter.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.medicalonline.bean.FindHosInfo;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Keeps the caller's list reference rather than a copy, so changes made by the caller appear
     * after a notify.
     */
    private List<FindHosInfo> hospitals;
    /**
     * Starts with the first row selected; the value is an index into hospitals.
     */
    private int selectedPosition = 0;
    public RecyclerViewAdapter(Context context,List<FindHosInfo> hospitals){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hospitals = hospitals;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params apply, but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.recover_item_layout, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
        holder.itemLl = view.findViewById(R.id.item_ll);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (hospitals != null){
            return hospitals.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nameTv.setText(hospitals.get(position).getName());
        // The selected row gets white text on the app_red_little background; every other row gets
        // deep gray text on white.
        if(selectedPosition == position){
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.itemLl.setBackgroundColor(context.getResources().getColor(R.color.app_red_little));
        }else{
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.word_gray_deep));
            holder.itemLl.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // 如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // The listener is checked at bind time, so rows bound before setOnItemClickLitener is
            // called have no click handler until they are rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time and only records it. Repainting the
                    // old and new rows needs a later rebind.
                    selectedPosition = position;
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }


    /**
     * Its fields are filled in onCreateViewHolder, not in this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        View itemLl;
        public ViewHolder(View view){
            super(view);
        }
    }
    public interface ItemClickListener{        void onItemClick(View view, int position);    }

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
