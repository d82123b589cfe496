/*
 * Adds the same spacing around every RecyclerView item: horSpace left and right, verSpace top and
 * bottom; the one-argument constructor uses one value for both.
 */
package com.teltario.ichannel.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int verSpace;
    private int horSpace;

    public SpacesItemDecoration(int verSpace) {
        this.verSpace = verSpace;
        this.horSpace = verSpace;
    }

    public SpacesItemDecoration(int verSpace,int horSpace) {
        this.verSpace = verSpace;
        this.horSpace = horSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = horSpace;
        outRect.right = horSpace;
        // Neighbouring offsets add up, so verSpace 8 gives a 16 px gap between stacked rows but 8
        // px at the list's ends.
        outRect.bottom = verSpace;
        outRect.top = verSpace;
    }
}
