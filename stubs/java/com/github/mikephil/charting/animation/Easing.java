// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): easing curves
// named for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInCubic
    }
}
