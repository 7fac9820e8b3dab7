/*
 * Adapts the saved-address list to rows of item_address_list, reusing a recycled row when one is
 * passed in. Each row joins the province, city and district names with no separator, skips any
 * missing level, and appends the street after a space.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.AddressList_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

/**
 * The saved addresses of AddressManager_Activity: consignee, mobile, province/city/district and
 * street, with a mark on the default one (is_default 1).
 */
public class AddressListAdapter extends BaseAdapter {
    Context context;
    List<AddressList_Bean.DataBean> addressList;

    public AddressListAdapter(Context context, List<AddressList_Bean.DataBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // The list is used as given and must not be null; changes to it appear once the owner
        // notifies the adapter.
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = View.inflate(context, R.layout.item_address_list, null);
        AddressList_Bean.DataBean bean = addressList.get(position);
        // For example, province A, city B, no district and street S give "AB S".
        StringBuilder region = new StringBuilder();
        if (bean.getProvince() != null) region.append(bean.getProvince().getProvince());
        if (bean.getCity() != null) region.append(bean.getCity().getCity());
        if (bean.getDistrict() != null) region.append(bean.getDistrict().getDistrict());
        ((TextView) convertView.findViewById(R.id.tv_consignee)).setText(bean.getConsignee());
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(region + " " + bean.getAddress());
        // Set on both branches because rows are reused; GONE keeps non-default rows from reserving
        // the mark's space.
        convertView.findViewById(R.id.tv_default).setVisibility(bean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
