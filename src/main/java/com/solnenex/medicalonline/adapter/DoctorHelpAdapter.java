package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.DoctorhelpList_Bean;

import java.util.List;

/**
 * Rows of the help lists: the entry's title and what a tap opens (a folder, or an article, audio
 * or video by type 1, 2, 3). Callers swap the list with setData and then notifyDataSetChanged.
 */
public class DoctorHelpAdapter extends BaseAdapter {
    private static final String[] KINDS = {"目录", "图文", "音频", "视频"};
    Context context;
    List<DoctorhelpList_Bean.DataBean> items;

    public DoctorHelpAdapter(Context context, List<DoctorhelpList_Bean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<DoctorhelpList_Bean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView titleView, kindView;
        if (convertView == null) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(15);
            row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            kindView = new TextView(context);
            kindView.setTextColor(Color.parseColor("#999999"));
            kindView.setTextSize(12);
            row.addView(kindView);
            row.setTag(new TextView[]{titleView, kindView});
            convertView = row;
        }
        TextView[] views = (TextView[]) convertView.getTag();
        DoctorhelpList_Bean.DataBean item = items.get(position);
        views[0].setText(item.getTitle());
        int type = item.getType();
        views[1].setText(item.getIs_folder() != 0 ? KINDS[0] + " >" : KINDS[type == 1 || type == 2 ? type : 3]);
        return convertView;
    }
}
