/*
 * Shows a single-choice list of bound hospitals in a dialog and reports the chosen row index. The
 * constructor works out which row starts ticked from a hospital id. showDialog builds the list
 * with HospitalAdapter. Row clicks update the selected and selectedIndex fields, which both the
 * adapter and the confirm button read. Cancel and confirm only forward to the listener; closing
 * the dialog is left to hideDialog.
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

import com.solnenex.medicalonline.bean.GetBindHospital_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class BindHospitalDialog {
    Context context;

    Dialog dialog;
    List<GetBindHospital_Bean.DataBean> hospitals;

    /**
     * False until a row is ticked, either by the constructor matching an id or by a click; while
     * false, every row draws the unticked icon.
     */
    boolean selected;

    /**
     * Stays 0 when no id matches, so confirm then reports row 0 even though no row is ticked.
     */
    int selectedIndex;

    public BindHospitalDialog(Context context, List<GetBindHospital_Bean.DataBean> hospitals, int hosId) {
        this.context = context;
        this.hospitals = hospitals;
        dialog = new Dialog(context, R.style.MyDialog);
        // Linear scan that stops at the first hospital whose id equals hosId, so with duplicate
        // ids the earliest row wins.
        for (int i = 0; i < hospitals.size(); i++) {
            if (hospitals.get(i).getId() == hosId) {
                selected = true;
                selectedIndex = i;
                break;
            }
        }
        // Checked after the scan, so -1 selects row 0 whatever the scan found, even for an empty
        // list.
        if (hosId == -1) {
            selected = true;
            selectedIndex = 0;
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, hideDialog does nothing, and showDialog must not be called because it uses
     * dialog without a null check.
     */
    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(HospitalSelectListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_bindhospital, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        // Each call inflates a fresh layout and adapter, but both read the same selection fields,
        // so an earlier choice carries over.
        listView.setAdapter(new HospitalAdapter());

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
                    listener.confirm(selectedIndex);
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    class HospitalViewHolder {
        TextView title;
        ImageView icon;
    }

    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hospitals.size();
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
            HospitalViewHolder holder = null;
            // ListView hands back recycled rows; the holder kept as the view's tag avoids
            // repeating the findViewById lookups.
            if (view == null) {
                holder = new HospitalViewHolder();
                view = View.inflate(context, R.layout.item_select_department, null);
                holder.title = view.findViewById(R.id.tv_text);
                holder.icon = view.findViewById(R.id.iv_ivSelect);

                view.setTag(holder);
            } else {
                holder = (HospitalViewHolder) view.getTag();
            }
            final GetBindHospital_Bean.DataBean hospitalBean = hospitals.get(position);
            if (selected) {
                if (selectedIndex == position) {
                    holder.icon.setBackgroundResource(R.drawable.ic_select);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.ic_noselect);
                }
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_noselect);
            }

            // The listener is reattached on every bind so a recycled row reports its current
            // position; notifyDataSetChanged redraws all rows, which clears the old tick.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected = true;
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            // Two lines: the nested hospital's name first, then this entry's own name.
            holder.title.setText(hospitalBean.getHospital().getHospital() + "\n" + hospitalBean.getName());
            return view;
        }
    }

    public interface HospitalSelectListener {
        void cancel();
        void confirm(int selectedIndex);
    }
}
