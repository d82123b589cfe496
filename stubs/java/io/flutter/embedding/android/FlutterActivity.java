// Stand-in for io.flutter.embedding.android.FlutterActivity of the Flutter embedding (not
// served). Plain Java, no Dart runs and nothing is drawn: the activity attaches to the engine
// cached under the id in its intent, as the real one does, and shows an empty window.
// Needs an <activity android:name="io.flutter.embedding.android.FlutterActivity"/> manifest entry.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Shows the Flutter UI of an engine.
 */
public class FlutterActivity extends Activity {

    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;

    /**
     * Starts building an intent for a FlutterActivity that runs on the engine cached under
     * cachedEngineId (FlutterEngineCache).
     */
    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
        if (flutterEngine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in "
                    + "the FlutterEngineCache: '" + cachedEngineId + "'");
        }
    }

    /**
     * Builds the intent that starts a FlutterActivity on a cached engine.
     */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;

        CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass,
                String cachedEngineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = cachedEngineId;
        }

        /**
         * Only the engine id goes into the intent; the embedding's builder also adds the
         * background-mode and destroy-engine-with-activity extras.
         */
        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}
