/*
 * Shows a dialog with one text field for a patient alias and passes the entry to
 * AliasConfirmListener on confirm. The Dialog is created once with style MyDialog2 and reused.
 * Cancel dismisses it; confirm does not.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnenex.medicalonlineapp.R;

public class PatienSetAliasDialog {
    Dialog dialog;
    Context context;

    public PatienSetAliasDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog2);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface AliasConfirmListener {
        void confrim(String alias);
    }


    public void setNull() {
        dialog = null;
    }


    public void showDialog(final AliasConfirmListener listener) {
        View view = View.inflate(context, R.layout.dialog_set_alias, null);


        Button cancel = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_custom_dialog_sure);
        final EditText et_alias=view.findViewById(R.id.et_alias);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hideDialog();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The alias is trimmed before it is passed on, so input of only spaces arrives
                    // as an empty string. The caller decides whether to accept it and when to
                    // close the dialog.
                    listener.confrim(et_alias.getText().toString().trim());
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
