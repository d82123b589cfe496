// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart legend's
// placement and text style, kept as given.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT
    }

    private LegendPosition position;
    private Typeface typeface;
    private float yOffset;
    private float xEntrySpace;
    private float textSize;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
