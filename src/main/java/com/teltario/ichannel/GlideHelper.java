package com.teltario.ichannel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points to Glide that return the app's request managers.
 */
public final class GlideHelper {

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests glideWithContext(@NonNull Context context) {
        // The cast holds only while Glide is set up to hand out GlideRequests. Otherwise it throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests glideWithActivity(@NonNull FragmentActivity act) {
        // Same cast rule as above, for an activity.
        return (GlideRequests) Glide.with(act);
    }
}
