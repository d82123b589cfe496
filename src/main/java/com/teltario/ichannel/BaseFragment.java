/*
 * Gives subclasses a usable context before attachment: getContext returns the activity captured in
 * onAttach, or the application singleton while none is set.
 */
package com.teltario.ichannel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private Activity activity;

    @Override
    public Context getContext() {
        if (activity == null) return IChannelApp.getInstance();
        else return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }
}
