// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's x axis
// settings, kept as given.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private Typeface typeface;
    private boolean drawGridLines = true;
    private float textSize;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
