/*
 * Binds CMS entries (an image and a name) into a RecyclerView. With more than four entries it
 * reports Integer.MAX_VALUE items and maps every position back onto the list by modulo, so the
 * entries repeat without end; with four or fewer each is shown once. An optional listener receives
 * taps.
 */
package com.solnenex.medicalonline.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.CmsInfo;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<CmsInfo> cmsList;
    private OnItemClickListener onItemClickListener;

    public RecyclerViewAdapter(Context context, List<CmsInfo> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.cmsList = data;
    }


    @Override
    public int getItemCount() {
        if (cmsList != null) {
            // Above four entries the count becomes effectively endless, which is what lets the
            // list keep scrolling in a loop.
            if (cmsList.size() > 4) {
                return Integer.MAX_VALUE;
            } else {
                return cmsList.size();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CmsInfo cmsInfo;
        // Example: with 6 entries, position 13 shows entry 13 % 6 = 1.
        if (cmsList.size() > 4) {
            cmsInfo = cmsList.get(position % cmsList.size());
        } else {
            cmsInfo = cmsList.get(position);
        }
        ImageUtil.initImage(context,
                ApiUrls.imageBaseUrl + cmsInfo.getImage(), holder.image,
                R.drawable.default_pic, R.drawable.default_pic,
                R.drawable.default_pic);
        holder.nameTv.setText(cmsInfo.getName());
        //如果设置了回调,则设置点击事件
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw adapter position is passed, which can exceed the list size while
                    // looping, so the listener has to reduce it by modulo itself.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hospital_cms_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = view.findViewById(com.lsp.R.id.image);
        viewHolder.nameTv = view.findViewById(R.id.name_tv);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        TextView nameTv;

        public ViewHolder(View view) {
            super(view);

        }
    }

    /**
     * The listener is attached only while a row is bound, so rows already on screen pick it up
     * only after they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
