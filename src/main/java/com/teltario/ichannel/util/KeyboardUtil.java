/*
 * Hides the soft keyboard. It uses the window token of the focused view, or of the window's root
 * view when nothing has focus.
 */
package com.teltario.ichannel.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is always attached, so there is always a token to pass, even with no
            // focused view.
            view = activity.getWindow().getDecorView();
        }
        // Flag 0 hides the keyboard whether the user or the code opened it.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
