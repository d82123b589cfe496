// Stand-in for dev.b3nedikt.reword.RewordInterceptor (reword 4.x, not served), a ViewPump
// interceptor (dev.b3nedikt.viewpump, served). After a view is inflated it records the string
// resource id of the TextView's android:text and sets the text again through the view's
// Resources, so a Restring-wrapped context gives the override (inflation itself reads the
// packaged string from the AssetManager, past any Resources wrapper).
package dev.b3nedikt.reword;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import dev.b3nedikt.viewpump.InflateResult;
import dev.b3nedikt.viewpump.Interceptor;

public final class RewordInterceptor implements Interceptor {

    public static final RewordInterceptor INSTANCE = new RewordInterceptor();

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private RewordInterceptor() {
    }

    @Override
    public InflateResult intercept(Chain chain) {
        InflateResult result = chain.proceed(chain.request());
        View view = result.getView();
        AttributeSet attrs = result.getAttrs();

        // Only a TextView's android:text is recorded here; the library interceptor also records
        // other text attributes, such as android:hint.
        if (view instanceof TextView && attrs != null) {
            // 0 when android:text is absent or a literal rather than a @string reference.
            int textId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", 0);
            if (textId != 0) {
                Reword.setTextId((TextView) view, textId);
                Reword.reword(view);
            }
        }
        return result;
    }
}
