// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup of the Flutter embedding (not
// served). Plain Java, no Dart runs: "running" an engine records the Dart entrypoint on its
// DartExecutor.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Makes engines that (in the real embedding) share one Dart VM.
 */
public class FlutterEngineGroup {

    /**
     * The context is ignored here; the embedding's group uses it to start and finish the
     * FlutterLoader's initialization.
     */
    public FlutterEngineGroup(Context context) {
    }

    /**
     * Returns a new engine that has been started on the given entrypoint.
     */
    public FlutterEngine createAndRunEngine(Context context,
            DartExecutor.DartEntrypoint dartEntrypoint) {
        FlutterEngine engine = new FlutterEngine();
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
        return engine;
    }
}
