// Stand-in for io.flutter.embedding.engine.FlutterEngineCache of the Flutter embedding (not
// served). A real cache: engines are kept by id for the life of the process.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from an engine id to a FlutterEngine, so a FlutterActivity can start on an
 * engine made earlier (FlutterActivity.withCachedEngine).
 */
public class FlutterEngineCache {

    private static FlutterEngineCache instance;

    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    private FlutterEngineCache() {
    }

    public static synchronized FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    /**
     * Returns the engine cached under engineId, or null.
     */
    public FlutterEngine get(String engineId) {
        return cachedEngines.get(engineId);
    }

    /**
     * Caches engine under engineId, replacing any engine cached there before; a null engine
     * removes the entry.
     */
    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }
}
