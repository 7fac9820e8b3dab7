/*
 * Shows a dialog with edit and delete rows for a tooth record and forwards each tap to an
 * EditDeleteListener. The single Dialog uses style MyDialog3 and is reused across showDialog
 * calls. Neither row dismisses it, so the listener or the caller must call hideDialog.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solnenex.medicalonlineapp.R;

public class LongToothRecordDeleteDialog {
    Dialog dialog;
    Context context;
    public LongToothRecordDeleteDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog3);
    }
    public void hideDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public interface EditDeleteListener {
        void edit();
        void delete();
    }

    public void setNull(){
        dialog = null;
    }


    public void showDialog(final EditDeleteListener listener){
        View view = View.inflate(context, R.layout.dialog_toothrecord_delete_view, null);


       LinearLayout ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);


        // Each row checks the listener for null, so with a null listener both rows do nothing and
        // the dialog stays open.
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.edit();
                }
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.delete();
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }


}
