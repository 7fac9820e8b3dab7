/*
 * Shows a confirm/cancel dialog from the dialog_patien_isenable layout, either with the layout's
 * own texts or with a title, message and button labels supplied by the caller. Cancel dismisses
 * the dialog. Confirm only calls EnableConfirmListener.confrim and leaves dismissal to the caller.
 * The Dialog is built once with style MyDialog2, and each showDialog call replaces its content.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

public class PatienIsEnableDialog {
    Dialog dialog;
    Context context;

    public PatienIsEnableDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog2);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface EnableConfirmListener {
        void confrim();
    }


    /**
     * After this call, hideDialog does nothing and showDialog can no longer be used.
     */
    public void setNull() {
        dialog = null;
    }
    public void showDialog(final EnableConfirmListener listener) {
        View view = View.inflate(context, R.layout.dialog_patien_isenable, null);


        Button cancel = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_custom_dialog_sure);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
        // With a null listener, confirm does nothing.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confrim();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The arguments run title, message, confirm label, then cancel label. In DeleteDialog the
     * cancel label comes before confirm, so swapping the two here swaps the button texts.
     */
    public void showDialog(String title,String message,String confrim,String cancel,final EnableConfirmListener listener) {
        View view = View.inflate(context, R.layout.dialog_patien_isenable, null);

        TextView d_title=view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_dialog_custom_message);
        d_title.setText(title);
        content.setText(message);
        Button cancelBt = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        Button confirmBt = (Button) view.findViewById(R.id.btn_custom_dialog_sure);

        cancelBt.setText(cancel);
        confirmBt.setText(confrim);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hideDialog();
            }
        });
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confrim();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
