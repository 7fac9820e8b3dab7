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
 * The pushed coupons of CouponDialog, in coupon_item_layout like the coupon list of MyCouponActivity:
 * type 1 is an amount off (currency sign shown), any other type a discount ("8折").
 */
public class CouponAdapter extends BaseAdapter {
    Context context;
    List<CouponPush_Bean.DataBeanX.DataBean> datas;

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
        if (convertView == null) convertView = View.inflate(context, R.layout.coupon_item_layout, null);
        CouponPush_Bean.DataBeanX.DataBean coupon = datas.get(position);
        TextView amountTv = (TextView) convertView.findViewById(R.id.amount_tv);
        convertView.findViewById(R.id.money_sign_tv).setVisibility(coupon.getType() == 1 ? View.VISIBLE : View.GONE);
        amountTv.setText(coupon.getType() == 1 ? coupon.getAmount() : coupon.getAmount() + "折");
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(coupon.getName());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(coupon.getStarted_at() + "--" + coupon.getEnded_at());
        String condition = coupon.getCondition();
        ((TextView) convertView.findViewById(R.id.condition_tv)).setText(condition == null || condition.equals("0") ? "立减" : "满" + condition + "元");
        return convertView;
    }
}
