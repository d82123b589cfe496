/*
 * An EditText subclass that can be inflated from XML through its two-argument constructor and
 * otherwise behaves as AppCompatEditText. Touches go to the superclass, and the drawable listener
 * setters and interfaces add no behavior.
 */
package com.teltario.ichannel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {
    final int stateNone = 0;
    final int stateLeft = 1;
    final int stateRight = 2;
    final int stateBoth = 3;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // The superclass result is returned unchanged, so focus, cursor placement and
            // selection work as in a plain EditText.
            boolean consumed = super.onTouchEvent(event);
            return consumed;
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
    }

    public interface DrawableLeftListener {

    }

    public interface DrawableRightListener {

    }
}
