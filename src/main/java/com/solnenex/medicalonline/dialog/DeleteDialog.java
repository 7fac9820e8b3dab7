/*
 * Shows a two-button confirmation dialog from the dialog_custom2 layout in four variants: default
 * texts, a custom message, and a custom message with button labels taking either a confirm-only or
 * a confirm-and-cancel listener. One Dialog, created in the constructor with style MyDialog2, is
 * reused, and each showDialog replaces its content view. Confirm never dismisses the dialog, so
 * the listener must call hideDialog when done. Cancel dismisses it, except in the
 * ConfirmCancelListener variant, which hands cancel to the listener instead.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

public class DeleteDialog {
    Dialog dialog;
    Context context;

    public DeleteDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.MyDialog2);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Used when only the confirm button needs a callback; cancel simply dismisses the dialog.
     */
    public interface ConfirmListener {
        void confrim();
    }
    /**
     * Used when the caller must also react to cancel, and then the caller is responsible for
     * closing the dialog.
     */
    public interface ConfirmCancelListener {
        void confrim();
        void cancel();
    }
    public void showDialog(final ConfirmListener listener) {
        // Keeps the layout's own message and button texts unchanged.
        View view = View.inflate(context, R.layout.dialog_custom2, null);


        Button cancel = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_custom_dialog_sure);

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
                    listener.confrim();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public void showDialog(String message,final ConfirmListener listener) {
        View view = View.inflate(context, R.layout.dialog_custom2, null);

        TextView content = (TextView) view.findViewById(R.id.tv_dialog_custom_message);
        content.setText(message);
        Button cancel = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_custom_dialog_sure);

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
                    listener.confrim();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Here cancel calls listener.cancel instead of hideDialog. With a null listener the dialog
     * stays open and neither button does anything.
     */
    public void showDialog(String message,String cancel,String confrim,final ConfirmCancelListener listener) {
        View view = View.inflate(context, R.layout.dialog_custom2, null);

        TextView content = (TextView) view.findViewById(R.id.tv_dialog_custom_message);
        content.setText(message);
        Button cancelBt = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        cancelBt.setText(cancel);
        Button confirmBt = (Button) view.findViewById(R.id.btn_custom_dialog_sure);
        confirmBt.setText(confrim);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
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

    /**
     * Sets the same texts as the variant above, but cancel dismisses directly and the listener
     * sees only confirm. Which overload runs depends on the listener's static type.
     */
    public void showDialog(String message,String cancel,String confrim,final ConfirmListener listener) {
        View view = View.inflate(context, R.layout.dialog_custom2, null);

        TextView content = (TextView) view.findViewById(R.id.tv_dialog_custom_message);
        content.setText(message);
        Button cancelBt = (Button) view.findViewById(R.id.btn_custom_dialog_cancel);
        cancelBt.setText(cancel);
        Button confirmBt = (Button) view.findViewById(R.id.btn_custom_dialog_sure);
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

    /**
     * Clears the Dialog reference. hideDialog then does nothing, and showDialog must not be called
     * again on this instance.
     */
    public void setNull() {
        dialog = null;
    }
}
