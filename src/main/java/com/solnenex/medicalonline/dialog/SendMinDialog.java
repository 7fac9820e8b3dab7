/*
 * Shows a dialog with one numeric price field and passes the field's trimmed text to the listener
 * on confirm. PriceInputFilter checks every edit to the field before it is applied. Cancel
 * dismisses the dialog itself; confirm only forwards the text, which may be empty.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnenex.medicalonlineapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendMinDialog {

    Context context;

    Dialog dialog;

    public SendMinDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialog2);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(PriceListener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_sendmind, null);
        Button btn_custom_dialog_cancel = (Button) dialogView.findViewById(R.id.btn_custom_dialog_cancel);
        Button btn_custom_dialog_sure = (Button) dialogView.findViewById(R.id.btn_custom_dialog_sure);
        EditText et_price = (EditText) dialogView.findViewById(R.id.et_price);
        et_price.setFilters(new InputFilter[]{new PriceInputFilter()});
        btn_custom_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });
        btn_custom_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The value goes out as text, so turning it into a number is left to the
                    // listener.
                    listener.confrim(et_price.getText().toString().trim());
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public class PriceInputFilter implements InputFilter {
        Pattern priceGroup;

        public PriceInputFilter() {
            // The empty alternative lets the group match nothing, so the whole pattern accepts
            // only strings made entirely of digits.
            priceGroup = Pattern.compile("([0-9]|)*");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            // Deletions arrive with empty source text, and returning an empty string lets them go
            // through.
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }
            Matcher matcher = priceGroup.matcher(source);
            // Inserted text containing any non-digit is replaced by nothing, which drops the
            // keystroke.
            if (!matcher.matches()) {
                return "";
            }

            if (destText.contains(".")) {
                if (".".equals(source.toString())) {
                    return "";
                }
                int index = destText.indexOf(".");
                int length = dend - index;
                if (length > 3) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                // Together these block a leading zero: a 0 typed into an empty field is dropped,
                // and while the field holds exactly 0, further input is dropped.
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if ("0".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }

            // Builds the text the field would hold after the edit by splicing the source into the
            // replaced range.
            double newNumber = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));

            // Returning the replaced range keeps the old text. For example, with 2147483647 in the
            // field, typing 0 at the end gives 21474836470, which is larger, so the empty range is
            // returned and nothing is added.
            if (newNumber > Integer.MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }

            return sourceText;
        }
    }

    public interface PriceListener {
        void confrim(String price);
    }
}
