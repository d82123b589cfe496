/*
 * Styles an activity's window: blue status bar, transparent navigation bar, layout behind the
 * navigation bar, and top padding on the toolbar equal to the system bar inset.
 */
package com.teltario.ichannel.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.teltario.ichannel.ww.R;

public class WindowStyler {
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        window.setStatusBarColor(Color.parseColor("#2196F3"));
        window.setNavigationBarColor(Color.TRANSPARENT);
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // This call must come after the one above, because that call replaces every flag; clearing
        // the light-status-bar flag keeps the status bar icons light on the blue background.
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            View toolbar = activity.findViewById(R.id.toolbar);
            if (toolbar != null) {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Only the top padding is set from the current inset, not added to it, so repeated
                // inset passes never make it grow.
                toolbar.setPadding(
                        toolbar.getPaddingLeft(),
                        systemBarsInsets.top,
                        toolbar.getPaddingRight(),
                        toolbar.getPaddingBottom()
                );
            }

            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
}
