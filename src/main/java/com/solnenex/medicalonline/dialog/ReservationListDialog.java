/*
 * Shows a list of text options in a dialog and reports the index of the tapped one. showDialog
 * inflates one row per string into a LinearLayout container instead of an adapter-backed list, so
 * every row is built up front.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public class ReservationListDialog {

    Context context;

    Dialog dialog;

    public interface ItemClickListener {
        void click(int position);
    }

    /**
     * The empty initial list is replaced by the constructor's argument.
     */
    List<String> items = new ArrayList<>();

    public ReservationListDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        dialog = new Dialog(context, R.style.MyDialog);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(ItemClickListener listener) {
        // A fresh container is inflated on each call, so rows do not pile up across repeated
        // shows.
        LinearLayout dialogView = (LinearLayout) View.inflate(context, R.layout.dialog_registered_reservation_view, null);
        LinearLayout ll_parent = (LinearLayout) dialogView.findViewById(R.id.ll_parent);
        for (int i = 0; i < items.size(); i++) {
            View itemView = View.inflate(context, R.layout.dialog_registered_reservation_item, null);
            TextView tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            tv_text.setText(items.get(i));
            // The listener may capture only effectively final locals, so i is copied on each pass
            // and each row reports its own index.
            int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row does not dismiss the dialog.
                    if (listener != null) {
                        listener.click(position);
                    }
                }
            });
            ll_parent.addView(itemView);
        }
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
