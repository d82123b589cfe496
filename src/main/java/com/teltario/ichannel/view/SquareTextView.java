/*
 * Text view whose shape background can be recolored from a color resource; setShapeBackground also
 * makes the view visible.
 */
package com.teltario.ichannel.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {
    public SquareTextView(Context context) {
        super(context);
    }
    public SquareTextView(Context context,AttributeSet attr) {
        super(context, attr);
    }
    public SquareTextView(Context context,AttributeSet attr, int defStyleAttr) {
        super(context, attr,defStyleAttr);
    }
    public void setShapeBackground(int resId){
        // The background must be a GradientDrawable, such as a shape drawable; mutate keeps the
        // color change from reaching other views that share that drawable.
        GradientDrawable shapeDrawable = (GradientDrawable)getBackground().mutate();
        shapeDrawable.setColor(getResources().getColor(resId));
        setVisibility(View.VISIBLE);
    }
}
