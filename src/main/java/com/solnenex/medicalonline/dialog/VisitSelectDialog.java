/*
 * Shows visit entries in a dialog where exactly one can be picked, and passes the picked index to
 * a listener on confirm. The constructor ticks the first entry. Tapping a row moves the single
 * tick by clearing every select flag on the caller's list before setting that row's flag. Confirm
 * reports the index of the first flagged entry, or 0 if none is flagged. An entry whose id is 0 is
 * drawn as a short row that shows only its name.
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

public class VisitSelectDialog {

     Context context;
     Dialog dialog;
     /**
      * Held by reference, so tick changes are made on the caller's PatientInfo objects.
      */
     List<PatientInfo> visits;

    public VisitSelectDialog(Context context, List<PatientInfo> visits) {
        this.context = context;
        this.visits = visits;
        dialog = new Dialog(context, R.style.MyDialog);
        // Ticks the first entry, so the list must be non-empty, or get(0) throws. It also means
        // confirm has a choice to report even if the user taps nothing.
        visits.get(0).setSelect(true);
    }

    /**
     * Dismisses only when the dialog is present and showing, so extra calls are harmless.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Clears the dialog reference. After this, showDialog cannot be called, because it calls
     * methods on dialog.
     */
    public void setNull() {
        dialog = null;
    }

    /**
     * Builds a new view and adapter on each call. Cancel and confirm only call the listener, and
     * hiding the dialog is done separately through hideDialog.
     */
    public void showDialog(final VisitSelectListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_visit, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        lv.setAdapter(new VisitAdapter());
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
                    // 0 is the fallback. With the tick on the fourth entry, the loop breaks at i =
                    // 3 and confirm(3) is sent.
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

    public interface VisitSelectListener
    {
        void confirm(int position);
        void cancel();
    }


    /**
     * Binds each visit to a row with a tick icon, where a tap moves the single tick to that row.
     */
    class VisitAdapter extends BaseAdapter {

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
            final VisitViewHolder holder;
            View view;
            // Only new rows are inflated. Recycled rows bring their holder in the tag, so every
            // bind must reset the icon, the texts and the visibility.
            if (convertView==null){
                holder=new VisitViewHolder();
                view = View.inflate(context, R.layout.item_select_visit,null);
                holder.hospitalText= (TextView) view.findViewById(R.id.tv_hospital);
                holder.patientText= (TextView) view.findViewById(R.id.tv_patient);
                holder.timeText= (TextView) view.findViewById(R.id.tv_time);
                holder.selectIcon= (ImageView) view.findViewById(R.id.iv_ivSelect);
                view.setTag(holder);
            }else{
                holder= (VisitViewHolder) convertView.getTag();
                view=convertView;
            }

            final PatientInfo visit = visits.get(position);

            if (visit.isSelect()){
                holder.selectIcon.setBackgroundResource(R.drawable.ic_select);
            }else {
                holder.selectIcon.setBackgroundResource(R.drawable.ic_noselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears all flags, then sets this one, so at most one entry stays ticked. The
                    // full refresh redraws the icon the previous row had.
                    for (PatientInfo patient : visits) {
                        patient.setSelect(false);
                    }
                    visit.setSelect(true);
                    notifyDataSetChanged();
                }
            });

            // A missing hospital becomes an empty string instead of failing on the nested call.
            String hospital = visit.getHospital() != null ? visit.getHospital().getHospital() : "";
            String name=visit.getName();
            String outpatient_no=visit.getOutpatient_no();

            String alias=visit.getAlias();
            // A null alias becomes empty, so the patient line does not print null.
            if (alias==null || alias.equals(""))  alias="";

            // An entry with id 0 puts its name in the hospital line and hides the patient and time
            // lines.
            if (visit.getId() == 0) {
                holder.hospitalText.setText(name);
                holder.patientText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.hospitalText.setText( hospital);
                holder.patientText.setText(name+" | "+outpatient_no+"  "+alias);
                holder.timeText.setText("开卡时间："+ visit.getCreated_at());
                // Because rows are recycled, a row that earlier hid these lines for an id-0 entry
                // has to be made visible again here.
                holder.patientText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }


    /**
     * Holds the child views of one row and is kept as that row's tag.
     */
    class VisitViewHolder {

        TextView hospitalText;
        TextView patientText;
        TextView timeText;
        ImageView selectIcon;
    }


}
