// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): told how far a finger
// dragging over the PhotoView has moved since the last report.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
