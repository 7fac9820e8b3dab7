/*
 * Shows a patient's visit cards in a dialog where one card at a time can be chosen, and passes the
 * chosen index to a listener on confirm. The choice is kept in the select flag of each PatientInfo
 * in the caller's list. Tapping a row clears every flag, sets that row's flag and refreshes the
 * list. Confirm then scans the list for the first set flag. Nothing is pre-chosen here, so any
 * flags the caller left set decide the first tick, and with none set, confirm reports index 0.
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

import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

/**
 * 选择患者的就诊卡
 */
public class VisitChoiceDialog {

    Context context;
    Dialog dialog;
    /**
     * Held by reference, so the select flags written here land on the caller's objects.
     */
    List<PatientInfo> visits;

    public VisitChoiceDialog(Context context, List<PatientInfo> visits) {
        this.context = context;
        this.visits = visits;
        // No row is pre-selected, and the list is not read here, so an empty list does not fail at
        // construction.
        dialog = new Dialog(context, R.style.MyDialog);
    }

    /**
     * Dismisses only a dialog that still exists and is visible, so extra calls are harmless.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Clears the dialog reference. After this, showDialog cannot be called, because it uses dialog
     * directly.
     */
    public void setNull() {
        dialog = null;
    }

    /**
     * Inflates a new layout and adapter on each call. The buttons only notify the listener, and
     * dismissing is left to hideDialog.
     */
    public void showDialog(final VisitDetailListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_visit, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        lv.setAdapter(new VisitDetailAdapter());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.cancel();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Starts at 0, so when no row is selected the listener still gets 0. For flags
                    // false, true, true the loop stops at index 1.
                    int position = 0;
                    for (int i=0; i < visits.size();i++) {
                        PatientInfo patient = visits.get(i);
                        if (patient.isSelect()){
                            position = i;
                            break;
                        }
                    }

                    listener.confirm(position);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

       public interface VisitDetailListener {

        void cancel();

        /**
         * @param position 返回索引位置
         */
        void confirm(int position);
    }


    /**
     * Shows each visit card as a hospital line, a patient line and a card-time line, with a tick
     * icon.
     */
    class VisitDetailAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return visits.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the PatientInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final VisitDetailViewHolder holder;
            View view;
            // A recycled row keeps its holder in the tag, so only new rows are inflated and looked
            // up.
            if (convertView == null) {
                holder = new VisitDetailViewHolder();
                view = View.inflate(context, R.layout.item_select_visit, null);
                holder.hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
                holder.patientText = (TextView) view.findViewById(R.id.tv_patient);
                holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                holder.selectIcon = (ImageView) view.findViewById(R.id.iv_ivSelect);
                view.setTag(holder);
            } else {
                holder = (VisitDetailViewHolder) convertView.getTag();
                view = convertView;
            }

            final PatientInfo visit = visits.get(position);

            if (visit.isSelect()) {
                holder.selectIcon.setBackgroundResource(R.drawable.ic_select);
            } else {
                holder.selectIcon.setBackgroundResource(R.drawable.ic_noselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting this one keeps at most one row selected.
                    // notifyDataSetChanged then redraws every visible icon, since another row may
                    // have lost its tick.
                    for (PatientInfo patient : visits) {
                        patient.setSelect(false);
                    }
                    visit.setSelect(true);
                    notifyDataSetChanged();
                }
            });

            String hospital ="";
            // A missing hospital shows as an empty line instead of failing on the nested call.
            if (visit.getHospital() != null){
                hospital = visit.getHospital().getHospital();
            }
            String name = visit.getName();
            String outpatient_no = visit.getOutpatient_no();

            String alias = visit.getAlias();
            // A null alias becomes an empty string, so the patient line never prints null for it.
            if (alias == null || alias.equals(""))
                alias = "";

            holder.hospitalText.setText(hospital);
            holder.patientText.setText(name + " | " + outpatient_no + "  " + alias);
            // Shows the creation time exactly as getCreated_at returns it, after a fixed label.
            holder.timeText.setText("开卡时间：" + visit.getCreated_at());
            // Both lines are made visible on every bind, so each row shows all three texts.
            holder.patientText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);


            return view;
        }
    }


    /**
     * Holds the child views of one row and is kept as that row's tag.
     */
    class VisitDetailViewHolder {

        TextView hospitalText;
        TextView patientText;
        TextView timeText;
        ImageView selectIcon;
    }
}
