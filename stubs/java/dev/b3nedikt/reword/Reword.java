// Stand-in for dev.b3nedikt.reword.Reword (reword 4.x, not served). Sets the texts of a view tree
// again from the string resource ids that RewordInterceptor recorded at inflation, read through
// each view's Resources (with a Restring-wrapped context: the current overrides).
package dev.b3nedikt.reword;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class Reword {

    /**
     * The android:text string resource id of each inflated TextView; weak, so views can go.
     */
    private static final Map<TextView, Integer> textIds = new WeakHashMap<>();

    private Reword() {
    }

    /**
     * Re-sets the text of view and of every TextView below it that was inflated with a
     * android:text string resource.
     */
    public static void reword(View view) {
        if (view instanceof TextView) {
            // Only a recorded android:text id is applied again; reword's own view transformers
            // also re-set other recorded attributes, such as android:hint.
            Integer textId = textIds.get(view);
            if (textId != null) {
                ((TextView) view).setText(view.getResources().getText(textId));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reword(group.getChildAt(i));
            }
        }
    }

    static void setTextId(TextView view, int textId) {
        textIds.put(view, textId);
    }
}
