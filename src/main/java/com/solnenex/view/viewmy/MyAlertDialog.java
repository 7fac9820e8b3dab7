/*
 * Creates nothing until builder() runs. builder() makes the title, message, text field and two
 * buttons, all hidden. The chained setters then fill in and reveal the parts a caller asks for.
 * builder() must come before any setter, or they touch null views. The two buttons share one row
 * with equal weights, so a lone visible button spans the whole row. The window's default
 * background is replaced, leaving the root's rounded white shape as the visible frame.
 */
package com.solnenex.view.viewmy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: a title, a message or a text field, and up to two buttons. Built with
 * new MyAlertDialog(context).builder().setTitle(..).setMsg(..), then buttons, then show().
 * setPositiveButton and setNegativeButton call their listener and close the dialog;
 * setPositiveButtonSetNickName calls its listener and leaves the dialog open, so the caller can
 * check getResult() first.
 */
public class MyAlertDialog {
    private final Context context;
    /**
     * Null until builder() runs; setCancelable and show depend on it.
     */
    private Dialog dialog;
    TextView titleView;
    TextView msgView;
    EditText editText;
    Button negativeButton;
    Button positiveButton;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds fresh views and a new Dialog, discarding whatever an earlier call set up.
     */
    public MyAlertDialog builder() {
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved, because the buttons carry their own padding.
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // Every part starts hidden, so a dialog shows only what the setters reveal.
        titleView.setVisibility(View.GONE);
        msgView = new TextView(context);
        msgView.setTextSize(16);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, pad, 0, pad);
        msgView.setVisibility(View.GONE);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = button(buttons, Color.GRAY);
        positiveButton = button(buttons, Color.parseColor("#1E88E5"));

        root.addView(titleView);
        root.addView(msgView);
        root.addView(editText);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The replacement drawable takes the place of the default dialog background, so the
            // root's white rounded shape defines the dialog's look.
            window.setBackgroundDrawable(new GradientDrawable());
        }
        return this;
    }

    private Button button(LinearLayout row, int color) {
        Button b = new Button(context);
        b.setTextColor(color);
        b.setBackgroundColor(Color.TRANSPARENT);
        b.setVisibility(View.GONE);
        // Width 0 and weight 1 split the row. GONE buttons take no space, so one visible button
        // fills it.
        row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    public MyAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows a text field with the given hint; its text is read with getResult(). */
    public MyAlertDialog setEditText(String hint) {
        editText.setHint(hint);
        editText.setVisibility(View.VISIBLE);
        return this;
    }

    public String getResult() {
        // Surrounding whitespace is trimmed, so "  Tom " gives "Tom" and an empty field gives "".
        return editText.getText().toString().trim();
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener, true);
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener, true);
    }

    /**
     * Shares positiveButton with setPositiveButton, so whichever is called last sets the text and
     * the listener.
     */
    public MyAlertDialog setPositiveButtonSetNickName(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener, false);
    }

    private MyAlertDialog setButton(Button b, String text, final View.OnClickListener listener, final boolean dismiss) {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
        // A later call on the same button replaces this listener.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null listener makes the button only close the dialog, or do nothing when
                    // dismiss is false.
                    listener.onClick(v);
                }
                // The listener runs first, so it can still read getResult() while the dialog is
                // showing.
                if (dismiss) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
