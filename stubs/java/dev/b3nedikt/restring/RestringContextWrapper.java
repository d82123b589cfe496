// Stand-in for the context wrapper of dev.b3nedikt.restring (restring 5.x, not served): a context
// whose getResources() is a RestringResources over the wrapped context's resources.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

class RestringContextWrapper extends ContextWrapper {

    private Resources resources;

    RestringContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            resources = new RestringResources(getBaseContext().getResources());
        }
        return resources;
    }
}
