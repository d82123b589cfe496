// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter embedding (not served).
// Plain Java: no native engine and no Dart VM; it holds a DartExecutor whose method channels the
// app's Java side registers on, and it can be destroyed.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * One (simulated) Flutter engine, made by FlutterEngineGroup.createAndRunEngine.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Unlike the embedding, which has public FlutterEngine(Context) constructors, an engine here
     * can only come from FlutterEngineGroup.createAndRunEngine.
     */
    FlutterEngine() {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /**
     * Stops the engine: its channels lose their handlers and nothing more is sent. The engine
     * stays in FlutterEngineCache until another one is put under its id.
     */
    public void destroy() {
        dartExecutor.stop();
    }
}
