/*
 * Turns a category list into padded, centred TextViews and forwards taps to the single listener
 * given through setListener. getCount treats a null list as empty.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.CircleCategory_Bean;

import java.util.List;

/**
 * The circle categories of CircleCategorySelectDialog, one name a cell; a tap reports the
 * category's id and name.
 */
public class CategorySelectAdapter extends BaseAdapter {
    public interface OnCategoryClickListener {
        void click(String id, String content);
    }

    Context context;
    List<CircleCategory_Bean.DataBean> datas;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnCategoryClickListener listener;

    public CategorySelectAdapter(Context context, List<CircleCategory_Bean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only if it is a TextView, otherwise builds a new one; every
        // property is reset below because a reused view keeps its old values.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final CircleCategory_Bean.DataBean bean = datas.get(position);
        // 10 dp in pixels, truncated, so a density of 3 gives 30.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(bean.getName());
        // Each bind replaces the previous listener, so a reused cell reports the category now at
        // its position.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.click(bean.getId(), bean.getName());
            }
        });
        return tv;
    }
}
