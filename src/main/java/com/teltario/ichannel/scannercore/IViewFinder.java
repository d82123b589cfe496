/*
 * Contract for a scanner overlay exposing its framing rectangle and dimensions.
 */
package com.teltario.ichannel.scannercore;

import android.graphics.Rect;

public interface IViewFinder {

    void setupViewFinder();

    Rect getFramingRect();

    int getWidth();

    int getHeight();

}
