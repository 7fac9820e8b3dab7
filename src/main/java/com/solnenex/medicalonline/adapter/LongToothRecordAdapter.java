package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.LongToothRecordList_Bean;

import java.util.List;

//长牙记录列表适配器: one row per record, the tooth's name and the age it came in at
public class LongToothRecordAdapter extends BaseAdapter {

    Context context;
    List<LongToothRecordList_Bean.DataBean> records;

    public LongToothRecordAdapter(Context context, List<LongToothRecordList_Bean.DataBean> records) {
        this.context = context;
        this.records = records;
    }

    public void setData(List<LongToothRecordList_Bean.DataBean> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return records.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        LongToothRecordList_Bean.DataBean record = records.get(position);
        String age = "";
        if (record.getAge() != null && !record.getAge().equals("")) age += record.getAge() + "岁";
        if (record.getMonth() != null && !record.getMonth().equals("")) age += record.getMonth() + "个月";
        tv.setText(age.equals("") ? record.getName() : record.getName() + "  " + age);
        return tv;
    }
}
