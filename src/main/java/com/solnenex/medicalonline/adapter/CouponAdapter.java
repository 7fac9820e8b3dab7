/*
 * Binds coupons to recycled rows of coupon_item_layout, treating a null list as empty in getCount.
 * Every field is set on each bind because reused rows keep their previous values.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.CouponPush_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

/**
 * Rows of the pushed-coupon dialog: amount (type 1 a sum with the currency sign, else a discount
 * "N折"), name and validity, in the coupon row layout of the coupon list.
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponPush_Bean.DataBeanX.DataBean> datas;

    public CouponAdapter(Context context, List<CouponPush_Bean.DataBeanX.DataBean> datas) {
        this.context = context;
        this.datas = datas;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.coupon_item_layout, null);
        }
        CouponPush_Bean.DataBeanX.DataBean coupon = datas.get(position);
        // Type 1 shows the currency sign and the bare amount; any other type hides the sign and
        // appends 折, so amount "8" shows as "8折".
        boolean money = coupon.getType() == 1;
        convertView.findViewById(R.id.money_sign_tv).setVisibility(money ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.amount_tv)).setText(money ? coupon.getAmount() : coupon.getAmount() + "折");
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(coupon.getName());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(coupon.getStarted_at() + "--" + coupon.getEnded_at());
        return convertView;
    }
}
