// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): one of the chart's y
// axes, its settings kept as given.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class YAxis {

    private boolean enabled = true;
    private Typeface typeface;
    private int labelCount;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private float spaceTop;
    private float axisMinValue;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }
}
