/*
 * Builds a share sheet entirely in code: a row of three equal-width transparent buttons above a
 * full-width cancel button, pinned to the bottom of the screen. getInstance constructs and shows
 * the sheet, and the caller then chains setWx, setWxCirxle and setSina on the returned instance.
 * Each setter wraps its listener so the sheet closes after the listener runs. A share button with
 * no listener bound does nothing when tapped.
 */
package app.share.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Share sheet at the bottom of the screen with WeChat, WeChat moments and Weibo buttons.
 * getInstance shows it; each button runs the listener given by setWx / setWxCirxle / setSina
 * and closes the sheet, 取消 only closes it.
 */
public class ShareDialog extends Dialog {
    final Button wxButton;
    final Button wxCircleButton;
    final Button sinaButton;

    private ShareDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView; requesting them after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        wxButton = button(row, "微信");
        wxCircleButton = button(row, "朋友圈");
        sinaButton = button(row, "微博");
        root.addView(row);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The layout is applied after setContentView so the sheet spans the full width and sits at
        // the bottom instead of floating in the centre.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button button(LinearLayout row, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setBackgroundColor(Color.TRANSPARENT);
        // Width 0 with weight 1 gives each of the three buttons a third of the row.
        row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    /** A new share sheet for this screen, already showing. */
    public static ShareDialog getInstance(Context context) {
        // The sheet is already showing when it is returned, so listeners are bound to a visible
        // dialog through the chained setters.
        ShareDialog dialog = new ShareDialog(context);
        dialog.show();
        return dialog;
    }

    public ShareDialog setWx(View.OnClickListener listener) {
        return bind(wxButton, listener);
    }

    public ShareDialog setWxCirxle(View.OnClickListener listener) {
        return bind(wxCircleButton, listener);
    }

    public ShareDialog setSina(View.OnClickListener listener) {
        return bind(sinaButton, listener);
    }

    private ShareDialog bind(Button b, final View.OnClickListener listener) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss. A null listener only fails at tap
                // time, not when it is bound.
                listener.onClick(v);
                dismiss();
            }
        });
        // Returning this allows setWx(...).setWxCirxle(...).setSina(...) chains.
        return this;
    }
}
