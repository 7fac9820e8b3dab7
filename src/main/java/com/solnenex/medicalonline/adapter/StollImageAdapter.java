package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.StollStyleImg_Bean;
import com.solnenex.medicalonline.config.ApiUrls;

import java.util.ArrayList;

//大便性状图片的GridView适配器: one square picture per style, from ApiUrls.baseUrl + image
public class StollImageAdapter extends BaseAdapter {

    Context context;
    ArrayList<StollStyleImg_Bean.DataBean> styles;

    public StollImageAdapter(Context context, ArrayList<StollStyleImg_Bean.DataBean> styles) {
        this.context = context;
        this.styles = styles;
    }

    @Override
    public int getCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.baseUrl + styles.get(position).getImage(), iv, MyApplication.getInstance().getOptions());
        return iv;
    }
}
