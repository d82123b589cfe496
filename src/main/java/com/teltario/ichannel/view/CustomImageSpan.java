package com.teltario.ichannel.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * ImageSpan that adds top alignment alongside bottom and baseline. The cached drawable is held
 * weakly and reloaded through getDrawable once it has been collected.
 */
public class CustomImageSpan extends ImageSpan {
    /**
     * A constant indicating that the image should be aligned to the top text
     */
    public static final int ALIGN_TOP = 2;

    /**
     * A weak reference to the drawable being used
     */
    private WeakReference<Drawable> mDrawableRef;

    public CustomImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    /**
     * Cached version of getDrawable()
     *
     * @return the cached drawable, loaded again if it was collected
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    /**
     * Our version of draw that also supports aligning the image to the top text
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getCachedDrawable();
        // save and restore keep this translation out of later drawing on the canvas.
        canvas.save();

        // Starts from bottom alignment, with the image's bottom edge placed on the line bottom.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Lifting by the descent puts the image's bottom on the baseline.
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_TOP) {
            // ascent is negative, so adding half of it lifts the image: an ascent of -20 moves it
            // up 10px.
            transY += paint.getFontMetricsInt().ascent / 2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
