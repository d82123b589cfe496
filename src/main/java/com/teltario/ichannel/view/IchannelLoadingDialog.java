/*
 * Untitled dialog whose content is a plain spinner on a transparent frame; show and dismiss only
 * act when the state would actually change, so repeated calls have no further effect.
 */
package com.teltario.ichannel.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

public class IchannelLoadingDialog extends AppCompatDialog {

    public IchannelLoadingDialog(Context context) {
        super(context);
        /** 'Window.FEATURE_NO_TITLE' - Used to hide the title */
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is built in code; -2 is WRAP_CONTENT, so the frame sizes itself to the
        // spinner.
        Context c = getContext();
        ProgressBar progress = new ProgressBar(c);
        progress.setBackgroundColor(c.getResources().getColor(android.R.color.transparent));
        FrameLayout rootView = new FrameLayout(c);
        rootView.setBackgroundColor(c.getResources().getColor(android.R.color.transparent));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        rootView.addView(progress);
        // Content is set before super.onCreate, and after the no-title feature was requested in
        // the constructor, since that request must precede setting content.
        setContentView(rootView);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }
}
