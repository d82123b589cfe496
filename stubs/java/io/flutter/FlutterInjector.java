// Stand-in for io.flutter.FlutterInjector of the Flutter embedding (not served: it comes with the
// Flutter engine, not from Maven Central). Plain Java, no Dart runs; it only hands out the loader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * Process-wide holder of the Flutter services the app asks for: here only the loader.
 */
public final class FlutterInjector {

    private static FlutterInjector instance;

    private final FlutterLoader flutterLoader = new FlutterLoader();

    private FlutterInjector() {
    }

    public static synchronized FlutterInjector instance() {
        if (instance == null) {
            instance = new FlutterInjector();
        }
        return instance;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
