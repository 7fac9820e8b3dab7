/*
 * For each of three private InputMethodManager fields, reads the value by reflection and sets it
 * to null when it holds a view whose context is the given one. Views of other contexts are left in
 * place.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Works around the InputMethodManager leak: the system service keeps the last focused views of a
 * destroyed activity in its fields; they are cleared when they belong to it.
 */
public class InputMethodLeakUtil {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) return;
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Each field is handled on its own, so a field missing on one Android version does not
        // stop the others from being cleared.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object view = f.get(imm);
                // Only views of destContext are cleared, so a field that points at another
                // activity's view, such as the screen now in front, is left alone.
                if (view instanceof View && ((View) view).getContext() == destContext) f.set(imm, null);
            } catch (Throwable t) {
                // field absent or not accessible on this Android version
            }
        }
    }
}
