/*
 * Soft keyboard control through InputMethodManager, plus two small string helpers. keyboardHide
 * both sets the window's soft-input mode and closes the keyboard that is up now; showKeyboard
 * makes a view focusable and then asks for the keyboard on it.
 */
package com.solnenex.medicalonline.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard and small text helpers. */
public class CommonUtil {

    /** Hides the soft keyboard of the screen and keeps it hidden when the screen opens. */
    public static void keyboardHide(Activity activity) {
        // The mode governs how the window treats the keyboard from now on; a keyboard already
        // showing is closed below.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard against, so only the
        // mode change applies.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        // Both focus flags are set so that requestFocus succeeds in touch mode too; the keyboard
        // is only shown for a focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** str with every occurrence of remove taken out. */
    public static String deleteStr(String str, String remove) {
        // replace is literal, not a regex: deleteStr("a-b-c", "-") is "abc".
        return str.replace(remove, "");
    }

    /** Whether the text is a non-negative number such as "28" or "3.5". */
    public static boolean isNumber(String str) {
        // Digits with an optional fraction: "3.", ".5" and "-1" are all false.
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }
}
