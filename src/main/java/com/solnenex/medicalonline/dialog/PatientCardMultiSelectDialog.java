/*
 * Shows a list of patient cards in a dialog where any number of them can be ticked, and sends the
 * ids of the ticked cards to a listener when confirm is pressed. The selection lives in the select
 * flag of each PatientInfo in the caller's own list. The adapter toggles that flag when a row is
 * tapped, and the confirm handler reads it back. The constructor ticks the first card before
 * anything is shown, so the list must be non-empty. showDialog must run before setNull clears the
 * dialog.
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
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public class PatientCardMultiSelectDialog {

     Context context;
     Dialog dialog;
     /**
      * Held by reference, not copied, so the ticks set here change the caller's PatientInfo
      * objects and stay after the dialog closes.
      */
     List<PatientInfo> patients;

    public PatientCardMultiSelectDialog(Context context, List<PatientInfo> patients) {
        this.context = context;
        this.patients = patients;
        dialog = new Dialog(context, R.style.MyDialog);
        // Ticks the first card by default. An empty list makes get(0) throw, so callers need at
        // least one patient.
        patients.get(0).setSelect(true);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so repeated calls, or calls after
     * setNull, do nothing.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Drops the dialog reference. After this, hideDialog does nothing and showDialog can no longer
     * be called, because it calls methods on dialog.
     */
    public void setNull() {
        dialog = null;
    }

    /**
     * Builds a new view and adapter on every call. The cancel and confirm buttons only notify the
     * listener, and closing the dialog is left to hideDialog.
     */
    public void showDialog(final MultiSelectListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_visit, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        lv.setAdapter(new PatientCardAdapter());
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
                    // Ids are collected in list order. For cards with ids 5, 9 and 12 where the
                    // last two are ticked, the listener gets [9, 12].
                    ArrayList<Integer> selectedCardList = new ArrayList<Integer>();
                    for (PatientInfo patient : patients) {
                        if (patient.isSelect()){
                            selectedCardList.add(patient.getId());
                        }
                    }
                    // With nothing ticked, a toast asks the user to pick a card and the listener
                    // is not called, so confirm never receives an empty list.
                    if (selectedCardList.size()==0)
                    {
                        ToastUtil.showBottomToast("请选择就诊卡");
                        return;
                    }
                    listener.confirm(selectedCardList);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface MultiSelectListener
    {
        void confirm(ArrayList<Integer> selectedCardList);
        void cancel();
    }


    /**
     * Binds each patient to a row with a tick icon. Rows toggle independently of one another.
     */
    class PatientCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return patients.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CardViewHolder holder;
            View view;

            // Reuses a recycled row and its cached holder when one is given, so the icon, listener
            // and text below are all reset on every bind.
            if (convertView==null){
                holder=new CardViewHolder();
                view = View.inflate(context, R.layout.item_select_department,null);
                holder.infoText= (TextView) view.findViewById(R.id.tv_text);
                holder.selectIcon= (ImageView) view.findViewById(R.id.iv_ivSelect);
                view.setTag(holder);
            }else{
                holder= (CardViewHolder) convertView.getTag();
                view=convertView;
            }

            final PatientInfo patient = patients.get(position);

            if (patient.isSelect()){
                holder.selectIcon.setBackgroundResource(R.drawable.ic_select);
            }else {
                holder.selectIcon.setBackgroundResource(R.drawable.ic_noselect);
            }

            // The listener is bound again on every bind, so a recycled row toggles the patient it
            // now shows. It flips the flag and swaps the icon in place, without refreshing the
            // list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (patient.isSelect()){
                        holder.selectIcon.setBackgroundResource(R.drawable.ic_noselect);
                        patient.setSelect(false);

                    }else {
                        holder.selectIcon.setBackgroundResource(R.drawable.ic_select);
                        patient.setSelect(true);

                    }

                }
            });

            String visitNo=patient.getVisit_no();
            String alias=patient.getAlias();
            // A missing visit number, including the literal string "null", is replaced by fixed
            // placeholder text.
            if (visitNo==null || visitNo.equals("") || visitNo.equals("null")){
                visitNo="没有会员卡!";
            }
            // Turns a null alias into an empty string, so the text never shows the word null for
            // it.
            if (alias==null || alias.equals(""))  alias="";

            // Builds three lines: the name and outpatient number, then the hospital name, then the
            // card number followed by the alias.
            holder.infoText.setText(patient.getName()+" | "+patient.getOutpatient_no()+"\n"
                    +patient.getHospital().getHospital()+"\n"+"卡号:"+visitNo+"  "+alias);
            return view;
        }
    }


    /**
     * Holds the child views of one row and is stored as that row's tag.
     */
    class CardViewHolder{
        TextView infoText;
        ImageView selectIcon;
    }

}
