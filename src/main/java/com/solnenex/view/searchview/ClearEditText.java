/*
 * Extends EditText to show a clear mark as its right compound drawable whenever the text is
 * non-empty. The mark is removed when the text is empty. A text watcher keeps the mark in step
 * with every edit. onTouchEvent treats a finger lifted over the drawable's column as a request to
 * empty the field. Emptying the field fires the watcher again, which hides the mark.
 */
package com.solnenex.view.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** Search field with a clear mark at its right end, shown while it holds text; a tap on it empties the field. */
public class ClearEditText extends EditText {
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle gives this view the same default look as a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
        // The mark is square and scales with the text. For example, 40 px text gives a 48 px mark.
        // Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws drawables at the bounds they already have.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Called once here so text given in the layout shows the mark from the start.
        updateClearMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
    }

    private void updateClearMark() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawable's column runs from the width minus the total right padding to the width
        // minus the plain right padding. For example, with width 600, padding 20 and total padding
        // 68, x from 532 to 580 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            // Consuming the release stops the text view from also moving the cursor or selecting
            // text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
