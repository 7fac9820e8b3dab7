/*
 * Shows a single-choice list of hospital names and reports the ticked index on confirm. The
 * constructor sets the starting index directly. Row clicks overwrite selectedIndex and refresh the
 * adapter, which draws a tick on the row whose position equals it. Cancel and confirm only forward
 * to the listener; closing is done through hideDialog.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class SwitchHospitalDialog {
    Context context;

    Dialog dialog;
    List<String> items;

    /**
     * Set true in the constructor and only ever set true again in this class's code, so confirm
     * receives true.
     */
    boolean selected;

    int selectedIndex;

    /**
     * index is not range-checked: a value outside the list ticks no row, yet confirm still reports
     * it until a row is tapped.
     */
    public SwitchHospitalDialog(Context context, List<String> items, int index) {
        this.context = context;
        this.selectedIndex = index;
        this.items = items;
        dialog = new Dialog(context, R.style.MyDialog);

        selected = true;
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, showDialog must not be called, because it uses dialog without a null check.
     */
    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(SwitchHospitalListener listener) {
        View view = View.inflate(context, R.layout.dialog_switching_hospital, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        listView.setAdapter(new SwitchHospitalAdapter());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The pair is read at tap time, so it reflects the latest row click.
                    listener.confirm(selected,selectedIndex);
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    class SwitchHospitalViewHolder {
        TextView title;
        ImageView icon;
    }

    class SwitchHospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            SwitchHospitalViewHolder holder = null;
            // Recycled rows reuse the holder stored in their tag, so the view lookups run only
            // when a row is first inflated.
            if (view == null) {
                holder = new SwitchHospitalViewHolder();
                view = View.inflate(context, R.layout.item_tv2, null);
                holder.title = view.findViewById(R.id.tv_text);
                holder.icon = view.findViewById(R.id.iv_ivSelect);

                view.setTag(holder);
            } else {
                holder = (SwitchHospitalViewHolder) view.getTag();
            }
            if (selected) {
                if (selectedIndex == position) {
                    holder.icon.setBackgroundResource(R.drawable.ic_select);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.ic_noselect);
                }
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_noselect);
            }
            final String item = items.get(position);
            // Rebinding the listener on every call keeps recycled rows tied to their current
            // position; notifyDataSetChanged redraws every row so only one tick shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected = true;
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            holder.title.setText(item);
            return view;
        }
    }

    public interface SwitchHospitalListener {

        void cancel();

        void confirm(boolean selected,int selectedIndex);
    }
}
