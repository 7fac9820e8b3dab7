package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the local images of a post, followed by one "add" cell (position == image count).
 * Taps and long presses report the position.
 */
public class ImageGridAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    Context context;
    List<String> paths;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ImageGridAdapter(Context context, List<String> paths) {
        this.context = context;
        setData(paths);
    }

    public void setData(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : paths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public int getCount() {
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (context.getResources().getDisplayMetrics().density * 80);
        iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == paths.size()) {
            iv.setImageResource(R.drawable.w_add_big);
        } else {
            ImageLoader.getInstance().displayImage("file://" + paths.get(position), iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onClick(position);
            }
        });
        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) onItemLongClickListener.onClick(position);
                return true;
            }
        });
        return iv;
    }
}
