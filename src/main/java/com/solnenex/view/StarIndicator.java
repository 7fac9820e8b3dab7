/*
 * Builds five tappable star characters in its constructor and keeps no rating field; the chosen
 * count lives only in the star colours. A tap recolours the row and then reports to the listener,
 * while setChoseNumber only recolours, so code can show a rating without triggering a callback.
 */
package com.solnenex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row of five stars for a rating: tapping star n lights stars 1..n and reports n. */
public class StarIndicator extends LinearLayout {
    /**
     * The number of stars built; taps report values from 1 up to this number.
     */
    private static final int STAR_COUNT = 5;
    private static final int ON_COLOR = Color.parseColor("#FFB400");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    public interface StarChoseListener {
        void choseNumber(int which);
    }

    private StarChoseListener listener;

    public StarIndicator(Context context) {
        this(context, null);
    }

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 1; i <= STAR_COUNT; i++) {
            // Captured for each star, so each click handler reports its own 1-based number.
            final int number = i;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(22);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours before notifying, so the listener sees the new rating already on
                    // screen.
                    setChoseNumber(number);
                    if (listener != null) {
                        listener.choseNumber(number);
                    }
                }
            });
            addView(star);
        }
        // Starts with all stars grey.
        setChoseNumber(0);
    }

    /** Lights the first number stars, without calling the listener. */
    public void setChoseNumber(int number) {
        // Child i is lit when i < number: 3 lights the first three stars, 0 lights none, and 5 or
        // more lights all.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < number ? ON_COLOR : OFF_COLOR);
        }
    }

    /**
     * Can be null; taps then only recolour the stars.
     */
    public void setStarChoseListener(StarChoseListener listener) {
        this.listener = listener;
    }
}
