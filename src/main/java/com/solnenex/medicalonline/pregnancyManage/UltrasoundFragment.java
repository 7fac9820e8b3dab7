/*
 * Lists the products of one ultrasound record. newInstance stores the record as a serializable
 * argument, and onCreateView reads it back, takes its product list and attaches the adapter. Each
 * row shows a product's name and its pivot param. Tapping a row opens UltrasoundDetailActivity
 * with that product's name and summary.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.bean.UltrasoundInfo;
import com.solnenex.medicalonline.bean.UltrasoundProInfo;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class UltrasoundFragment extends Fragment {
    private View rootView;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Set in onCreateView from the record's products. While it is null, the adapter reports zero
     * rows.
     */
    private List<UltrasoundProInfo> products;
    private ProductAdapter adapter;

    class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (products != null) {
                return products.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ProductViewHolder holder;
            // A row is inflated and gets a holder stored as its tag only when no recycled view is
            // given. Otherwise the holder is taken back from the tag, so findViewById runs once
            // per row view.
            if (convertView == null) {
                holder = new ProductViewHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.ultrasound_item_layout, null);
                holder.itemLayout =  view.findViewById(R.id.item_ll);
                holder.imageView = (ImageView) view
                        .findViewById(R.id.imageView);
                holder.nameView = (TextView) view.findViewById(R.id.name_tv);
                holder.countView = (TextView) view.findViewById(R.id.count_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProductViewHolder) view.getTag();
            }
            // Row content and the click listener are set again on every call, because a recycled
            // row still holds an earlier position's data. The listener captures the product at the
            // current position.
            final UltrasoundProInfo product = products.get(position);
            holder.nameView.setText(product.getName());
            // Each product needs a non-null pivot here.
            holder.countView.setText(product.getPivot().getParam());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UltrasoundDetailActivity.laungh(getActivity(), product.getName(), product.getSummary());
                }
            });

            return view;
        }

        class ProductViewHolder {
            TextView nameView;
            TextView countView;
            ImageView imageView;
            View itemLayout;
        }

    }

    private void initAdapter() {
        adapter = new ProductAdapter();
        listview.setAdapter(adapter);
    }

    /**
     * The record is kept in the arguments Bundle, which is restored when the framework recreates
     * the fragment.
     */
    public static UltrasoundFragment newInstance(UltrasoundInfo ultrasound) {
        UltrasoundFragment fragment = new UltrasoundFragment();
        Bundle args = new Bundle();
        args.putSerializable("ultrasoundInfo", ultrasound);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ultrasound, container, false);
        ButterKnife.bind(this, rootView);
        // This expects arguments set by newInstance; a fragment created any other way has no
        // "ultrasoundInfo" entry to read.
        UltrasoundInfo ultrasound = (UltrasoundInfo) getArguments().getSerializable("ultrasoundInfo");
        products = ultrasound.getProducts();
        initAdapter();

        return rootView;
    }


}
