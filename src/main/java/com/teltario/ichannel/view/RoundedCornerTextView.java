/*
 * Rounded text chip whose fill switches between a "normal" and a "select" color according to its
 * own selection flag; onClick toggles the flag when the view is used as a click listener. The
 * background is the rounded_corners layer list, and only the layer with id shape_id is recolored.
 */
package com.teltario.ichannel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltario.ichannel.ww.R;

public class RoundedCornerTextView extends AppCompatTextView implements View.OnClickListener {
    private boolean mIsSelected;
    private Context mContext;
    /**
     * Caller-assigned position, only stored and returned.
     */
    private int mIndex;
    public RoundedCornerTextView(Context context, int i){
        super(context);
        mContext=context;
        init();
    }

    public RoundedCornerTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext=context;
        init();
    }


    public RoundedCornerTextView(Context context, AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        mContext=context;
        init();
    }

    private int getColor(boolean isSelect){
        if(isSelect){
            return getResources().getColor(R.color.rounded_corner_textview_select);
        }else{
            return getResources().getColor(R.color.rounded_corner_textview_normal);
        }
    }

    private void init(){
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.rounded_corners);
        setSingleLine(true);
        // valueOf("END") resolves to TruncateAt.END, so overlong text is cut with an ellipsis at
        // the end.
        setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mIsSelected=false;
        // The layered background must already be set before this call, since recoloring casts the
        // current background to LayerDrawable.
        setBackgroundColor(mIsSelected);
    }

    public int getIndex(){
        return mIndex;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void onClick(View v) {
        mIsSelected=!mIsSelected;
        setBackgroundColor(mIsSelected);
    }

    public void setBackgroundColor(boolean isSelect){
        mIsSelected=isSelect;
        // mutate gives this view its own copy of the drawable, so recoloring does not change other
        // views loaded from the same resource.
        LayerDrawable backgroundLayer = (LayerDrawable) getBackground().mutate();
        GradientDrawable shape_id =
                (GradientDrawable) backgroundLayer.findDrawableByLayerId(R.id.shape_id);
        shape_id.setColor(getColor(mIsSelected));
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
